/*
 * Declares the remote EJB view of the LDAP property manager: callers name an entity with a
 * PropertyLocator, a home name and key, and get back one property value, a whole property cache or
 * dynamic property names, or ask for writes and id mappings. Every method can throw
 * RemoteException, as an EJBObject method must, and ten of the twelve also declare
 * EntityNotFoundException for an entity that cannot be resolved. getEntityNames declares only
 * RemoteException.
 */
package com.bea.p13n.usermgmt.profile.ldap;

import com.bea.p13n.property.ConfigurableEntityCreateException;
import com.bea.p13n.property.EntityNotFoundException;
import com.bea.p13n.property.EntityPropertyCache;
import com.bea.p13n.property.PropertyLocator;
import com.bea.p13n.property.PropertyValidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the LDAP property manager bean: reads user and group properties from LDAP.
 */
public interface LdapPropertyManager extends EJBObject {

    public EntityPropertyCache getProperties(PropertyLocator locator)
            throws RemoteException, EntityNotFoundException;

    public String[] getDynamicProperties(PropertyLocator locator, String propertySet)
            throws RemoteException, EntityNotFoundException;

    public long getUniqueId(String homeName, String pkString)
            throws RemoteException, EntityNotFoundException;

    public void removeEntity(PropertyLocator locator)
            throws RemoteException, EntityNotFoundException;

    public Object getProperty(PropertyLocator locator, String propertySet, String propertyName)
            throws RemoteException, EntityNotFoundException;

    public String getHomeName(long entityId)
            throws RemoteException, EntityNotFoundException;

    public Object removeProperty(PropertyLocator locator, String propertySet, String propertyName)
            throws RemoteException, EntityNotFoundException;

    /**
     * Only setProperty declares PropertyValidationException, which is thrown when the value is not
     * valid for the named property.
     */
    public void setProperty(PropertyLocator locator, String propertySet, String propertyName, Object value)
            throws RemoteException, PropertyValidationException, EntityNotFoundException;

    public PropertyLocator getPropertyLocator(long entityId)
            throws RemoteException, EntityNotFoundException;

    public String[] getEntityNames(String jndiName)
            throws RemoteException;

    public void removeProperties(PropertyLocator locator)
            throws RemoteException, EntityNotFoundException;

    /**
     * Unlike the lookups, this declares ConfigurableEntityCreateException and not
     * EntityNotFoundException.
     */
    public long createUniqueId(String jndiHomeName, String pkString)
            throws RemoteException, ConfigurableEntityCreateException;
}
