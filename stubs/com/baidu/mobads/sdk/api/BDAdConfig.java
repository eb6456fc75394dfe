// Stand-in for the Baidu ad SDK's BDAdConfig (not served by any registry): takes the settings;
// init does nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
