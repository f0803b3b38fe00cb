/*
 * Writes user management events to one java.util.logging logger named after this class: a missing
 * directory entry at INFO, a failed property read at WARNING and a failed connection at SEVERE,
 * the last two with the throwable attached.
 */
package com.bea.p13n.i18n;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log messages of user management.
 */
public class UsermgmtLogger {

    private static final Logger logger = Logger.getLogger(UsermgmtLogger.class.getName());

    public static void entityNotFoundInLdap(String type, String name) {
        logger.info("No " + type + " named " + name + " was found in LDAP.");
    }

    public static void cannotGetObjectProperties(String name, String error, Throwable t) {
        logger.log(Level.WARNING, "Cannot get the LDAP properties of " + name + ": " + error, t);
    }

    public static void cannotGetLDAPdirContext(String error, Throwable t) {
        logger.log(Level.SEVERE, "Cannot connect to the LDAP server: " + error, t);
    }
}
