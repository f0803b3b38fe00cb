package com.bea.p13n.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the caches registered by name.
 */
public class CacheFactory {

    private static final Map<String,Cache> caches = new ConcurrentHashMap<String,Cache>();

    /**
     * @return the cache registered under the name, or null when none is
     */
    public static Cache getCache(String name) {
        return caches.get(name);
    }

    /**
     * Registers a new, empty cache under the name, replacing any cache registered before.
     * @return the new cache
     */
    public static Cache createCache(String name) {
        Cache cache = new Cache();
        caches.put(name, cache);
        return cache;
    }
}
