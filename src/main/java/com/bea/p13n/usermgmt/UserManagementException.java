package com.bea.p13n.usermgmt;

/**
 * A failure of user management, such as a directory lookup that failed.
 */
public class UserManagementException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UserManagementException(Throwable cause) {
        super(cause);
    }
}
