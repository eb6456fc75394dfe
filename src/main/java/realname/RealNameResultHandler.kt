/*
 * Handles the third-party auth result. On success it logs an event with the fragment's source and
 * type arguments and asks the view model to refresh the real-name detail; otherwise it shows a
 * failure toast.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.realname.RealNameFragment

class RealNameResultHandler(private val fragment: RealNameFragment) : Function1<DataResult<*>?, Unit> {
    override fun invoke(result: DataResult<*>?) {
        // A null result counts as a failure.
        if (result?.isSuccess() == true) {
            val source = fragment.args.extraFrom
            val type = fragment.args.extraType
            EventTracker.trackWithPairs(
                EventCatalog.realNameAuthSuccess,
                "source" to source,
                "type" to type
            )
            fragment.viewModel.refreshRealNameDetailAfterThirdPlatform(result)
        } else {
            ToastUtil2.showToastIfNotEmpty("授权失败")
        }
    }
}
