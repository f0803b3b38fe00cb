// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.utils;

/**
 * Constants of the platform the server runs on.
 */
public interface PlatformConstants {

    public static final String EOL = System.lineSeparator();
}
