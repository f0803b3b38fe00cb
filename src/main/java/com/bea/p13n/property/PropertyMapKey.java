package com.bea.p13n.property;

/**
 * Key of one property value: the property set it belongs to and the property's name.
 */
public interface PropertyMapKey {

    public String getPropertySet();

    public String getPropertyName();
}
