/*
 * Handles a third-party authorization result. A successful DataResult is tracked with type 1 and
 * passed on to refresh the real-name details. A null or failed result only shows the failure
 * toast.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.realname.RealNameDialogFragment

class AuthResultHandler(private val fragment: RealNameDialogFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as DataResult<*>?
        if (result?.isSuccess == true) {
            EventTracker.trackEvent(EventCatalog.REAL_NAME_AUTH_RESULT, "source" to fragment.navArgs.extraFrom, "type" to 1)
            fragment.viewModel.refreshRealNameDetailAfterThirdPlatform(result)
            return
        }
        ToastUtil2.showToastIfNotEmpty("授权失败")
    }
}
