/*
 * Names a resource by application and name, with value equality, so that a resource can be part of
 * a map key such as the credential store's.
 */
package com.bea.p13n.entitlements.resource;

import java.io.Serializable;
import java.util.Objects;

/**
 * A resource named within an application.
 */
public class P13nResource implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String application;
    private final String name;

    public P13nResource(String application, String name) {
        this.application = application;
        this.name = name;
    }

    public boolean equals(Object other) {
        if (!(other instanceof P13nResource)) {
            return false;
        }
        P13nResource that = (P13nResource)other;
        // Objects.equals lets a null application or name equal only null, and hashCode hashes the
        // same two fields, so equal resources hash alike.
        return Objects.equals(application, that.application) && Objects.equals(name, that.name);
    }

    public int hashCode() {
        return Objects.hash(application, name);
    }

    public String toString() {
        return application + "/" + name;
    }
}
