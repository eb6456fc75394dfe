// Stand-in for the Douyin OpenSDK's configuration (not served by any registry): the client key
// the app registers with.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
