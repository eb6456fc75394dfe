package app.startup3

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig

internal object SdkConfigInitializer : () -> Unit {
    override fun invoke() {
        // The SDK keeps the config only when its client key is not empty.
        DouYinOpenApiFactory.init(DouYinOpenConfig("YOUR_APP_KEY"))
    }
}
