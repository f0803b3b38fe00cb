package com.bea.p13n.usermgmt.profile.ldap.internal;

import com.bea.p13n.entitlements.resource.P13nResource;
import com.bea.p13n.entitlements.service.P13nContextHandler;
import com.bea.p13n.i18n.UsermgmtExceptionTextFormatter;
import com.bea.p13n.security.CredentialItem;
import com.bea.p13n.security.Credentials;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.Map;

import javax.security.auth.login.CredentialNotFoundException;

import weblogic.management.EncryptionHelper;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Encapsulates the LDAP Configuration
 */
public class LdapConfiguration
{
  /**
   * Keys read by the map constructor. userDN, groupDN, usernameAttribute and groupnameAttribute
   * take further values under "-1", "-2", ... suffixes.
   */
  public static final String SERVER_URL = "serverURL";
  public static final String SERVER_HOSTS = "serverHosts";
  public static final String CONNECT_TIMEOUT = "connectTimeout";
  public static final String USE_SSL = "useSSL";  
  public static final String PRINCIPAL_USER = "principal";
  public static final String PRINCIPAL_CREDENTIAL = "principalCredential";
  public static final String USER_DN = "userDN";
  public static final String GROUP_DN = "groupDN";
  public static final String OBJECT_PROPERTY_SUBTREE_SCOPE = "objectPropertySubtreeScope";
  public static final String USERNAME_ATTRIBUTE = "usernameAttribute";
  public static final String GROUPNAME_ATTRIBUTE = "groupnameAttribute";
  public static final String DETECT_SINGLE_VALUE_FROM_SCHEMA = "detectSingleValueFromSchema";
  public static final String SINGLE_VALUE_SCHEMA_ATTRIBUTE = "singleValueSchemaAttribute";

  
  private String serverHosts = null;  // ldap server hosts, eg "host1,host2,host3"
  private boolean isSSL = false;      // whether SSL should be used for server communication
  private String [] userDNs = null;   // array of DNs
  private String[] groupDNs = null;   // array of DNs
  private boolean objectPropertySubtreeScope = false;
		  					// whether getObject[Type]Properties should search whole subtree
  private String [] userNameAttributes = null;   // array of attribute names that hold the username
  private String[] groupNameAttributes = null;  // array of attribute names that hold the group name
  private boolean detectSingleValueFromSchema = false;
  
  /**
   * -1 means no timeout is configured; LDAPDelegate then leaves the connection setup delay
   * unchanged.
   */
  private int connTimeout = -1;
  private String principalUser = null;
  private String principalCredential = null;
  private String authenticationType = null;
  private String groupUserNameAttribute = null;
  private String  userPasswordAttribute = null; 


  /**
   * Exception formatter
   */
  private static final UsermgmtExceptionTextFormatter
       exceptionFormatter = new UsermgmtExceptionTextFormatter();

  /**
   * No-arg constructor
   */
  public LdapConfiguration()
  {
  }

  /**
   * Constructor.
   * @param params maps each of "serverURL", "principal" etc. to a value.
   */
  public LdapConfiguration(final Map<String, String> params)
  {
	// A missing key parses as false, so SSL is on only when the value is "true", ignoring case.
	setSSL(Boolean.parseBoolean(params.get(USE_SSL)));  
	// serverHosts takes precedence over serverURL. If neither is present, setServerHosts throws.
	if(params.containsKey(SERVER_HOSTS))
		setServerHosts(params.get(SERVER_HOSTS));
	else
		setServerHosts(params.get(SERVER_URL));
	// DNs must be set before the name attributes, because the attribute setters compare their
	// length with getUserDNs() and getGroupDNs(). A missing userDN or groupDN makes the
	// constructor throw.
	setUserDNs(getMultiValueProperty(params, USER_DN));
	setGroupDNs(getMultiValueProperty(params, GROUP_DN));
    setObjectPropertySubtreeScope(Boolean.parseBoolean(params.get(OBJECT_PROPERTY_SUBTREE_SCOPE)));
    setUserNameAttributes(getMultiValueProperty(params, USERNAME_ATTRIBUTE));
	setGroupNameAttributes(getMultiValueProperty(params, GROUPNAME_ATTRIBUTE));
	setDetectSingleValueFromSchema(Boolean.parseBoolean(params.get(DETECT_SINGLE_VALUE_FROM_SCHEMA)));
    
    // A non-numeric or negative value is ignored, and the timeout stays -1.
    if (params.containsKey(CONNECT_TIMEOUT)) {
        try {
          setConnectTimeout(Integer.parseInt(params.get(CONNECT_TIMEOUT)));
        } catch (NumberFormatException ignore) {;}
    }
    setPrincipalUser(params.get(PRINCIPAL_USER));
    setPrincipalCredential(params.get(PRINCIPAL_CREDENTIAL));
  }

  /**
   * Gets the LDAP server hosts such as "host1,host2,host3" at which
   * the LDAP server should be contacted
   */
  public String getServerHosts()
  {
    return serverHosts;
  }
  
  /**
   * Gets the connection timeout.
   * @return the connection timeout or -1 if unset.
   */
  public int getConnectTimeout()
  {
    return connTimeout;
  }
  
  /**
   * Sets the connection timeout.
   * Ignore the argument if it is less than 0.
   */
  public void setConnectTimeout(int timeout)
  {
    if (timeout >= 0)
      connTimeout = timeout;
  }
  
  /**
   * Sets the LDAP server hosts such as "host1,host2,host3". 
   * If the argument starts with "ldap://"
   * then it will be stripped to form the actual hosts argument.
   * Other kinds of LDAP URLs are not supported.
   * @param urlOrHosts the LDAP URL or hosts string
   */
  public void setServerHosts(final String urlOrHosts)
  {
    if (urlOrHosts == null || urlOrHosts.length() == 0)
      throw new IllegalArgumentException(
                exceptionFormatter.LDAPconfigNullServerURL());
    this.serverHosts = urlOrHosts;
    if (serverHosts.toLowerCase().startsWith("ldap://"))
      this.serverHosts = serverHosts.substring(7, serverHosts.length());
  }
    
  /**
   * Sets the credential alias for contacting the LDAP server
   * @param ldapResource the type of LDAP resource
   * @param alias the credential alias name
   */
  public void setCredentialAlias(
        final P13nResource ldapResource, 
        final String alias)
  {
    // If no credential is stored under the alias, the principal user and credential keep their
    // previous values.
    try {
      CredentialItem cr = Credentials.getAliasResourceCredential(
                            getKernelID(), ldapResource, alias,
                            P13nContextHandler.EMPTY );
        setPrincipalUser(cr.getRemoteUser());
        setPrincipalCredential(String.valueOf(cr.getAttribute()));
    } catch (CredentialNotFoundException not_found) {
      // ignore
    }
  }

  /**
   * Gets the principal user (LDAP user) for contacting the LDAP server
   */
  public String getPrincipalUser()
  {
    return principalUser;
  }

  /**
   * Sets the principal user (LDAP user) for contacting the LDAP server
   */
  public void setPrincipalUser(final String user)
  {
    this.principalUser = user;
  }

  /**
   * Gets the principal credential (password) for contacting the LDAP server
   */
  public String getPrincipalCredential()
  {
    // The stored value may be encrypted. It is decrypted with the kernel identity on every read,
    // and the field keeps the encrypted form.
    if (EncryptionHelper.isEncrypted(principalCredential))
      return EncryptionHelper.decryptString(principalCredential.getBytes(), getKernelID());
    else
      return principalCredential;
  }

  /**
   * Sets the principal credential (password) for contacting the LDAP server
   */
  public void setPrincipalCredential(final String credential)
  {
    this.principalCredential = credential;
  }
 
  /**
   *  Gets the boolean value indicating whether SSL should be used
   */
  public boolean isSSL()
  {
    return this.isSSL;
  }

  /**
   *  Sets whether SSL should be used
   */
  public void setSSL(final boolean ssl)
  {
    this.isSSL = ssl;
  }

  /** 
   * Gets the Authentication Type for accessing LDAP such as "Simple" or "anonymous"
   */
  public String getAuthenticationType(){
    return this.authenticationType;
  }

  /** 
   * Sets the Authentication Type for accessing LDAP such as "Simple"
   * @param type authentication type
   */
  public void setAuthenticationType(final String type){
    this.authenticationType= type;
  }


  /**
   * Gets the array of user DN for locating and contacting
   * the LDAP server.
   */
  public String[] getUserDNs()
  {
    return this.userDNs;
  }

  /**
   * Sets the array of user DNs for locating and contacting
   * the LDAP server.
   * @param dns array of the LDAP DNs
   */
  public void setUserDNs(final String[] dns)
  {
	  // Null and empty arrays are rejected, so at least one DN is always present for a search.
	  if(dns == null || dns.length < 1)
		  throw new IllegalArgumentException("UserDN can't be empty");
	  this.userDNs = dns;
  }

  /**
   * Gets the array of group DNs for locating and contacting
   * the LDAP server.
   */
  public String[] getGroupDNs()
  {
    return this.groupDNs;
  }

  /**
   * Sets the array of group DNs for locating and contacting
   * the LDAP server.
   */
  public void setGroupDNs(final String[] dns)
  {
	  if(dns == null || dns.length < 1)
		  throw new IllegalArgumentException("GroupDN can't be empty");
	  this.groupDNs = dns;
  }
  
  public boolean isObjectPropertySubtreeScope() {
    return objectPropertySubtreeScope;
  }

  public void setObjectPropertySubtreeScope(final boolean subtreeScope) {
    this.objectPropertySubtreeScope = subtreeScope;
  }

  /**
   * Gets the array of user name attribute names
   */
  public String [] getUserNameAttributes()
  {
    return this.userNameAttributes;
  }

  /**
   * Sets the array of user name attribute names
   */
  public void setUserNameAttributes(final String[] attributes)
  {
	  // The length must equal the user DN count because LDAPDelegate pairs DN i with attribute i.
	  // User DNs must already be set, or the length check throws NullPointerException.
	  if(attributes == null || attributes.length < 1 || attributes.length != getUserDNs().length)
		  throw new IllegalArgumentException("UserNameAttribute can't be empty or has different size as userDNs");
	  this.userNameAttributes = attributes;
  }

  /**
   * Gets the array of group name attribute names
   */
  public String[] getGroupNameAttributes()
  {
    return this.groupNameAttributes;
  }

  /**
   * Sets the array of group name attribute names
   * @param attributes array of attribute names
   */
  public void setGroupNameAttributes(final String[] attributes)
  {
	  // The same pairing rule applies against the group DNs, which must already be set.
	  if(attributes == null || attributes.length < 1 || attributes.length != getGroupDNs().length)
		  throw new IllegalArgumentException("GroupNameAttribute can't be empty or has different size as groupDNs");
	  this.groupNameAttributes = attributes;
  }

  /**
   * Gets the name attribute name of group whose value is a list of users 
   */
  public String getGroupUserNameAttribute()
  {
    return this.groupUserNameAttribute;
  }

  /**
   * Sets the name attribute name of group whose value is a list of users 
   * @param attribute the name attribute name
   */
  public void setGroupUserNameAttribute(final String attribute)
  {
	  this.groupUserNameAttribute = attribute;
  }

  /**
   * Gets the name attribute name of user whose value is the password of the user 
   */
  public String getUserPasswordAttribute()
  {
    return this.userPasswordAttribute;
  }

  /**
   * Sets the name attribute name of user whose value is the password of the user 
   * @param attribute the name attribute name
   */
  public void setUserPasswordAttribute(final String attribute)
  {
	  this.userPasswordAttribute = attribute;
  }

  public boolean detectSingleValueFromSchema() {
    return detectSingleValueFromSchema;
  }

  public void setDetectSingleValueFromSchema(final boolean detect) {
    this.detectSingleValueFromSchema = detect;
  }
 
  /**
   * check if serverHosts, userDNs, groupDNs and the name attribute
   * properties are non-null
   */
  public boolean validate() {
	  // Only the no-arg constructor can leave these null, because the map constructor's setters
	  // reject null.
	  return serverHosts != null && userDNs != null && groupDNs != null 
	  	&& userNameAttributes != null && groupNameAttributes != null; 
  }
  

  /* collects the values of baseName, baseName-1, baseName-2, ... up to the first missing one */
  private String[] getMultiValueProperty(Map<String, String> props, String baseName)  {
	  ArrayList<String> values = new ArrayList<String>();
	  int index = 0;
	  String val = props.get(baseName);
	  if (val == null) return null; 
	  // The unsuffixed key is the first value, and suffixes start at "-1".
	  ++index;
	  while (val != null) {
		  values.add(val);
		  val = props.get(baseName + "-" + index++);
	  } 
	  if (values.isEmpty()) return null;	  
	  return values.toArray(new String[values.size()]);  
  }

  private AuthenticatedSubject kernelId = null;  
  /**
   * Obtained through a privileged action on first use, then reused by this instance for credential
   * lookup and decryption.
   */
  private AuthenticatedSubject getKernelID() {
    if (kernelId == null)
      kernelId = (AuthenticatedSubject) AccessController.doPrivileged(
                        PrivilegedActions.getKernelIdentityAction());
    return kernelId;
  }
}
