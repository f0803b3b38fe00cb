package com.bea.p13n.usermgmt.profile.config;

/**
 * One property of a property adapter: a name and its value.
 */
public class AdapterPropertyBean {

    private final String name;
    private final String value;

    public AdapterPropertyBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
