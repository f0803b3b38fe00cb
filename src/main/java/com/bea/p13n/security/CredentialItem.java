package com.bea.p13n.security;

/**
 * A stored credential: the remote user and its password.
 */
public class CredentialItem {

    private final String remoteUser;
    private final char[] password;

    public CredentialItem(String remoteUser, char[] password) {
        this.remoteUser = remoteUser;
        this.password = password;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    /**
     * @return the password
     */
    public char[] getAttribute() {
        return password;
    }
}
