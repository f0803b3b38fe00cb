// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.security.SSL;

import javax.net.SocketFactory;

/**
 * The server's SSL sockets. This stand-in hands on the JVM's default SSL socket factory, so the
 * JVM's trust store decides which servers are trusted.
 */
public class SSLSocketFactory {

    public static SocketFactory getDefault() {
        return javax.net.ssl.SSLSocketFactory.getDefault();
    }
}
