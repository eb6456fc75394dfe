package app.startup3

import android.text.TextUtils
import app.core.SubscribeTracker
import app.core.subscribeTracker

internal object SdkConfigInitializer : () -> Unit {
    override fun invoke() {
        val tracker = SubscribeTracker()
        // The literal is never empty, so the tracker is always installed.
        if (!TextUtils.isEmpty("YOUR_APP_KEY")) {
            subscribeTracker = tracker
        }
    }
}
