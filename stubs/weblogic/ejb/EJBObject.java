// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb;

/**
 * An EJB object made by the container.
 */
public interface EJBObject extends javax.ejb.EJBObject {
}
