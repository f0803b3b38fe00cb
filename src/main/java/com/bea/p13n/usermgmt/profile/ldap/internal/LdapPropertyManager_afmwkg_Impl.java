/*
 * Extends LdapPropertyManagerImpl with the bookkeeping state and lifecycle wrapping that the
 * WebLogic EJB container expects, and inherits the property-manager operations unchanged. Each of
 * the five wrapped callbacks saves the current method state and pushes this bean on
 * AllowedMethodsHelper. It then sets a state code for that callback and delegates to the
 * superclass, and in a finally block restores the saved state and pops the bean. The other fields
 * (busy, local, context, bean-managed transaction, needs-remove, load user, transaction creator)
 * are held only through public get/set pairs, and nothing in this class reads them.
 */
package com.bea.p13n.usermgmt.profile.ldap.internal;

public final class LdapPropertyManager_afmwkg_Impl extends com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl
   implements LdapPropertyManager_afmwkg_Intf, weblogic.ejb.container.interfaces.WLEnterpriseBean
 {
   /**
    * Starts at 0; each callback changes it only while the inherited call runs and then puts the
    * earlier value back, so a nested callback unwinds to its caller's state.
    */
   private int __WL_method_state;

   private boolean __WL_busy = false;

   private boolean __WL_isLocal = false;
   private javax.ejb.EJBContext __WL_EJBContext;
   private boolean __WL_needsRemove;
   private javax.transaction.Transaction __WL_bmtx;
   private Object __WL_loadUser;
   private boolean __WL_creatorOfTx;

   public boolean __WL_isBusy()
   {
      return this.__WL_busy;
   }

   public void __WL_setBusy(boolean busy)
   {
      this.__WL_busy = busy;
   }

   public boolean __WL_getIsLocal()
   {
      return this.__WL_isLocal;
   }

   public void __WL_setIsLocal(boolean isLocal)
   {
      this.__WL_isLocal = isLocal;
   }

   public javax.transaction.Transaction __WL_getBeanManagedTransaction()
   {
      return this.__WL_bmtx;
   }
   public void __WL_setBeanManagedTransaction(javax.transaction.Transaction btx)
   {
      this.__WL_bmtx = btx;
   }

   public javax.ejb.EJBContext __WL_getEJBContext() 
   {
      return this.__WL_EJBContext;
   }
   public void __WL_setEJBContext(javax.ejb.EJBContext ctx)
   {
      this.__WL_EJBContext = ctx;
   }

   public int __WL_getMethodState()
   {
      return this.__WL_method_state;
   }
   public void __WL_setMethodState(int ms)
   {
     this.__WL_method_state = ms;
   }

   public boolean __WL_needsRemove()
   {
     return this.__WL_needsRemove;
   }
   public void __WL_setNeedsRemove(boolean nr)
   {
     this.__WL_needsRemove = nr;
   }

   public void __WL_setLoadUser(Object user) {
     this.__WL_loadUser = user;
   }

   public Object __WL_getLoadUser() {
     return this.__WL_loadUser;
   }
   public void __WL_setCreatorOfTx(boolean flag)
   {
     this.__WL_creatorOfTx = flag;
   }
   public boolean __WL_isCreatorOfTx()
   {
     return this.__WL_creatorOfTx;
   }
 



   public void ejbActivate() throws javax.ejb.EJBException
   {  
      // Read before the push so the finally block can restore it whether the inherited callback
      // returns normally or throws an EJBException.
      int oldState=this.__WL_getMethodState();
      try {
         weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
          this.__WL_setMethodState(32);
         super.ejbActivate();
   
      } finally  {
         this.__WL_setMethodState(oldState);
         // The bean is popped after the state is restored, which undoes the push and the state
         // change in reverse order.
         weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
   }



   public void ejbPassivate() throws javax.ejb.EJBException
   {  
      int oldState=this.__WL_getMethodState();
      try {
         weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
          this.__WL_setMethodState(64);
         super.ejbPassivate();
   
      } finally  {
         this.__WL_setMethodState(oldState);
         weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
   }


   /**
    * Same wrapping as ejbActivate; it leaves __WL_needsRemove untouched, since that flag changes
    * only through its setter.
    */
   public void ejbRemove() throws javax.ejb.EJBException
   {     
      int oldState=this.__WL_getMethodState();
      try {
         weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
          this.__WL_setMethodState(16);
         super.ejbRemove();
   
      } finally  {
         this.__WL_setMethodState(oldState);
         weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
   }

   public void setSessionContext(javax.ejb.SessionContext ctx) throws javax.ejb.EJBException
   {     
      int oldState=this.__WL_getMethodState();
      try {
         weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
          // The state stays at this value only while the inherited setSessionContext runs.
          // Afterwards it reverts to whatever was saved in oldState.
          this.__WL_setMethodState(1);
         super.setSessionContext(ctx);
   
      } finally  {
         this.__WL_setMethodState(oldState);
         weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
   }

   /**
    * Same pattern, but a CreateException from the inherited ejbCreate reaches the caller after the
    * old state and the helper stack are restored.
    */
   public void ejbCreate() throws javax.ejb.CreateException
   {     
      int oldState=this.__WL_getMethodState();
      try {
         weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
          this.__WL_setMethodState(4);
         super.ejbCreate();
   
      } finally  {
         this.__WL_setMethodState(oldState);
         weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
   }


}
