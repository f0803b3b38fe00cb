package com.bea.p13n.entitlements.service;

/**
 * Context given with an entitlement or credential request.
 */
public class P13nContextHandler {

    /**
     * A context that holds nothing.
     */
    public static final P13nContextHandler EMPTY = new P13nContextHandler();
}
