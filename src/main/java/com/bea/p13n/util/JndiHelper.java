package com.bea.p13n.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Access to the naming service.
 */
public class JndiHelper {

    /**
     * @return the naming service's initial context
     */
    public static Context getContext() throws NamingException {
        return new InitialContext();
    }

    /**
     * Looks a name up and checks that the object bound to it is of the given type.
     */
    public static <T> T lookup(String name, Class<T> type) throws NamingException {
        Object found = getContext().lookup(name);
        if (!type.isInstance(found)) {
            throw new NamingException(name + " is not a " + type.getName());
        }
        return type.cast(found);
    }
}
