package com.bea.p13n.property;

/**
 * A system failure of the property service, such as a configuration that cannot be used.
 */
public class ConfigurableEntitySystemException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConfigurableEntitySystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
