/*
 * Close handler for the assist real-name page. It either finishes the activity or hides the form
 * and shows a notice with finish and retry actions. Both paths first track a close event.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.realname.RealNameDisplayBean

class RealNameBackClick(private val bean: RealNameDisplayBean, private val fragment: RealNameAssistFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Sources 7 and 8 always close the page; source 1 does so when the operate config says so
        val finishDirectly = bean.source == 7 || bean.source == 8 || (bean.source == 1 && AlipayInstallChecker.shouldFinishDirectly())
        // Reports 99 only when a source other than 7 or 8 finishes directly, which means source 1
        // with action "1"; otherwise it reports the real source.
        val eventSource = if (bean.source != 7 && bean.source != 8 && finishDirectly) 99 else bean.source

        EventTracker.trackEvent(EventCatalog.REAL_NAME_CLOSE_CLICK, mapOf("source" to eventSource, "packagename" to fragment.packageName, "type" to 0))
        if (finishDirectly) {
            fragment.requireActivity().finish()
        } else {
            fragment.hideRealNameView()
            // For source 1 the leave button reads "later" or "quit" per the config; other sources
            // use the quit-pay label.
            fragment.showSimpleNotice(R.drawable.icon_real_account_logout_tips, "", bean.message, if (bean.source == 1) if (AlipayInstallChecker.isLaterButtonAction()) fragment.getString(R.string.real_name_btn_later) else fragment.getString(R.string.real_name_btn_quit) else fragment.getString(R.string.real_name_btn_quit_pay), fragment.getString(R.string.real_name_btn_continue_auth), RealNameFinishAction(bean, fragment), RealNameRetryAction(bean, fragment), true, true)
        }
    }
}
