package com.bea.p13n.property;

/**
 * Thrown when the entity a property call is about cannot be found.
 */
public class EntityNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public EntityNotFoundException(String message) {
        super(message);
    }
}
