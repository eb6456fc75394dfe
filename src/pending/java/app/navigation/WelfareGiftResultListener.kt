/*
 * Turns a fragment result into a call to the dismiss callback.
 */
package app.navigation

import android.os.Bundle
import com.meta.box.ui.detail.welfare.WelfareEnterGameDismissCallback

/** Fragment Result 监听器：收到结果后回调 */
class WelfareGiftResultListener(
    private val dismissCallback: WelfareEnterGameDismissCallback?,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // Neither the request key nor the result is read; a null callback makes this a no-op.
        dismissCallback?.invoke()
    }
}
