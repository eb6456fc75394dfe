package com.meta.android.bobtail.manager.config;

/**
 * Where the SDK and its views get the ad business settings.
 */
public final class AdBusinessGlobalConfigHelper {

    private AdBusinessGlobalConfigHelper() {
    }

    public static IAdBusinessGlobalConfig getInstance() {
        return AdBusinessGlobalConfigImpl.getInstance();
    }
}
