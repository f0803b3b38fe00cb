/*
 * Declares what a bean instance offers on top of WLEnterpriseBean: property reads, writes and
 * removals addressed by PropertyLocator, mappings between type/name pairs, unique ids, locators
 * and home names, and the session-bean lifecycle callbacks.
 */
package com.bea.p13n.usermgmt.profile.ldap.internal;

public interface LdapPropertyManager_afmwkg_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean
 {
   public String getHomeName(long uid) ;

   public void ejbActivate() throws javax.ejb.EJBException;

   /**
    * Reads like this one may throw EntityNotFoundException, while setProperty, removeProperty,
    * removeProperties and removeEntity declare no checked exception.
    */
   public Object getProperty(com.bea.p13n.property.PropertyLocator locator, String propertySet, String propertyName) throws com.bea.p13n.property.EntityNotFoundException;

   public void setSessionContext(javax.ejb.SessionContext ctx) throws javax.ejb.EJBException;

   public String[] getEntityNames(String type) ;

   public void removeProperties(com.bea.p13n.property.PropertyLocator locator) ;

   public void ejbCreate() throws javax.ejb.CreateException;

   public void removeEntity(com.bea.p13n.property.PropertyLocator locator) ;

   public void ejbPassivate() throws javax.ejb.EJBException;

   /**
    * This id lookup declares ConfigurableEntityCreateException, while getUniqueId for the same
    * type and name declares none.
    */
   public long createUniqueId(String type, String name) throws com.bea.p13n.property.ConfigurableEntityCreateException;

   public void setProperty(com.bea.p13n.property.PropertyLocator locator, String propertySet, String propertyName, Object value) ;

   public Object removeProperty(com.bea.p13n.property.PropertyLocator locator, String propertySet, String propertyName) ;

   /**
    * The implementing class does not wrap ejbPostCreate, so the inherited version runs without a
    * method-state change or an AllowedMethodsHelper push.
    */
   public void ejbPostCreate() throws javax.ejb.CreateException;

   public com.bea.p13n.property.EntityPropertyCache getProperties(com.bea.p13n.property.PropertyLocator locator) throws com.bea.p13n.property.EntityNotFoundException;

   public long getUniqueId(String type, String name) ;

   public String[] getDynamicProperties(com.bea.p13n.property.PropertyLocator locator, String propertySet) ;

   public com.bea.p13n.property.PropertyLocator getPropertyLocator(long uid) ;
   public void ejbRemove() throws javax.ejb.EJBException;
}
