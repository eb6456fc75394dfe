// Stand-in for the carrier one-key login SDK's configuration manager (not served by any registry):
// a plain singleton; callers only fetch it.
package config;

public final class CarrierConfigManager {
    private static final CarrierConfigManager INSTANCE = new CarrierConfigManager();

    private CarrierConfigManager() {
    }

    public static CarrierConfigManager getInstance() {
        return INSTANCE;
    }
}
