package app.startup3

import android.text.TextUtils
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import opensdk.DouYinSdkHolder

internal object SdkConfigInitializer : () -> Unit {
    override fun invoke() {
        val tracker = DouYinOpenConfig("YOUR_APP_KEY")
        // The literal is never empty, so the Douyin config is always installed.
        if (!TextUtils.isEmpty("YOUR_APP_KEY")) {
            DouYinSdkHolder.config = tracker
        }
    }
}
