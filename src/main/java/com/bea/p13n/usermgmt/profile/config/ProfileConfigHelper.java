package com.bea.p13n.usermgmt.profile.config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the application's profile configuration, META-INF/p13n-profile-config.xml on the class
 * path.
 */
public class ProfileConfigHelper {

    public static final String PROFILE_CONFIG = "META-INF/p13n-profile-config.xml";

    /**
     * @return the property adapters of the profile configuration, or null when there is none
     * @throws IllegalArgumentException when the configuration cannot be read
     */
    public static PropertyAdapterBean[] getPropertyAdapters() {
        URL url = Thread.currentThread().getContextClassLoader().getResource(PROFILE_CONFIG);
        if (url == null) {
            return null;
        }
        Element root;
        try (InputStream in = url.openStream()) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read " + url, e);
        }
        List<PropertyAdapterBean> adapters = new ArrayList<PropertyAdapterBean>();
        NodeList adapterElements = root.getElementsByTagName("property-adapter");
        for (int i = 0; i < adapterElements.getLength(); i++) {
            Element adapter = (Element)adapterElements.item(i);
            NodeList propElements = adapter.getElementsByTagName("adapter-property");
            AdapterPropertyBean[] props = new AdapterPropertyBean[propElements.getLength()];
            for (int j = 0; j < props.length; j++) {
                Element prop = (Element)propElements.item(j);
                props[j] = new AdapterPropertyBean(text(prop, "name"), text(prop, "value"));
            }
            adapters.add(new PropertyAdapterBean(text(adapter, "ejb-jndi"), text(adapter, "property-mapping"),
                    text(adapter, "credential-alias"), props));
        }
        return adapters.toArray(new PropertyAdapterBean[adapters.size()]);
    }

    /* the text of the element's first child element of that name, or null when it has none */
    private static String text(Element parent, String name) {
        NodeList found = parent.getElementsByTagName(name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
    }
}
