package com.bea.p13n.usermgmt.profile.ldap.internal;

import com.bea.p13n.cache.Cache;
import com.bea.p13n.cache.CacheFactory;
import com.bea.p13n.common.P13nProduct;
import com.bea.p13n.license.LicenseHelper;
import com.bea.p13n.management.ApplicationHelper;
import com.bea.p13n.property.ConfigurableEntityCreateException;
import com.bea.p13n.property.ConfigurableEntitySystemException;
import com.bea.p13n.property.EntityNotFoundException;
import com.bea.p13n.property.EntityPropertyCache;
import com.bea.p13n.property.PropertyLocator;
import com.bea.p13n.property.PropertyMapKey;
import com.bea.p13n.property.internal.EntityPropertyCacheImpl;
import com.bea.p13n.property.internal.PropertyMapKeyImpl;
import com.bea.p13n.usermgmt.UserManagementException;
import com.bea.p13n.usermgmt.profile.config.AdapterPropertyBean;
import com.bea.p13n.usermgmt.profile.config.ProfileConfigHelper;
import com.bea.p13n.usermgmt.profile.config.PropertyAdapterBean;
import com.bea.p13n.util.JndiHelper;
import com.bea.p13n.util.debug.Debug;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A property manager session bean that retrieves user and
 * group properties from LDAP.
 */

public class LdapPropertyManagerImpl
        implements SessionBean {

    /**
     * The jndi name for the configuration branch within the environment for program
     * using this bean.
     */
    protected final static String CONFIG_BRANCH = "java:comp/env/config";

    protected final static String LDAP_PROPERTY_CACHE_NAME = "ldapPropertyCacheName";

    /**
     * The LDAPDelegate object after this has been initialized.
     */
    private LDAPDelegate delegate = null;

    /**
     * Name of the property set in which we put the properties we fetch from LDAP
     */
    private String mappedPropertySetName = null;

    /**
     * Name of the cache to use, as found when loading the configuration. This default
     * is used in case no one specifies one in the config.
     */
    private String cacheName = "ldapPropertyCache";

    private static final Debug debug = Debug.getInstance(LdapPropertyManagerImpl.class);

    /**
     * Whether the license has already been checked.
     */
    private static boolean checkedLicense = false;

    /**
     * JNDI home name of user entities.
     */
    protected final static String USER_JNDI_NAME = "User";

    /**
     * JNDI home name of group entities.
     */
    protected final static String GROUP_JNDI_NAME = "Group";


    /**
     * Creates a new LdapPropertyManagerImpl instance. Called by container when
     * creating an instance of this bean.
     */
    public LdapPropertyManagerImpl() {
        // The flag is static, so the license is checked once per class load rather than once per
        // bean instance. If checkLicense throws, the flag stays false and the next instance checks
        // again.
        if (!checkedLicense) {
            // Check with license manager whether this functionality is allowed
            // for this product.
            LicenseHelper.getInstance().checkLicense(P13nProduct.CORE);
            checkedLicense = true;
        }
    }

    /**
     * All user and group properties come from ldap.
     */
    public EntityPropertyCache getProperties(PropertyLocator locator)
            throws EntityNotFoundException {
        // The delegate is loaded first, so that the cache name and the mapped property set name
        // come from the configuration.
        LDAPDelegate helper = getLdapDelegate();
        EntityPropertyCache entityCache = getEntityCache(locator);
        if (entityCache == null) {
            entityCache = new EntityPropertyCacheImpl();
        } else {
            // The filter only tests whether the LDAP property set already has entries; the
            // unfiltered entity cache is what gets returned, so other property sets held in it are
            // returned too.
            EntityPropertyCache filteredCache = entityCache.filterByPropertySet(this.mappedPropertySetName);
            // An entity cached without any LDAP-set entries falls through and is reloaded, and the
            // LDAP values are added to that same cached object.
            if (filteredCache == null || filteredCache.isEmpty()) {
                // we need to go to ldap, otherwise we'll return empty
            } else {
                return entityCache; // our LDAP cache is not empty
            }
        }

        // go to ldap to get properties
        Map<String,Object> properties;
        try {
            // The JNDI home name chooses between the user and group lookups; the primary key
            // string is passed through unchanged.
            if (USER_JNDI_NAME.equals(locator.getJndiHomeName())) {
                properties = helper.getUserProperties(locator.getPkString());
            } else if (GROUP_JNDI_NAME.equals(locator.getJndiHomeName())) {
                properties = helper.getGroupProperties(locator.getPkString());
            } else {
                throw new EntityNotFoundException("Only user and group properties can come from ldap");
            }
        } catch (EntityNotFoundException e) {
            throw e;
        } catch (Exception ne) {
            // Any failure from the delegate lookup reaches the caller as a
            // UserManagementException.
            throw new UserManagementException(ne);
        }

        // A null map from the delegate leaves the entity cache as it was.
        if (properties != null) {
            for (String name: properties.keySet()) {
                Object value = properties.get(name);
                PropertyMapKey key =
                        new PropertyMapKeyImpl(this.mappedPropertySetName, name);
                entityCache.put(key, value);
            }
        }

        // cache what we just found from ldap
        if (!entityCache.isEmpty()) {
            putEntityCache(locator, entityCache);
        }
        return entityCache;
    }

    public Object getProperty(PropertyLocator locator, String propertySetName,
                              String propertyName) throws EntityNotFoundException {

        // The whole entity is loaded first. A property set other than the mapped one only returns
        // values that were already in the cached entity.
        EntityPropertyCache epc = getProperties(locator);
        return epc.get(new PropertyMapKeyImpl(propertySetName, propertyName));
    }

    /**
     * This bean only reads from LDAP; writes, removals and id mapping are not supported and always
     * throw.
     */
    public long getUniqueId(String homeName, String pkString) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public void removeProperties(PropertyLocator locator) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public Object removeProperty(PropertyLocator locator, String propertySet,
                                 String propertyName) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public void setProperty(PropertyLocator locator, String propertySet,
                            String propertyName, Object value) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    /**
     * Always empty, since every LDAP property is read through the mapped property set.
     */
    public String[] getDynamicProperties(PropertyLocator locator, String propertySet) {
        // There are no dynamic only properties in LDAP
        return new String[0];
    }

    public long createUniqueId(String jndiHomeName, String pkString)
            throws ConfigurableEntityCreateException {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public void removeEntity(PropertyLocator locator) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public String getHomeName(long anEntityId) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    public PropertyLocator getPropertyLocator(long anEntityId) {
        // Not supported
        throw new UnsupportedOperationException();

    }

    public String[] getEntityNames(String jndiName) {
        // Not supported
        throw new UnsupportedOperationException();
    }

    /**
     * method to load the delegate if needed. 
     * @return loaded LDAPDelegate.
     */
    protected LDAPDelegate getLdapDelegate() {
        // The delegate is built once per instance and kept until activation or removal. Loading
        // the configuration also sets the cache name and the mapped property set name.
        if (delegate == null) {
            try {
                LdapConfiguration config = loadLdapConfiguration();

                if (debug.ON) {
                    debug.out("useSSL = " + config.isSSL());
                    debug.out("serverHosts = " + config.getServerHosts());
                    debug.out("principal = " + config.getPrincipalUser());
                    debug.out("userDNs[] = " + config.getUserDNs());
                    debug.out("groupDNs[] = " + config.getGroupDNs());
                    debug.out("objectPropertySubtreeScope = " + config.isObjectPropertySubtreeScope());
                    debug.out("userNameAttributes[] = " + config.getUserNameAttributes());
                    debug.out("groupNameAttributes[] = " + config.getGroupNameAttributes());
                    debug.out("detectSingleValueFromSchema = " + config.detectSingleValueFromSchema());
                }

                this.delegate = new LDAPDelegate(config);
            } catch (IllegalArgumentException e) {
                throw new ConfigurableEntitySystemException
                        ("Error finding ldap configuration, check " +
                                "p13n-profile-config or env-entry",e);
            }
        }
        return delegate;
    }

    /**
     * Method to load the LdapConfiguration, looking first at configuration
     * either from configuration found within {@link #CONFIG_BRANCH} or within
     * propert adapter definitions.
     *
     * @return the LdapConfiguration to apply
     */
    private LdapConfiguration loadLdapConfiguration() {
        Map<String, String> configParams = new HashMap<String, String>();

        // get any env params from within config branch first
        try {
            NamingEnumeration<Binding> e = JndiHelper.getContext().listBindings(CONFIG_BRANCH);
            while (e.hasMore()) {
                Binding binding = e.next();
                String name = binding.getName();
                // Each binding value is cast to String; null values are skipped rather than
                // stored.
                String value = (String)binding.getObject();
                if (value != null) {
                    configParams.put(name, value);
                }
            }
        } catch (NamingException ignore) {
            if (debug.ON) {
                debug.out("No ldap configuration from env, try p13n-profile-config.xml");
            }
        }

        // get any configuration from profile registry
        PropertyAdapterBean theAdapter = null;
        try {
            String ctxName = JndiHelper
                    .lookup("java:", Context.class)
                    .getNameInNamespace();

            // Only the last path segment is compared with the adapter's EJB JNDI name; for example
            // "x/y/z" becomes "z". A name without '/' is used whole.
            int lastSlash = ctxName.lastIndexOf('/');
            if (lastSlash >= 0) {
                ctxName = ctxName.substring(lastSlash+1);
            }

            PropertyAdapterBean[] adapters = ProfileConfigHelper.getPropertyAdapters();
            if (adapters != null) {
                for (PropertyAdapterBean anAdapter : adapters) {
                    if (anAdapter.getEjbJndi().equals(ctxName)) {
                        theAdapter = anAdapter;
                        this.mappedPropertySetName = anAdapter.getPropertyMapping();
                        AdapterPropertyBean[] propBeans = anAdapter.getAdapterProperties();
                        if (propBeans != null) {
                            for (AdapterPropertyBean aPropBean : propBeans) {
                                // Adapter properties are added after the env-entry values, so an
                                // adapter property overrides an env entry of the same name. If
                                // several adapters match, the last one sets the property set name
                                // and wins on shared keys.
                                configParams.put(aPropBean.getName(), aPropBean.getValue());
                            }
                        }
                    }
                }
            }
        } catch (NamingException e) {
            if (debug.ON) {
                debug.out("Error reading ejb name", e);
            }
        }

        // use the cache name from the configuration, if one is given
        if (configParams.containsKey(LDAP_PROPERTY_CACHE_NAME)) {
            // A configured cache name replaces the default "ldapPropertyCache" for this instance's
            // later cache reads and writes.
            this.cacheName = configParams.get(LDAP_PROPERTY_CACHE_NAME);
        }
        LdapConfiguration config = new LdapConfiguration(configParams);
        // A credential alias is set only when an adapter matched this bean's JNDI name.
        if (theAdapter != null) {
            config.setCredentialAlias(theAdapter.getP13nResource
                    (ApplicationHelper.getNonVersionedAppName()),
                theAdapter.getCredentialAlias());
        }
        return config;
    }

    /**
     * Gets the cached property map for the entity based on the PropertyLocator
     * @param loc The PropertyLocator for the entity retrieve properties for.
     * @return The property map.
     */
    private EntityPropertyCache getEntityCache(PropertyLocator loc) {
        EntityPropertyCache epc = null;
        // With no cache registered under this name, lookups return null and nothing is stored, so
        // every call goes to LDAP.
        Cache cache = CacheFactory.getCache(this.cacheName);
        if (cache != null) {
            epc = (EntityPropertyCache)cache.get(loc);
        }
        return epc;
    }

    /**
     * Puts the entity's property map into the cache.
     * @param loc The PropertyLocator for the entity.
     * @param epc The property map to cache.
     */
    private void putEntityCache(PropertyLocator loc, EntityPropertyCache epc) {
        Cache cache = CacheFactory.getCache(this.cacheName);
        if (cache != null) {
            cache.put(loc, epc);
        }
    }

    // Session bean container callback methods

    /**
     * No implementation; the delegate is loaded on first use.
     */
    public void ejbCreate() throws CreateException { }

    /**
     * No implementation.
     */
    public void ejbPostCreate() throws CreateException { }

    /**
     * Activate, reinitialize delegate.
     */
    public void ejbActivate() throws EJBException {
        // Clearing the delegate makes the next call rebuild it and reload the configuration,
        // including the cache name and the mapped property set name.
        this.delegate = null;
    }

    /**
     * Passivate, nothing special.
     */
    public void ejbPassivate() throws EJBException { }

    /**
     * Removal, drops the delegate.
     */
    public void ejbRemove() throws EJBException {
        this.delegate = null;
    }

    /**
     * Set the session context.
     */
    public void setSessionContext(SessionContext ctx) throws EJBException {}
    
}
