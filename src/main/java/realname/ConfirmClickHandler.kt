/*
 * Logs a confirm click with the navigation source and type 1, then either opens the download page
 * when AppLaunchUtil's install check returns false or selects platform 1 on the fragment's view
 * model.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.realname.RealNameDialogFragment
import app.util6.AppLaunchUtil

class ConfirmClickHandler(
    private val fragment: RealNameDialogFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val event = EventCatalog.REALNAME_CONFIRM_CLICK
        val source = fragment.navArgs.extraFrom
        EventTracker.trackWithMap(event, mapOf("source" to source, "type" to 1))

        val ctx = fragment.requireContext()
        if (!AppLaunchUtil.isAlipayInstalled(ctx)) {
            AppLaunchUtil.openAlipayDownloadPage(fragment.requireContext())
        } else {
            fragment.viewModel.selectPlatform(1)
        }
    }
}
