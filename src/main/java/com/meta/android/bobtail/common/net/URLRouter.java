/*
 * Builds full endpoint URLs from a relative path: platform paths pass through
 * AdSdkConfigHolder.getExchangeUrl, while log paths get a fixed prefix.
 */
package com.meta.android.bobtail.common.net;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

public class URLRouter {

    public static String getPlatformAddress(String url) {
        return AdSdkConfigHolder.getInstance()
                .getExchangeUrl("https://platform.example/platformAd/" + url);
    }

    public static String getLogServerAddress(String url) {
        return "https://log-server.example/log/" + url;
    }

}
