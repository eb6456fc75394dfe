// Stand-in for the Douyin OpenSDK's factory state (not served by any registry): the configuration
// set at start-up (douYinInit); the Douyin share is offered only once it is set.
package opensdk;

import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public final class DouYinSdkHolder {
    public static DouYinOpenConfig config;

    private DouYinSdkHolder() {
    }
}
