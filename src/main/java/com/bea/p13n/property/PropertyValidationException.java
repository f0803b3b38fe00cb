package com.bea.p13n.property;

/**
 * Thrown when a property value is not valid for its property.
 */
public class PropertyValidationException extends Exception {

    private static final long serialVersionUID = 1L;
}
