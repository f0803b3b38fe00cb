package com.bea.p13n.security;

import com.bea.p13n.entitlements.resource.P13nResource;
import com.bea.p13n.entitlements.service.P13nContextHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.login.CredentialNotFoundException;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The credential store: credentials kept for a resource under an alias, in memory.
 */
public class Credentials {

    private static final Map<List<Object>,CredentialItem> store =
            new ConcurrentHashMap<List<Object>,CredentialItem>();

    /**
     * Stores a credential for the resource under the alias, as an administrator does.
     */
    public static void setAliasResourceCredential(P13nResource resource, String alias,
                                                  CredentialItem credential) {
        store.put(Arrays.<Object>asList(resource, alias), credential);
    }

    /**
     * @return the credential stored for the resource under the alias
     * @throws CredentialNotFoundException when none is
     */
    public static CredentialItem getAliasResourceCredential(AuthenticatedSubject subject,
            P13nResource resource, String alias, P13nContextHandler handler)
            throws CredentialNotFoundException {
        CredentialItem credential = store.get(Arrays.<Object>asList(resource, alias));
        if (credential == null) {
            throw new CredentialNotFoundException("No credential " + alias + " for " + resource);
        }
        return credential;
    }
}
