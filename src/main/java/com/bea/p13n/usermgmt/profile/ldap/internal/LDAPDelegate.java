package com.bea.p13n.usermgmt.profile.ldap.internal;

import com.bea.p13n.i18n.UsermgmtExceptionTextFormatter;
import com.bea.p13n.i18n.UsermgmtLogger;
import com.bea.p13n.util.debug.Debug;

import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSchema;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSchema;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPSocketFactory;

import weblogic.security.SSL.SSLSocketFactory;

/**
 * Reads user and group entries from the configured directory. All calls on one instance share a
 * single connection that is opened on first use.
 */
public class LDAPDelegate {

  private static final Debug debug = Debug.getInstance(LDAPDelegate.class);

  private static final UsermgmtExceptionTextFormatter
       exceptionFormatter = new UsermgmtExceptionTextFormatter();
  private LdapConfiguration configuration = null;
  private LDAPConnection conn = null;  
  private boolean detectSingleValueFromSchema;
  /**
   * Filled from the server only when schema detection is on. It decides whether an attribute comes
   * back as a single String.
   */
  private LDAPSchema ldapSchema = new LDAPSchema();
 
  public LDAPDelegate(LdapConfiguration config) {
    configuration = config;
    detectSingleValueFromSchema = config.detectSingleValueFromSchema();
  }
  
  /**
   * Gets all user properties for a given user.
   * Return an empty map if no properties found.
   * For a property of multiple values, it returns the values as a collection.
   */
  public Map<String,Object> getUserProperties(String userName)
    throws Exception
  {
    if (userName == null)
      throw new IllegalArgumentException(
                exceptionFormatter.propertyNameCannotBeNull());

    String[] DNs = configuration.getUserDNs();
    String[] nameAttributes = configuration.getUserNameAttributes();
    Map<String,Object> props = getObjectProperties(userName, DNs, nameAttributes);
    // An unknown name is logged but is not an error. The caller gets the empty map.
    if (props.size() <= 0)
      UsermgmtLogger.entityNotFoundInLdap("USER", userName);
    return props;
  }

  /**
   * Gets all group properties for a given group.
   * Return an empty map if no properties found.
   * For a property of multiple values, it returns the values as a collection.
   */
  public Map<String,Object> getGroupProperties(String groupName)
    throws Exception
  {
    if (groupName == null)
      throw new IllegalArgumentException(
               exceptionFormatter.propertyNameCannotBeNull());

    String[] DNs = configuration.getGroupDNs();
    String[] nameAttributes = configuration.getGroupNameAttributes();
    Map<String,Object> props = getObjectProperties(groupName, DNs, nameAttributes);
    if (props.size() <= 0)
      UsermgmtLogger.entityNotFoundInLdap("GROUP", groupName);
    return props;
  }
  
  /**
   * DNs[i] is searched with nameAttrNames[i], so both arrays are indexed together. The search
   * stops at the first DN that yields any attribute. For name "jo*" and attribute "uid", the
   * filter is "uid=jo\2a".
   */
  protected Map<String,Object> getObjectProperties(String name, 
		  		String[] DNs, String[] nameAttrNames)
    throws Exception
  {
    String filter;

    int i = 0;
    Map<String,Object> props;
    StringBuilder queryStr = new StringBuilder();
    do {
      queryStr.delete(0, queryStr.length());
      queryStr.append(nameAttrNames[i]).append('=').append(escapeFilterValue(name));
      filter = queryStr.toString();
      // A directory error on any DN ends the whole lookup rather than moving on to the next DN.
      try {
    	  props = getEntryAttributes(DNs[i], filter, null);
      } catch (LDAPException e) {
        UsermgmtLogger.cannotGetObjectProperties(name, e.toString(), e);
        throw new Exception( 
            exceptionFormatter.cannotGetObjectProperties(name, e.toString()));
      }
      i++;  //search more DNs until we find name
    } while (i < DNs.length && props.size() <= 0);
    return props;  
  }

  /* escape the characters with a special meaning in an LDAP search filter value */
  private static String escapeFilterValue(String value) {
    if (value == null)
      return value;
    StringBuilder escaped = new StringBuilder(value.length());
    for (int j = 0; j < value.length(); j++) {
      char c = value.charAt(j);
      switch (c) {
        case '\\': escaped.append("\\5c"); break;
        case '*': escaped.append("\\2a"); break;
        case '(': escaped.append("\\28"); break;
        case ')': escaped.append("\\29"); break;
        case '\0': escaped.append("\\00"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  /* return all attributes if attrs is null; otherwise return attributes
  * in attrs string array. 
  */
  
  private Map<String,Object> getEntryAttributes(String base, String filter, String[] attrs)
    throws LDAPException
  {
	  // If several entries match, same-named attributes overwrite each other, and the last entry
	  // returned wins.
	  HashMap<String,Object> properties = new HashMap<String,Object>();
	  LDAPConnection ld = getConnection();
	  // Only direct children of the base DN are searched unless subtree scope is configured.
	  int scope = LDAPConnection.SCOPE_ONE;
	  if (configuration.isObjectPropertySubtreeScope())
	      scope = LDAPConnection.SCOPE_SUB;
	  if (debug.ON)
		debug.out("search LDAP from baseDN: " + base +
	        " filter: " + filter + " attrs: " + attrs);
	  LDAPSearchResults results = ld.search( base,
	          scope, filter, attrs, false);
	  while (results.hasMoreElements()) {
	      LDAPEntry entry = results.next();
	      if (attrs != null) {
	    	  // Only the first requested attribute name is read.
	    	  LDAPAttribute attr = entry.getAttribute(attrs[0]);
	    	  if (attr != null)
	    		  properties.put(attrs[0], getAttributeStringValues(attr));
	    	  continue;  //go to next LDAPEntry
	      }
	      LDAPAttributeSet attrSet = entry.getAttributeSet();
	      Enumeration attrEnum = attrSet.getAttributes();
	      while(attrEnum.hasMoreElements()) {
	    	  LDAPAttribute attr = (LDAPAttribute) attrEnum.nextElement();
	    	  properties.put(attr.getName(), getAttributeStringValues(attr));
	      }
	  }
	  return properties;
  }

  /**
   * Sets the shape callers see: a String for a single value, otherwise a List of Strings. Without
   * schema detection this goes by count, so an attribute that gains a second value changes type.
   * With detection it follows the schema and returns the first value; an attribute that the schema
   * does not name goes by count.
   */
  private Object getAttributeStringValues(LDAPAttribute attr) {
      String[] values = attr.getStringValueArray();
      boolean singleValue = false;
      LDAPAttributeSchema schemaAttr = null;
      if (detectSingleValueFromSchema)
        schemaAttr = ldapSchema.getAttribute(attr.getName());
      if (schemaAttr != null) {
        singleValue = schemaAttr.isSingleValued();
      } else {
        if (values.length == 1)
          singleValue = true;
      }
      if (singleValue)
        return values[0];
      return Arrays.asList(values);
  }
  
  /**
   * Synchronized so that concurrent first calls open only one connection; later calls return that
   * same object once it has connected. Connection failures are logged and rethrown as
   * RuntimeException.
   */
  protected synchronized LDAPConnection getConnection() {
    try {
        if (conn == null) {
        	String hosts = configuration.getServerHosts();
        	String authid = configuration.getPrincipalUser();
        	String authpw = configuration.getPrincipalCredential();
        	if (configuration.isSSL()) {
        		conn = new LDAPConnection(new LDAPSSLSocketFactory());
        	}
        	else {
        		conn = new LDAPConnection();
        	}
        	// A negative timeout means unset, so the library's own setup delay is kept.
        	if (configuration.getConnectTimeout() >= 0)
        		conn.setConnSetupDelay(configuration.getConnectTimeout());            	           	           
        	// A host without its own port is reached on the default port, 636 for SSL.
        	conn.connect(hosts, configuration.isSSL() ? 636 : LDAPConnection.DEFAULT_PORT, authid, authpw);
	        if (debug.ON)
				debug.out("Connected to LDAP server: "+
						conn.getHost() + ":" + conn.getPort());
	        // The schema is fetched once, right after connecting. If that fails, detection is
	        // switched off for this instance and values fall back to the count rule.
	        if (detectSingleValueFromSchema) {
	          try {
	            ldapSchema.fetchSchema(conn);
	          } catch (LDAPException e) {
	            if (debug.ON)
	              debug.out("Fetch schema failed: assume multi-valued", e);
	            detectSingleValueFromSchema = false;
	          }
	        }
        }
    } catch (LDAPException e) {
        // Not kept, so that the next call connects again and fetches the schema.
        conn = null;
        UsermgmtLogger.cannotGetLDAPdirContext(e.toString(), e);
        throw new RuntimeException(
        		exceptionFormatter.cannotGetLDAPdirContext(e.toString()));
    } 
    return conn;
  }

  /**
   * Disconnects the shared connection when the delegate is collected. A disconnect failure has no
   * caller to report to and is dropped.
   */
  protected void finalize() throws Throwable {
    try {
      if (conn != null && conn.isConnected())
    	  conn.disconnect();
    } catch (LDAPException e) {
      ;
    }
    super.finalize();
  }
  
  /**
   * Adapts the platform's SSL socket factory to the LDAP library's socket factory interface.
   */
  private static class LDAPSSLSocketFactory implements LDAPSocketFactory {
	
	private SocketFactory factory;
	
	public LDAPSSLSocketFactory() {
		factory = SSLSocketFactory.getDefault();
	}

	public Socket makeSocket(String host, int port) throws LDAPException {
		try {
	      SSLSocket socket = (SSLSocket) factory.createSocket(host, port);
	      // Runs the handshake now, so TLS failures surface from connect as CONNECT_ERROR with the
	      // original exception as cause.
	      socket.startHandshake();
	      return socket;						
		} catch (Exception e) {
			LDAPException ex = new LDAPException(e.getMessage(),LDAPException.CONNECT_ERROR);
			ex.initCause(e);
			throw ex;
		}
	}
	
  }

}
