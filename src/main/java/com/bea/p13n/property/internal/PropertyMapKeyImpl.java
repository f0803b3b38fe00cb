/*
 * Keys one property value by a property set, which may be null, and a property name; equality and
 * hashing use both fields, so keys built separately find the same map entry.
 */
package com.bea.p13n.property.internal;

import com.bea.p13n.property.PropertyMapKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * A property set and property name pair. The property set may be null.
 */
public class PropertyMapKeyImpl implements PropertyMapKey, Serializable {

    private static final long serialVersionUID = 1L;

    private final String propertySet;
    private final String propertyName;

    public PropertyMapKeyImpl(String propertySet, String propertyName) {
        this.propertySet = propertySet;
        this.propertyName = propertyName;
    }

    public String getPropertySet() {
        return propertySet;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public boolean equals(Object other) {
        // Any PropertyMapKey implementation can be equal to this one, because the comparison goes
        // through the interface getters, and Objects.equals makes two null sets equal.
        if (!(other instanceof PropertyMapKey)) {
            return false;
        }
        PropertyMapKey that = (PropertyMapKey)other;
        return Objects.equals(propertySet, that.getPropertySet())
                && Objects.equals(propertyName, that.getPropertyName());
    }

    public int hashCode() {
        return Objects.hash(propertySet, propertyName);
    }

    public String toString() {
        // A null set prints as the word null, as in null.sn.
        return propertySet + "." + propertyName;
    }
}
