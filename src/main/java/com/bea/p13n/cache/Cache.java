package com.bea.p13n.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named in-memory cache, obtained from {@link CacheFactory}.
 */
public class Cache {

    private final Map<Object,Object> entries = new ConcurrentHashMap<Object,Object>();

    /**
     * @return the value cached under the key, or null when there is none
     */
    public Object get(Object key) {
        return entries.get(key);
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }
}
