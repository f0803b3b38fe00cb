// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

/**
 * The method and arguments of one call, as the container's pre-invoke step receives them. This
 * stand-in's container uses neither, so it keeps nothing.
 */
public class EJBContextHandler {

    public EJBContextHandler(MethodDescriptor method, Object[] arguments) {
    }
}
