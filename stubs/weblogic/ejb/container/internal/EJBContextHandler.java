// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

/**
 * The method and arguments of one call, as the container's pre-invoke step receives them.
 */
public class EJBContextHandler {

    private final MethodDescriptor method;
    private final Object[] arguments;

    public EJBContextHandler(MethodDescriptor method, Object[] arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
