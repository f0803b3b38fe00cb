package com.bea.p13n.license;

import com.bea.p13n.common.P13nProduct;

import weblogic.license.LicenseService;

/**
 * Checks with the server's licence service that a product is licensed.
 */
public class LicenseHelper {

    private static final LicenseHelper instance = new LicenseHelper();

    public static LicenseHelper getInstance() {
        return instance;
    }

    /**
     * @throws IllegalStateException when the product is not licensed
     */
    public void checkLicense(P13nProduct product) {
        if (!LicenseService.isLicensed(product.name())) {
            throw new IllegalStateException("The product " + product + " is not licensed");
        }
    }
}
