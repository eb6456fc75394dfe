package com.meta.android.bobtail.manager.bean;

import org.json.JSONObject;

/**
 * Splash ad settings from the business config: whether the standard splash layout is used.
 */
public class SplashAdConfigBean {
    private static final String JSON_KEY_STANDARD = "standard";

    private boolean standard = true;

    /**
     * Returns null for null input; a missing "standard" reads as true (the standard layout).
     */
    public static SplashAdConfigBean fromJson(JSONObject source) {
        if (source == null) {
            return null;
        }
        SplashAdConfigBean bean = new SplashAdConfigBean();
        bean.standard = source.optBoolean(JSON_KEY_STANDARD, true);
        return bean;
    }

    public boolean isStandard() {
        return standard;
    }
}
