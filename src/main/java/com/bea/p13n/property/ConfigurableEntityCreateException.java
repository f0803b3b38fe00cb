package com.bea.p13n.property;

/**
 * Thrown when an entity cannot be created.
 */
public class ConfigurableEntityCreateException extends Exception {

    private static final long serialVersionUID = 1L;
}
