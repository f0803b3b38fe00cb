package com.bea.p13n.util.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug output of one class, written to the log. It is off unless the system property
 * "&lt;class name&gt;.debug" is "true".
 */
public class Debug {

    /**
     * Whether debug output is on for the class.
     */
    public final boolean ON;

    private final Logger logger;

    private Debug(Class<?> cls) {
        ON = Boolean.getBoolean(cls.getName() + ".debug");
        logger = Logger.getLogger(cls.getName());
    }

    public static Debug getInstance(Class<?> cls) {
        return new Debug(cls);
    }

    public void out(String message) {
        logger.info(message);
    }

    public void out(String message, Throwable t) {
        logger.log(Level.INFO, message, t);
    }
}
