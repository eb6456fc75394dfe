/*
 * Receives the result of a third-party grant: on success it logs a grant event and starts
 * ThirdPlatformAuthCoroutine in the fragment's scope, otherwise it shows a failure toast.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameDisplayBean
import kotlinx.coroutines.launch
import app.util6.ToastUtil2

class RealNameGrantCallback(
    private val displayBean: RealNameDisplayBean,
    private val fragment: RealNameAssistFragment
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A result that is not a DataResult becomes null, so it takes the failure branch just as
        // an unsuccessful result does.
        val dataResult = result as? DataResult<Any>
        if (dataResult?.isSuccess == true) {
            EventTracker.trackWithPairs(
                EventCatalog.AUTH_SUCCESS_GRANT,
                "source" to displayBean.source, "type" to 0
            )

            // Tied to the fragment lifecycle, as is the refresh that invokeSuspend launches.
            fragment.lifecycleScope.launch {
                ThirdPlatformAuthCoroutine(fragment).invokeSuspend(dataResult, displayBean)
            }
        } else {
            ToastUtil2.showToastIfNotEmpty("授权失败")
        }
    }
}
