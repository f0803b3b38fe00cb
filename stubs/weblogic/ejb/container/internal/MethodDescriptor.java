// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

/**
 * Describes one method of an EJB object to the container. This stand-in keeps nothing in it.
 */
public class MethodDescriptor {
}
