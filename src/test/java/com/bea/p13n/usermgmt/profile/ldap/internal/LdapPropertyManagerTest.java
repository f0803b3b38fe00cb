/*
 * Tests the LDAP property manager bean end to end, against an in-memory UnboundID directory with a
 * plain listener on a free port and an LDAPS listener on port 636 that presents a temporary
 * self-signed certificate. Each test deploys the bean through StartContainer, binds env entries in
 * its naming context and calls the bean through its EJB object. The tests expect unchecked
 * failures to reach the caller wrapped in UnexpectedException. Setup sets the licence flag by
 * reflection and rewrites the schema so that a request for all user attributes returns
 * attributeTypes. The directory is static and never reset, so a change made by one test stays
 * visible to the tests after it.
 */
package com.bea.p13n.usermgmt.profile.ldap.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.bea.p13n.cache.CacheFactory;
import com.bea.p13n.property.ConfigurableEntitySystemException;
import com.bea.p13n.property.EntityNotFoundException;
import com.bea.p13n.property.EntityPropertyCache;
import com.bea.p13n.property.PropertyLocator;
import com.bea.p13n.property.internal.EntityPropertyCacheImpl;
import com.bea.p13n.property.internal.PropertyMapKeyImpl;
import com.bea.p13n.usermgmt.profile.ldap.LdapPropertyManager;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllTrustManager;

import container.StartContainer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.rmi.UnexpectedException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.naming.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import weblogic.management.EncryptionHelper;

/**
 * Deploys the bean as the start does, against an in-memory directory loaded from
 * stubs/directory.ldif, and calls it through its EJB object.
 */
class LdapPropertyManagerTest {

    /**
     * Setup adds entries under the people DN, so the people DN must exist after the LDIF import.
     * Setup adds the staff unit itself. deployEnv searches only the people and groups DNs.
     */
    static final String PEOPLE = "ou=people,dc=example,dc=com", GROUPS = "ou=groups,dc=example,dc=com",
            STAFF = "ou=staff,dc=example,dc=com";
    /**
     * One user is directly under the people DN, one only under the staff DN, and one a level
     * deeper under ou=sub, where a one-level search does not reach.
     */
    static final PropertyLocator JDOE = new PropertyLocator("User", "jdoe"), KIM = new PropertyLocator("User", "Kim"),
            DEEP = new PropertyLocator("User", "deep");
    /**
     * These are static so that one directory serves all tests; fetchableSchema is kept so that a
     * later directory can serve the same rewritten schema.
     */
    static InMemoryDirectoryServer server;
    static int port;
    static Schema fetchableSchema;

    /**
     * Each deploy call sets these fields and the next call replaces them, so a test that deploys
     * twice talks only to the latest bean.
     */
    Context env;
    LdapPropertyManager_afmwkg_Impl bean;
    LdapPropertyManager eo;

    @BeforeAll
    static void startDirectory() throws Exception {
        // The flag must be set before any bean is created, because withoutALicenceTheBeanIsRefused
        // expects createBean to throw IllegalStateException when it is false.
        setLicenseChecked(true);
        // The secret is set before any test runs, because a later test encrypts a credential with
        // EncryptionHelper and expects the bean to use it.
        System.setProperty(EncryptionHelper.SECRET_PROPERTY, "test secret");
        ObjectPair<File, char[]> cert = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("test", "PKCS12");
        // The same temporary PKCS12 file is both the server's key store and the JVM-wide trust
        // store, so an LDAPS client in this JVM accepts the self-signed certificate.
        System.setProperty("javax.net.ssl.trustStore", cert.getFirst().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(cert.getSecond()));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The key manager presents the generated certificate, and TrustAllTrustManager applies
        // only to certificates that clients send to the server.
        SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(cert.getFirst(), cert.getSecond(), "PKCS12", null),
                new TrustAllTrustManager());
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 lets the plain listener take any free port, which is read back into port. LDAPS
        // is fixed at 636 because a host without a port is expected to be reached there.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0),
                InMemoryListenerConfig.createLDAPSConfig("ldaps", 636, ssl.createSSLServerSocketFactory()));
        // The client reads the schema with a "*" request: make attributeTypes a user attribute.
        Entry schema = Schema.getDefaultStandardSchema().getSchemaEntry().duplicate();
        // Only the definition that contains 'attributeTypes' loses its directoryOperation usage,
        // so for example the cn definition passes through unchanged.
        schema.setAttribute("attributeTypes", Stream.of(schema.getAttributeValues("attributeTypes"))
                .map(type -> type.contains("'attributeTypes'") ? type.replace(" USAGE directoryOperation", "") : type)
                .collect(Collectors.toList()));
        // The schema is kept in fetchableSchema so that the late directory in
        // aDirectoryThatCannotBeReachedReachesTheCaller serves it too.
        config.setSchema(fetchableSchema = new Schema(schema));
        server = directory(config);
        port = server.getListenPort("ldap");
        // The staff unit lies outside the people DN, so its person, which has a language-tagged
        // description, is found only when a DN with cn as the name attribute is added.
        server.add("dn: " + STAFF, "objectClass: organizationalUnit", "ou: staff");
        server.add("dn: cn=Kim," + STAFF, "objectClass: person", "cn: Kim", "sn: Lee",
                "description;lang-en: Staff");
        // The nested unit puts the deep user two levels under people, where only
        // objectPropertySubtreeScope reaches.
        server.add("dn: ou=sub," + PEOPLE, "objectClass: organizationalUnit", "ou: sub");
        server.add("dn: uid=deep,ou=sub," + PEOPLE, "objectClass: inetOrgPerson", "uid: deep", "cn: Deep", "sn: Deep");
    }

    /**
     * Passing true to importFromLDIF clears existing entries before the import, and listening
     * starts only after the data is loaded.
     */
    static InMemoryDirectoryServer directory(InMemoryDirectoryServerConfig config) throws Exception {
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
        directory.importFromLDIF(true, "stubs/directory.ldif");
        directory.startListening();
        return directory;
    }

    @AfterAll
    static void stopDirectory() {
        // Passing true also closes client connections that are still open.
        server.shutDown(true);
    }

    /**
     * The field is static, so the reflective set takes a null target.
     */
    static void setLicenseChecked(boolean checked) throws Exception {
        Field flag = LdapPropertyManagerImpl.class.getDeclaredField("checkedLicense");
        flag.setAccessible(true);
        flag.set(null, checked);
    }

    /** Deploys the bean for the component, with the env entries given as name, value pairs. */
    LdapPropertyManager deploy(String component, String... entries) throws Exception {
        // The entries are bound before the bean is created. The tests also rely on entries bound
        // after creation, as in deployAdapter and deployEnv, still being read when the bean is
        // first called.
        env = StartContainer.deployNaming(component);
        bind(entries);
        StartContainer.registerServices();
        bean = StartContainer.createBean();
        return eo = StartContainer.createEJBObject(bean);
    }

    /** Deploys the shipped adapter's component, pointed at the test directory. */
    LdapPropertyManager deployAdapter(String... entries) throws Exception {
        // Only the server host is bound here; the other settings are expected to come from the
        // adapter's profile configuration for StartContainer.COMPONENT.
        deploy(StartContainer.COMPONENT, "serverHosts", "localhost:" + port);
        bind(entries);
        return eo;
    }

    /** Deploys a component that no adapter names, configured by env entries alone. */
    LdapPropertyManager deployEnv(String... entries) throws Exception {
        // No adapter names this component, so its properties are read under a null property set,
        // which is how the env tests build their keys.
        deploy("Other", "serverHosts", "localhost:" + port, "userDN", PEOPLE, "usernameAttribute", "uid",
                "groupDN", GROUPS, "groupnameAttribute", "cn");
        bind(entries);
        return eo;
    }

    void bind(String... entries) throws Exception {
        // Entries come as name, value pairs, and rebind replaces an earlier binding, so a later
        // pair overrides the defaults: serverHosts localhost replaces localhost plus the port. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < entries.length; i += 2) {
            env.rebind(entries[i], entries[i + 1]);
        }
    }

    /**
     * This key uses the adapter's property set, under which an adapter deployment returns its
     * properties.
     */
    static PropertyMapKeyImpl ldap(String name) {
        return new PropertyMapKeyImpl(StartContainer.PROPERTY_SET, name);
    }

    @Test
    void userPropertiesAreEveryAttributeUnderTheAdapterPropertySet() throws Exception {
        EntityPropertyCache properties = deployAdapter().getProperties(JDOE);
        // Filtering by the adapter's set gives an equal map, so every entry is under that set, and
        // the size matches the entry's attribute count read with "*". A one-valued attribute is a
        // plain value and a two-valued one is a list.
        assertEquals(properties, properties.filterByPropertySet(StartContainer.PROPERTY_SET));
        assertEquals(server.getEntry("uid=jdoe," + PEOPLE, "*").getAttributes().size(), properties.size());
        assertEquals("Doe", properties.get(ldap("sn")));
        assertEquals(List.of("jdoe@example.com", "john.doe@example.com"), properties.get(ldap("mail")));
    }

    @Test
    void groupPropertiesAreSearchedUnderTheGroupDN() throws Exception {
        // A Group locator is searched under the group DN, and member, which has two values,
        // arrives as a List.
        EntityPropertyCache properties = deployAdapter().getProperties(new PropertyLocator("Group", "staff"));
        assertEquals("All staff", properties.get(ldap("description")));
        assertEquals(2, ((List<?>)properties.get(ldap("member"))).size());
    }

    @Test
    void getPropertyGivesOneValueOfTheMappedSetOnly() throws Exception {
        deployAdapter();
        assertEquals("John Doe", eo.getProperty(JDOE, StartContainer.PROPERTY_SET, "cn"));
        // A property set other than the mapped one gives null rather than an exception.
        assertNull(eo.getProperty(JDOE, "other", "cn"));
    }

    @Test
    void theSecondCallIsServedFromTheCache() throws Exception {
        PropertyLocator asmith = new PropertyLocator("User", "asmith");
        deployAdapter().getProperties(asmith);
        // The directory changes after the first read, yet the old mail comes back, which shows
        // that the value is served from the cache that getProperties filled.
        server.modify("uid=asmith," + PEOPLE, new Modification(ModificationType.REPLACE, "mail", "new@example.com"));
        assertEquals("asmith@example.com", eo.getProperty(asmith, StartContainer.PROPERTY_SET, "mail"));

        // a cached entity without entries of the LDAP set is loaded again, into the cached object
        PropertyLocator admins = new PropertyLocator("Group", "admins");
        EntityPropertyCache cached = new EntityPropertyCacheImpl();
        cached.put(new PropertyMapKeyImpl("other", "x"), "y");
        // The bean must already have created the named cache, since getCache returns null for an
        // unknown name. The seeded object holds only another set, and the assertions expect the
        // LDAP set to be loaded into that same object with the seeded entry kept.
        CacheFactory.getCache("ldapPropertyCache").put(admins, cached);
        EntityPropertyCache properties = eo.getProperties(admins);
        assertEquals("y", properties.get(new PropertyMapKeyImpl("other", "x")));
        assertEquals("Administrators", properties.get(ldap("description")));
    }

    @Test
    void envEntriesGiveSeveralDNsAndTheSubtreeScope() throws Exception {
        // The -1 suffix adds a second DN and name attribute pair, under which cn finds the staff
        // entry.
        deployEnv("userDN-1", STAFF, "usernameAttribute-1", "cn");
        assertEquals("Lee", eo.getProperty(KIM, null, "sn"));
        // Without the subtree option the nested user is not found, and the result is an empty
        // cache rather than an exception.
        assertTrue(deployEnv().getProperties(DEEP).isEmpty());
        assertEquals("Deep", deployEnv("objectPropertySubtreeScope", "true").getProperty(DEEP, null, "cn"));
    }

    @Test
    void profileConfigOverridesEnvEntriesAndGivesTheCredential() throws Exception {
        // the adapter's userDN wins over the env entry; its credential alias wins over the env principal
        deployAdapter("userDN", GROUPS, "principal", StartContainer.BIND_DN, "principalCredential", "wrong");
        // The test's own comment states what the assertion shows: the adapter's DN and credential
        // alias win over the env entries.
        assertEquals("Doe", eo.getProperty(JDOE, StartContainer.PROPERTY_SET, "sn"));
        // an encrypted principalCredential is decrypted before the bind
        deployEnv("principal", StartContainer.BIND_DN,
                "principalCredential", EncryptionHelper.encryptString(StartContainer.BIND_PASSWORD));
        assertEquals("Doe", eo.getProperty(JDOE, null, "sn"));
    }

    @Test
    void useSSLReadsFromAnLdapsListener() throws Exception {
        // a host without a port is reached on the LDAPS port
        deployEnv("useSSL", "true", "serverHosts", "localhost");
        // The host loses its port, so the connection is expected to go to the LDAPS listener on
        // 636.
        assertEquals("Doe", eo.getProperty(JDOE, null, "sn"));
    }

    @Test
    void singleValuesFollowTheSchemaWhenItCanBeFetched() throws Exception {
        // With schema detection, displayName, which is single-valued in the standard schema,
        // arrives as a string, while sn is a one-element list.
        EntityPropertyCache properties = deployEnv("detectSingleValueFromSchema", "true").getProperties(JDOE);
        assertEquals("John Doe", properties.get(new PropertyMapKeyImpl(null, "displayName")));
        assertEquals(List.of("Doe"), properties.get(new PropertyMapKeyImpl(null, "sn")));
        // an attribute that the schema does not name goes by the count of its values
        assertEquals("Staff", deployEnv("detectSingleValueFromSchema", "true", "userDN", STAFF, "usernameAttribute", "cn")
                .getProperty(KIM, null, "description;lang-en"));

        // In this directory the root DSE points at a schema entry that does not exist. With
        // detection on, sn still arrives as a plain string.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // the root DSE names a schema entry that is not there
        config.setRootDSEEntry(new Entry("", new Attribute("subschemaSubentry", "cn=missing")));
        InMemoryDirectoryServer noSchema = directory(config);
        try {
            deployEnv("detectSingleValueFromSchema", "true", "serverHosts", "localhost:" + noSchema.getListenPort());
            assertEquals("Doe", eo.getProperty(JDOE, null, "sn"));
        } finally {
            noSchema.shutDown(true);
        }
    }

    @Test
    void writesAndIdMappingAreRefused() throws Exception {
        deployAdapter();
        // The EJB object is expected to wrap an UnsupportedOperationException in
        // UnexpectedException for each of these calls.
        for (Executable call : List.<Executable>of(() -> eo.setProperty(JDOE, "ldap", "cn", "x"),
                () -> eo.removeProperty(JDOE, "ldap", "cn"), () -> eo.removeProperties(JDOE),
                () -> eo.removeEntity(JDOE), () -> eo.getUniqueId("User", "jdoe"),
                () -> eo.createUniqueId("User", "jdoe"), () -> eo.getHomeName(1),
                () -> eo.getPropertyLocator(1), () -> eo.getEntityNames("User"))) {
            assertInstanceOf(UnsupportedOperationException.class, assertThrows(UnexpectedException.class, call).getCause());
        }
        // Only getDynamicProperties answers normally, with an empty array.
        assertArrayEquals(new String[0], eo.getDynamicProperties(JDOE, "ldap"));
    }

    @Test
    void withoutALicenceTheBeanIsRefused() throws Exception {
        setLicenseChecked(false);
        try {
            // The finally block restores the flag so that later tests can still create beans.
            assertThrows(IllegalStateException.class, StartContainer::createBean);
        } finally {
            setLicenseChecked(true);
        }
    }

    @Test
    void activationReloadsTheConfigurationAndRemoveRunsEjbRemove() throws Exception {
        assertEquals("Doe", deployEnv().getProperty(JDOE, null, "sn"));
        bind("userDN", STAFF, "usernameAttribute", "cn");
        // Rebinding the DN and name attribute and then calling ejbActivate lets the same bean find
        // the staff entry, so activation rereads the env entries.
        bean.ejbActivate();
        assertEquals("Lee", eo.getProperty(KIM, null, "sn"));

        // The private delegate field is read by reflection: it is set after use and is expected to
        // be null once remove on the EJB object has run ejbRemove.
        Field delegate = LdapPropertyManagerImpl.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        assertNotNull(delegate.get(bean));
        eo.remove();
        assertNull(delegate.get(bean));
    }

    @Test
    void lookupsThatFindNothing() throws Exception {
        deployAdapter();
        // The Role home name gives EntityNotFoundException unwrapped, because it is a checked
        // exception, while an unknown user gives an empty cache.
        assertThrows(EntityNotFoundException.class, () -> eo.getProperties(new PropertyLocator("Role", "jdoe")));
        assertTrue(eo.getProperties(new PropertyLocator("User", "nobody")).isEmpty());
        // filter characters in a name are escaped
        assertTrue(eo.getProperties(new PropertyLocator("User", "jd*")).isEmpty());
        // Unescaped, this name would close the filter and add a match for every uid. The empty
        // result shows the parentheses and asterisk were escaped.
        assertTrue(eo.getProperties(new PropertyLocator("User", "jdoe)(uid=*")).isEmpty());
    }

    @Test
    void configurationErrorsReachTheCaller() throws Exception {
        // no server URL, a missing DN, more DNs than name attributes
        for (String[] broken : new String[][] {{"serverHosts", ""}, {"groupDN", null}, {"userDN-1", STAFF}}) {
            // Each case rebinds over the defaults: an empty host list, a null group DN, or a
            // second DN with no matching name attribute. Each is expected to fail the call with
            // ConfigurableEntitySystemException inside UnexpectedException.
            deployEnv(broken);
            UnexpectedException e = assertThrows(UnexpectedException.class, () -> eo.getProperties(JDOE));
            assertInstanceOf(ConfigurableEntitySystemException.class, e.getCause());
        }
    }

    @Test
    void aDirectoryThatCannotBeReachedReachesTheCaller() throws Exception {
        int closed;
        // A port is taken from a socket that is then closed, so a connection to that port is most
        // likely refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The first case makes an SSL connection to the plain listener's port; the second points
        // at the closed port with schema detection on.
        for (String[] bad : new String[][] {{"useSSL", "true"},
                {"serverHosts", "localhost:" + closed, "detectSingleValueFromSchema", "true"}}) {
            deployEnv(bad);
            assertThrows(UnexpectedException.class, () -> eo.getProperties(JDOE));
        }
        // once the directory is there, the next call connects and fetches the schema
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.setSchema(fetchableSchema);
        // The late directory now listens on the once-closed port. The bean from the last
        // deployment, which has schema detection on, reads sn as a list, so a failed connect or
        // schema fetch is tried again on the next call.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("late", closed));
        InMemoryDirectoryServer late = directory(config);
        try {
            assertEquals(List.of("Doe"), eo.getProperty(JDOE, null, "sn"));
        } finally {
            late.shutDown(true);
        }
    }

    @Test
    void serverHostsAndConnectTimeoutRules() {
        Map<String, String> params = new HashMap<>(Map.of("serverURL", "LDAP://h:1", "connectTimeout", "soon",
                "userDN", PEOPLE, "usernameAttribute", "uid", "groupDN", GROUPS, "groupnameAttribute", "cn"));
        // LdapConfiguration is built straight from a map, without the container. The upper-case
        // scheme is stripped from serverURL to give h:1, and the unparsable timeout "soon" becomes
        // -1.
        LdapConfiguration config = new LdapConfiguration(params);
        assertEquals("h:1", config.getServerHosts());
        assertEquals(-1, config.getConnectTimeout());
        params.put("serverHosts", "g:2");
        params.put("connectTimeout", "-5");
        // An explicit serverHosts wins over serverURL, and a negative timeout such as -5 is also
        // reported as -1.
        config = new LdapConfiguration(params);
        assertEquals("g:2", config.getServerHosts());
        assertEquals(-1, config.getConnectTimeout());
    }
}
