/*
 * Holds one entity's property values in a HashMap keyed by property set and property name, and can
 * copy out the entries of a single set.
 */
package com.bea.p13n.property.internal;

import com.bea.p13n.property.EntityPropertyCache;
import com.bea.p13n.property.PropertyMapKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Property values of one entity, held in a map.
 */
public class EntityPropertyCacheImpl extends HashMap<PropertyMapKey,Object>
        implements EntityPropertyCache {

    private static final long serialVersionUID = 1L;

    public EntityPropertyCache filterByPropertySet(String propertySetName) {
        EntityPropertyCacheImpl filtered = new EntityPropertyCacheImpl();
        for (Map.Entry<PropertyMapKey,Object> entry : entrySet()) {
            // Objects.equals lets a null set name match keys whose set is null; the source map is
            // left unchanged, and the new map holds the same value objects, not copies.
            if (Objects.equals(propertySetName, entry.getKey().getPropertySet())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }
}
