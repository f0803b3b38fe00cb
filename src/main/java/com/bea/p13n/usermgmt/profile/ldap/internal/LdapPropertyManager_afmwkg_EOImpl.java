/*
 * Exposes the LdapPropertyManager business methods as an EJB object and forwards each call to a
 * bean instance that the invocation wrapper supplies. Every business method follows the same
 * order: one preInvoke call with its method descriptor and an EJBContextHandler over the call's
 * arguments; a loop that fetches the bean, sets its method state, calls it and records any
 * throwable; a postInvokeTxRetry check that decides whether to loop again; and a final
 * postInvokeCleanup. Checked exceptions named in a method's throws clause pass through unchanged,
 * and any other Exception from cleanup is wrapped in UnexpectedException. The public static
 * MethodDescriptor fields are the class's only state, and each delegating method reads one of
 * them. The EJBObject lifecycle methods skip the loop and hand their descriptor straight to the
 * superclass.
 */
package com.bea.p13n.usermgmt.profile.ldap.internal;

import com.bea.p13n.usermgmt.profile.ldap.LdapPropertyManager;

import java.rmi.UnexpectedException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/** EJB object for the LdapPropertyManager bean. Each business call runs through the container's pre-invoke, transaction retry and cleanup handling. */  
public final class LdapPropertyManager_afmwkg_EOImpl extends StatelessEJBObject implements LdapPropertyManager, PlatformConstants, EJBObject
{
    /**
     * Per-method descriptors, one field for each business or lifecycle operation; a method reads
     * its own field into a local and passes that same instance to both preInvoke and the
     * EJBContextHandler, so the two always describe the same operation.
     */
    public static  MethodDescriptor       md_eo_getProperties_com_bea_p13n_property_PropertyLocator;
    public static  MethodDescriptor       md_eo_getDynamicProperties_com_bea_p13n_property_PropertyLocatorS;
    public static  MethodDescriptor       md_eo_getUniqueId_SS;
    public static  MethodDescriptor       md_eo_removeEntity_com_bea_p13n_property_PropertyLocator;
    public static  MethodDescriptor       md_eo_getProperty_com_bea_p13n_property_PropertyLocatorSS;
    public static  MethodDescriptor       md_eo_getHomeName_l;
    public static  MethodDescriptor       md_eo_removeProperty_com_bea_p13n_property_PropertyLocatorSS;
    public static  MethodDescriptor       md_eo_setProperty_com_bea_p13n_property_PropertyLocatorSSO;
    public static  MethodDescriptor       md_eo_getPropertyLocator_l;
    public static  MethodDescriptor       md_eo_getEntityNames_S;
    public static  MethodDescriptor       md_eo_removeProperties_com_bea_p13n_property_PropertyLocator;
    public static  MethodDescriptor       md_eo_createUniqueId_SS;
    /**
     * Read by remove(), which passes it to the superclass remove rather than going through the
     * preInvoke and retry sequence used by the business methods.
     */
    public static  MethodDescriptor       md_eo_remove;
    public static  MethodDescriptor       md_ejbRemove_javax_ejb_Handle;
    public static  MethodDescriptor       md_ejbRemove_O;
    /**
     * The next four descriptors back getEJBHome, getHandle, getPrimaryKey and isIdentical, each
     * passed as the first argument of the matching superclass call.
     */
    public static  MethodDescriptor       md_eo_getEJBHome;
    public static  MethodDescriptor       md_eo_getHandle;
    public static  MethodDescriptor       md_eo_getPrimaryKey;
    public static  MethodDescriptor       md_eo_isIdentical_javax_ejb_EJBObject;

    /**
     * Runs the full container sequence around the bean's getProperties and returns the
     * EntityPropertyCache it produced; the later business methods repeat this sequence, differing
     * only in arguments, return type and the exception types they pass through.
     */
    public com.bea.p13n.property.EntityPropertyCache getProperties(com.bea.p13n.property.PropertyLocator arg0) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        // Stays null until the bean call returns normally; it is returned only if
        // postInvokeCleanup does not throw.
        com.bea.p13n.property.EntityPropertyCache ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getProperties_com_bea_p13n_property_PropertyLocator;
        // Holds the throwable from the bean call or, if the retry check itself fails, the
        // throwable from that check; postInvokeCleanup receives whatever is here after the loop
        // ends.
        Throwable localT = null;

        // preInvoke runs once, before the loop, so a retried pass reuses the same invocation
        // wrapper; the Object array carries the call's arguments in declaration order for the
        // context handler.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0
            }));

        // Starts false and is set on every pass by postInvokeTxRetry, so the body always runs at
        // least once and repeats only when that check returns true.
        boolean __retry=false;
        do {
            // The bean is fetched from the wrapper on each pass rather than once before the loop,
            // so a retry calls whatever bean the wrapper holds at that moment.
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            // Saved so the finally block can put the bean back into the state it had before this
            // call, whatever that was.
            int oldState = bean.__WL_getMethodState();
            try {
                // pushBean and the popBean in the finally block must stay paired; the finally
                // guarantees the pop even when the bean call throws.
                AllowedMethodsHelper.pushBean(bean);
                // The state is set to 128 only for the duration of the bean call and restored
                // right after it.
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getProperties(arg0);

            } catch (Throwable t) {
                // Catching Throwable captures Errors and unchecked exceptions as well as checked
                // ones, so nothing escapes before the retry check and cleanup have seen it.
                localT = t;
            } finally {
                // Restoring the state before popping reverses the order of the two setup steps.
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // If postInvokeTxRetry throws, the loop stops and that throwable replaces any
                // earlier one in localT, so cleanup sees the later failure.
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            // Cleanup is the only place a recorded failure reaches the caller: it is handed localT
            // and is expected to throw when the call failed, otherwise ret is returned.
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            // RemoteException and EntityNotFoundException keep their own type; any other Exception
            // is wrapped in UnexpectedException whose message names the implementation method,
            // followed by the line separator EOL and the full stack trace. A Throwable that is not
            // an Exception is not caught here and leaves the method unchanged.
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getProperties():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Same sequence as getProperties, but with two arguments packed into the context array and a
     * String array returned from the bean.
     */
    public java.lang.String[] getDynamicProperties(com.bea.p13n.property.PropertyLocator arg0, java.lang.String arg1) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        java.lang.String[] ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getDynamicProperties_com_bea_p13n_property_PropertyLocatorS;
        Throwable localT = null;

        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1
            }));

        // Each pass re-reads the bean and resets its method state, exactly as in getProperties.
        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getDynamicProperties(arg0,arg1);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            // Same mapping as getProperties: only RemoteException and EntityNotFoundException pass
            // through as themselves.
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getDynamicProperties():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Same sequence with a primitive long result; ret starts at 0 and changes only when the bean
     * call returns normally.
     */
    public long getUniqueId(java.lang.String arg0, java.lang.String arg1) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        long ret = 0;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getUniqueId_SS;
        Throwable localT = null;

        // Both String arguments are already objects, so they go into the context array directly.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getUniqueId(arg0,arg1);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getUniqueId():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Void variant of the sequence: there is no result variable, and the bean call is made only
     * for its effect.
     */
    public void removeEntity(com.bea.p13n.property.PropertyLocator arg0) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_removeEntity_com_bea_p13n_property_PropertyLocator;
        Throwable localT = null;

        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                     bean.removeEntity(arg0);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            // Reached only when cleanup does not throw, so a recorded failure never ends in a
            // normal return.
            return;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.removeEntity():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Three-argument variant that returns the Object the bean gives back for the located property.
     */
    public java.lang.Object getProperty(com.bea.p13n.property.PropertyLocator arg0, java.lang.String arg1, java.lang.String arg2) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        java.lang.Object ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getProperty_com_bea_p13n_property_PropertyLocatorSS;
        Throwable localT = null;

        // The locator and both String arguments are passed in the same order to the context
        // handler and to the bean.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1,
                arg2
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getProperty(arg0,arg1,arg2);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getProperty():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Takes a primitive long identifier and returns the String the bean resolves for it.
     */
    public java.lang.String getHomeName(long arg0) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        java.lang.String ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getHomeName_l;
        Throwable localT = null;

        // The long is boxed into a Long because the context array holds only objects; the bean
        // itself still receives the primitive value.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                new Long(arg0)
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getHomeName(arg0);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getHomeName():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Returns the Object the bean gives back when removing the property; the value is passed
     * through without inspection.
     */
    public java.lang.Object removeProperty(com.bea.p13n.property.PropertyLocator arg0, java.lang.String arg1, java.lang.String arg2) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        java.lang.Object ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_removeProperty_com_bea_p13n_property_PropertyLocatorSS;
        Throwable localT = null;

        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1,
                arg2
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.removeProperty(arg0,arg1,arg2);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.removeProperty():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Four-argument variant that adds PropertyValidationException to the checked exceptions passed
     * through.
     */
    public void setProperty(com.bea.p13n.property.PropertyLocator arg0, java.lang.String arg1, java.lang.String arg2, java.lang.Object arg3) throws java.rmi.RemoteException, com.bea.p13n.property.PropertyValidationException, com.bea.p13n.property.EntityNotFoundException {
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_setProperty_com_bea_p13n_property_PropertyLocatorSSO;
        Throwable localT = null;

        // The Object value is placed last in the context array, matching its position in the bean
        // call.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1,
                arg2,
                arg3
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                     bean.setProperty(arg0,arg1,arg2,arg3);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return;
        } catch (java.lang.Exception t) {
            // The checks run in order: RemoteException, then PropertyValidationException, then
            // EntityNotFoundException; anything else is wrapped.
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.PropertyValidationException) throw (com.bea.p13n.property.PropertyValidationException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.setProperty():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Like getHomeName, it boxes its long argument for the context array and returns what the bean
     * returns, here a PropertyLocator.
     */
    public com.bea.p13n.property.PropertyLocator getPropertyLocator(long arg0) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        com.bea.p13n.property.PropertyLocator ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getPropertyLocator_l;
        Throwable localT = null;

        // Boxing is needed only for the context array; the bean call below uses the primitive
        // value.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                new Long(arg0)
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getPropertyLocator(arg0);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getPropertyLocator():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Declares only RemoteException, so an EntityNotFoundException or any other checked exception
     * from cleanup would arrive here wrapped in UnexpectedException.
     */
    public java.lang.String[] getEntityNames(java.lang.String arg0) throws java.rmi.RemoteException {
        java.lang.String[] ret = null;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_getEntityNames_S;
        Throwable localT = null;

        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.getEntityNames(arg0);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            // Only RemoteException keeps its type in this method; every other Exception is
            // wrapped.
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.getEntityNames():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Void variant taking only a locator; like removeEntity, it returns normally only when cleanup
     * does not throw.
     */
    public void removeProperties(com.bea.p13n.property.PropertyLocator arg0) throws java.rmi.RemoteException, com.bea.p13n.property.EntityNotFoundException {
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_removeProperties_com_bea_p13n_property_PropertyLocator;
        Throwable localT = null;

        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                     // No result is captured; the bean's effect is the whole purpose of this pass.
                     bean.removeProperties(arg0);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return;
        } catch (java.lang.Exception t) {
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.EntityNotFoundException) throw (com.bea.p13n.property.EntityNotFoundException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.removeProperties():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * Returns a primitive long like getUniqueId, but passes through
     * ConfigurableEntityCreateException instead of EntityNotFoundException.
     */
    public long createUniqueId(java.lang.String arg0, java.lang.String arg1) throws java.rmi.RemoteException, com.bea.p13n.property.ConfigurableEntityCreateException {
        long ret = 0;
        InvocationWrapper localIW = null;
        MethodDescriptor   md = md_eo_createUniqueId_SS;
        Throwable localT = null;

        // The two String arguments go into the context array in the same order they are handed to
        // the bean.
        localIW = super.preInvoke(md, new EJBContextHandler(md, 
            new Object[] { 
                arg0,
                arg1
            }));

        boolean __retry=false;
        do {
            com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf bean = (com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Intf)localIW.getBean();
            int oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ret = 

                    bean.createUniqueId(arg0,arg1);

            } catch (Throwable t) {
                localT = t;
            } finally {
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __retry=super.postInvokeTxRetry(localIW,localT);
            }
            catch (Throwable tt) {__retry=false;;localT=tt;}
        } while (__retry);

        try {
            super.postInvokeCleanup(localIW,localT);
            return ret;
        } catch (java.lang.Exception t) {
            // ConfigurableEntityCreateException is the only checked exception besides
            // RemoteException that keeps its type here.
            if (t instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)t; else if (t instanceof com.bea.p13n.property.ConfigurableEntityCreateException) throw (com.bea.p13n.property.ConfigurableEntityCreateException)t; else {throw new UnexpectedException("Unexpected exception in com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManagerImpl.createUniqueId():"+EOL+StackTraceUtils.throwable2StackTrace(t),t);
            }
        }
    }
    /**
     * The lifecycle methods from here on delegate to the superclass with their descriptor and do
     * not use the push, method-state or retry steps that the business methods perform.
     */
    public void remove() throws javax.ejb.RemoveException, java.rmi.RemoteException {super.remove(md_eo_remove);}
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {return super.getEJBHome(md_eo_getEJBHome);}
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {return super.getHandle(md_eo_getHandle);}
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        return super.getPrimaryKey(md_eo_getPrimaryKey);}
    /**
     * Passes the other EJB object along with the descriptor; the superclass produces the
     * comparison result.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, arg0);}

    /**
     * Forwards directly to the superclass, with no descriptor and no invocation sequence.
     */
    public void operationsComplete() { super.operationsComplete(); }

}
