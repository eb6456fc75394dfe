// Stand-in for the carrier one-key login SDK's shared settings holder (not served by any registry):
// only the fields the app's own code reads; no carrier is ever detected here.
package config;

import java.util.concurrent.atomic.AtomicInteger;

public final class CarrierConfig {
    private CarrierConfig() {
    }

    /** The detected carrier ("CMCC", "CUCC", "CTCC"); none here. */
    public static volatile String carrierType = "";

    /** The SDK's version string, read only for its log lines. */
    public static volatile String sdkVersion = "";

    /** 1 while a pre-initialization runs, else 0. */
    public static final AtomicInteger preInitStatus = new AtomicInteger(0);

    /** State of the token request path: 2 while a login runs, 1 after a token, 0 after a failure. */
    public static final AtomicInteger accessState = new AtomicInteger(0);
}
