// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.security.acl.internal;

/**
 * A subject the server has authenticated. This stand-in only has the server's own kernel subject.
 */
public class AuthenticatedSubject {
}
