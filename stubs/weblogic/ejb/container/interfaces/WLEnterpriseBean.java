// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.ejb.container.interfaces;

/**
 * The state that the container keeps on each bean instance it runs.
 */
public interface WLEnterpriseBean {

    public boolean __WL_isBusy();

    public void __WL_setBusy(boolean busy);

    public boolean __WL_getIsLocal();

    public void __WL_setIsLocal(boolean isLocal);

    public javax.transaction.Transaction __WL_getBeanManagedTransaction();

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction btx);

    public javax.ejb.EJBContext __WL_getEJBContext();

    public void __WL_setEJBContext(javax.ejb.EJBContext ctx);

    public int __WL_getMethodState();

    public void __WL_setMethodState(int ms);

    public boolean __WL_needsRemove();

    public void __WL_setNeedsRemove(boolean nr);

    public void __WL_setLoadUser(Object user);

    public Object __WL_getLoadUser();

    public void __WL_setCreatorOfTx(boolean flag);

    public boolean __WL_isCreatorOfTx();
}
