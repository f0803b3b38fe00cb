package com.bea.p13n.management;

import com.bea.p13n.util.JndiHelper;

import javax.naming.NamingException;

/**
 * Facts about the running application.
 */
public class ApplicationHelper {

    public static final String APP_NAME = "java:app/AppName";

    /**
     * @return the running application's name without its version ("app#1.0" gives "app"), or
     * null when the naming service gives none
     */
    public static String getNonVersionedAppName() {
        String name;
        try {
            name = JndiHelper.lookup(APP_NAME, String.class);
        } catch (NamingException e) {
            return null;
        }
        int versionStart = name.indexOf('#');
        return versionStart < 0 ? name : name.substring(0, versionStart);
    }
}
