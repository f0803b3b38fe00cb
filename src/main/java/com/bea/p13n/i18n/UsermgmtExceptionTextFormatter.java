/*
 * Builds the texts of user management exceptions by joining fixed sentences with the given name
 * and error text, and string concatenation prints a null argument as the word null.
 */
package com.bea.p13n.i18n;

/**
 * Texts of the exceptions thrown by user management.
 */
public class UsermgmtExceptionTextFormatter {

    public String propertyNameCannotBeNull() {
        return "The name of the user or group cannot be null.";
    }

    public String cannotGetObjectProperties(String name, String error) {
        return "Cannot get the LDAP properties of " + name + ": " + error;
    }

    public String cannotGetLDAPdirContext(String error) {
        return "Cannot connect to the LDAP server: " + error;
    }

    public String LDAPconfigNullServerURL() {
        return "The LDAP configuration gives no server URL or server hosts.";
    }
}
