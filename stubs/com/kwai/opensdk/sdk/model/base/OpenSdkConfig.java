// Stand-in for the Kuaishou open SDK's OpenSdkConfig (not served by any registry): holds the
// settings the callers set; nothing reads them.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    private OpenSdkConfig() {
    }

    public static class Builder {
        public Builder setGoToMargetAppNotInstall(boolean go) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean go) {
            return this;
        }

        public Builder setSetClearTaskFlag(boolean set) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean set) {
            return this;
        }

        public Builder setShowDefaultLoading(boolean show) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig();
        }
    }
}
