// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.internal;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

/**
 * The container's side of a stateless session EJB object. The deployment hands it its bean with
 * {@link #setBean}. There are no transactions here, so no call is retried.
 */
public abstract class StatelessEJBObject implements EJBObject {

    private SessionBean bean;
    private boolean removed;

    /**
     * Hands this EJB object the bean instance that runs its calls.
     */
    public void setBean(SessionBean bean) {
        this.bean = bean;
    }

    protected InvocationWrapper preInvoke(MethodDescriptor md, EJBContextHandler handler)
            throws RemoteException {
        checkNotRemoved();
        return new InvocationWrapper(bean);
    }

    private void checkNotRemoved() throws NoSuchObjectException {
        if (removed) {
            throw new NoSuchObjectException("The EJB object has been removed");
        }
    }

    protected boolean postInvokeTxRetry(InvocationWrapper wrapper, Throwable t) throws Exception {
        return false;
    }

    /**
     * Throws again what the call threw, if anything.
     */
    protected void postInvokeCleanup(InvocationWrapper wrapper, Throwable t) throws Exception {
        if (t instanceof Error) {
            throw (Error)t;
        }
        if (t != null) {
            throw t instanceof Exception ? (Exception)t : new Exception(t);
        }
    }

    protected void remove(MethodDescriptor md) throws RemoveException, RemoteException {
        checkNotRemoved();
        bean.ejbRemove();
        removed = true;
    }

    /**
     * @return null: this stand-in's deployment registers no home
     */
    protected EJBHome getEJBHome(MethodDescriptor md) throws RemoteException {
        return null;
    }

    protected Handle getHandle(MethodDescriptor md) throws RemoteException {
        return () -> this;
    }

    protected Object getPrimaryKey(MethodDescriptor md) throws RemoteException {
        throw new RemoteException("A session object has no primary key");
    }

    /**
     * Stateless EJB objects of the same deployment are identical.
     */
    protected boolean isIdentical(MethodDescriptor md, EJBObject other) throws RemoteException {
        return other != null && other.getClass() == getClass();
    }

    public void operationsComplete() {
    }
}
