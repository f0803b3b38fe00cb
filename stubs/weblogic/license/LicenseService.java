// Stand-in for the application server's licence service, which can't be had here. It always
// refuses: no key, setting or product is licensed by it.
package weblogic.license;

public class LicenseService {

    /**
     * @return false, for every product
     */
    public static boolean isLicensed(String product) {
        return false;
    }
}
