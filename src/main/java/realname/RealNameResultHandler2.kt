/*
 * Handles a real-name submission result for RealNameDialogFragment. It logs the result and reports
 * REAL_NAME_RESULT with the fragment's analytics parameters plus the result code. On code 200 it
 * posts a RealNameUpdateEvent through CpEventBus and dismisses the dialog. Any other code shows
 * the server message as a toast, or a default failure string when the message is null.
 */
package realname

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.ui.realname.RealNameDialogFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.util6.ToastUtil2
import timber.log.Timber

internal class RealNameResultHandler2(
    private val fragment: RealNameDialogFragment
) : (Any?) -> Unit {
    override fun invoke(fragmentContext: Any?) {
        // The cast is unchecked, so an argument that is not a DataResult throws ClassCastException
        // here.
        val result = fragmentContext as DataResult<RealNameAutoInfo>
        Timber.tag("RealNameDialogFragment")
        Timber.d(
            "realName result: ${result.code}, ${result.message}, ${result.data?.age}, process: ${kotlin.jvm.internal.AppHelpers.processInfo?.processName}"
        )


        EventTracker.trackWithMap(
            EventCatalog.REAL_NAME_RESULT,
            fragment.buildAnalyticsParams().apply {
                // A null code is reported to analytics as 200, but it still falls into the failure
                // branch below because null is not 200.
                put("code", result.code ?: 200)
            }
        )

        if (result.code == 200) {
            // A missing age or client is sent as -1 in the event.
            CpEventBus.post(
                RealNameUpdateEvent(
                    result.data?.age ?: -1,
                    result.data?.client ?: -1
                )
            )
            fragment.dismissAllowingStateLoss()
        } else {
            ToastUtil2.showToastIfNotEmpty(result.message ?: fragment.resources.getString
            (R.string.real_name_auth_failed))
        }
    }
}
