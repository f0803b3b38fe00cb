// Stand-in for the application server's naming service, which can't be had here.
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives every initial context the same in-memory tree. stubs/jndi.properties makes it the default.
 */
public class MemoryContextFactory implements InitialContextFactory {

    private static final MemoryContext ROOT = new MemoryContext("");

    public Context getInitialContext(Hashtable<?,?> environment) {
        return ROOT;
    }
}
