/*
 * Click handler for the Alipay option. It logs a click event with the source, game package, type 0
 * and whether Alipay is installed. Then it either opens the download page or selects platform 0 in
 * the view model.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppLaunchUtil
import com.meta.box.data.model.realname.RealNameDisplayBean

class RealNameInstallClick(
    private val bean: RealNameDisplayBean,
    private val fragment: RealNameAssistFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        val isAlipayInstalled = AppLaunchUtil.isAlipayInstalled(context)
        val event = EventCatalog.realNameAlipayClick
        val source = bean.source
        val gamePackageName = fragment.packageName
        val realNameType = 0
        // alipay_install is reported inverted: 0 means installed, 1 means not installed.
        val aliPayInstall = if (isAlipayInstalled) 0 else 1
        EventTracker.trackWithMap(
            event,
            mapOf(
                Pair("source", source), Pair("packagename", gamePackageName),
                Pair("type", realNameType), Pair("alipay_install", aliPayInstall)
            )
        )
        if (!isAlipayInstalled) {
            AppLaunchUtil.openAlipayDownloadPage(fragment.requireActivity())
        } else {
            fragment.realNameViewModel.selectPlatform(realNameType)
        }
    }
}
