package com.meta.android.bobtail.manager.config;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.SharedPrefUtil;

/**
 * Keeps the last ad business config text the platform sent, so it is there at the next start
 * before the new fetch returns.
 */
public final class AdBusinessConfigInfo {

    private static final String KEY_CONFIG_INFO = "ad_business_config_info";
    private static volatile String configInfo;

    private AdBusinessConfigInfo() {
    }

    public static void saveConfigInfo(String data) {
        configInfo = data;
        SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), KEY_CONFIG_INFO, data);
    }

    public static String getConfigInfoStr() {
        if (configInfo == null) {
            configInfo = SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_CONFIG_INFO, "");
        }
        return configInfo;
    }
}
