package com.bea.p13n.property;

import java.io.Serializable;
import java.util.Objects;

/**
 * Locates the entity a property call is about: the JNDI home name of its kind ("User" or
 * "Group") and its primary key string. Locators are cache keys, so equal locators are equal.
 */
public class PropertyLocator implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String jndiHomeName;
    private final String pkString;

    public PropertyLocator(String jndiHomeName, String pkString) {
        this.jndiHomeName = jndiHomeName;
        this.pkString = pkString;
    }

    public String getJndiHomeName() {
        return jndiHomeName;
    }

    public String getPkString() {
        return pkString;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PropertyLocator)) {
            return false;
        }
        PropertyLocator that = (PropertyLocator)other;
        return Objects.equals(jndiHomeName, that.jndiHomeName) && Objects.equals(pkString, that.pkString);
    }

    public int hashCode() {
        return Objects.hash(jndiHomeName, pkString);
    }

    public String toString() {
        return jndiHomeName + ":" + pkString;
    }
}
