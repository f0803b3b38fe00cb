package com.bea.p13n.common;

/**
 * The products whose licence is checked.
 */
public enum P13nProduct {
    CORE
}
