// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.security.service;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

public class PrivilegedActions {

    private static final AuthenticatedSubject KERNEL_ID = new AuthenticatedSubject();

    /**
     * @return an action that gives the server's kernel subject
     */
    public static PrivilegedAction<AuthenticatedSubject> getKernelIdentityAction() {
        return () -> KERNEL_ID;
    }
}
