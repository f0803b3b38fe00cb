// Stand-in for the EJB container, which can't be had here. It does the container's part, and no
// more: it deploys the bean on the stand-in naming service and calls it through its EJB object.
package container;

import com.bea.p13n.cache.CacheFactory;
import com.bea.p13n.management.ApplicationHelper;
import com.bea.p13n.property.EntityPropertyCache;
import com.bea.p13n.property.PropertyLocator;
import com.bea.p13n.security.CredentialItem;
import com.bea.p13n.security.Credentials;
import com.bea.p13n.usermgmt.profile.config.ProfileConfigHelper;
import com.bea.p13n.usermgmt.profile.config.PropertyAdapterBean;
import com.bea.p13n.usermgmt.profile.ldap.LdapPropertyManager;
import com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_EOImpl;
import com.bea.p13n.usermgmt.profile.ldap.internal.LdapPropertyManager_afmwkg_Impl;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jndi.MemoryContext;

/**
 * Reads the properties of the entities named on the command line, as "User:name" or
 * "Group:name", from the directory that the shipped profile configuration names.
 */
public final class StartContainer {

    /** The component's name: the EJB JNDI name of the shipped adapter. */
    public static final String COMPONENT = "LdapPropertyManager";
    /** The application's name, with its version. */
    public static final String APPLICATION = "profileApp#1.0";
    /** The property set of the shipped adapter. */
    public static final String PROPERTY_SET = "ldap";
    /** The account the bean binds with (see stubs/directory.ldif), as the administrator stores it. */
    public static final String BIND_DN = "cn=profile reader,dc=example,dc=com";
    public static final String BIND_PASSWORD = "reader-secret";

    public static void main(String[] args) throws Exception {
        deployNaming(COMPONENT);
        registerServices();
        LdapPropertyManager_afmwkg_Impl bean;
        try {
            bean = createBean();
        } catch (IllegalStateException refused) {
            System.err.println("The bean refused to start: " + refused.getMessage());
            System.exit(1);
            return;
        }
        LdapPropertyManager manager = createEJBObject(bean);
        PropertyLocator first = null;
        for (String arg : args) {
            int colon = arg.indexOf(':');
            PropertyLocator locator = new PropertyLocator(arg.substring(0, colon), arg.substring(colon + 1));
            if (first == null) {
                first = locator;
            }
            EntityPropertyCache properties = manager.getProperties(locator);
            if (properties.isEmpty()) {
                System.out.println(locator + ": nothing found");
            }
            properties.entrySet().stream()
                    .map(e -> locator + " " + e.getKey().getPropertySet() + " "
                            + e.getKey().getPropertyName() + " = " + e.getValue())
                    .sorted().forEach(System.out::println);
        }
        if (first != null) {
            System.out.println("getProperty(" + first + ", " + PROPERTY_SET + ", cn) = "
                    + manager.getProperty(first, PROPERTY_SET, "cn"));
        }
        manager.remove();
    }

    /**
     * Sets up the naming service for the application and one component: the component's java:
     * context, named so that it ends with the component's name, and java:app/AppName.
     * @return the component's java:comp/env/config context, which holds its env entries
     */
    public static Context deployNaming(String component) throws NamingException {
        MemoryContext java = new MemoryContext("profileApp/ejb/" + component);
        new InitialContext().rebind("java:", java);
        java.createSubcontext("app").bind("AppName", APPLICATION);
        return java.createSubcontext("comp").createSubcontext("env").createSubcontext("config");
    }

    /**
     * Registers the bean's default property cache, and stores the bind account for the credential
     * alias of each adapter of the profile configuration, as the administrator does.
     */
    public static void registerServices() {
        CacheFactory.createCache("ldapPropertyCache");
        String appName = ApplicationHelper.getNonVersionedAppName();
        for (PropertyAdapterBean adapter : ProfileConfigHelper.getPropertyAdapters()) {
            Credentials.setAliasResourceCredential(adapter.getP13nResource(appName),
                    adapter.getCredentialAlias(), new CredentialItem(BIND_DN, BIND_PASSWORD.toCharArray()));
        }
    }

    /**
     * Creates the bean as the container does. Its constructor checks the licence.
     */
    public static LdapPropertyManager_afmwkg_Impl createBean() throws CreateException {
        LdapPropertyManager_afmwkg_Impl bean = new LdapPropertyManager_afmwkg_Impl();
        // This container has no session context to give; the bean keeps none.
        bean.setSessionContext(null);
        bean.ejbCreate();
        return bean;
    }

    /**
     * Creates the bean's EJB object and hands it the bean.
     */
    public static LdapPropertyManager_afmwkg_EOImpl createEJBObject(LdapPropertyManager_afmwkg_Impl bean) {
        LdapPropertyManager_afmwkg_EOImpl ejbObject = new LdapPropertyManager_afmwkg_EOImpl();
        ejbObject.setBean(bean);
        return ejbObject;
    }
}
