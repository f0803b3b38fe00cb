package com.bea.p13n.property;

import java.util.Map;

/**
 * The property values of one entity, by property set and property name.
 */
public interface EntityPropertyCache extends Map<PropertyMapKey,Object> {

    /**
     * @return a cache holding only the entries of the given property set
     */
    public EntityPropertyCache filterByPropertySet(String propertySetName);
}
