package com.bea.p13n.usermgmt.profile.config;

import com.bea.p13n.entitlements.resource.P13nResource;

/**
 * A property adapter of the profile configuration: the EJB that reads the properties, the
 * property set they go into, the alias of the credential it uses and its own properties.
 */
public class PropertyAdapterBean {

    private final String ejbJndi;
    private final String propertyMapping;
    private final String credentialAlias;
    private final AdapterPropertyBean[] adapterProperties;

    public PropertyAdapterBean(String ejbJndi, String propertyMapping, String credentialAlias,
                               AdapterPropertyBean[] adapterProperties) {
        this.ejbJndi = ejbJndi;
        this.propertyMapping = propertyMapping;
        this.credentialAlias = credentialAlias;
        this.adapterProperties = adapterProperties;
    }

    public String getEjbJndi() {
        return ejbJndi;
    }

    public String getPropertyMapping() {
        return propertyMapping;
    }

    public String getCredentialAlias() {
        return credentialAlias;
    }

    public AdapterPropertyBean[] getAdapterProperties() {
        return adapterProperties;
    }

    /**
     * @return the resource under which this adapter's credential is kept in the application
     */
    public P13nResource getP13nResource(String appName) {
        return new P13nResource(appName, ejbJndi);
    }
}
