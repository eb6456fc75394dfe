/*
 * Handles the Alipay button on the real-name page. It tracks a click event with the source,
 * package (empty when null) and type. If Alipay is missing it opens the download page; otherwise
 * it selects platform 1.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppLaunchUtil
import com.meta.box.ui.realname.RealNameFragment

class AlipayInstallClick(private val fragment: RealNameFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        var alipayInstalled = 1
        if (!AppLaunchUtil.isAlipayInstalled(fragment.requireContext())) {
            alipayInstalled = 0
        }

        val map = mutableMapOf<String, Any?>()
        map.put("source", fragment.args.extraFrom)
        var packageName = fragment.args.extraStringPkgName
        if (packageName == null) packageName = ""
        map.put("packagename", packageName)
        map.put("type", fragment.args.extraType)
        // The reported flag is the inverse of the local one: installed (1) reports 0, and missing
        // (0) reports 1.
        map.put("alipay_install", alipayInstalled xor 1)
        EventTracker.trackEvent(EventCatalog.REAL_NAME_ALIPAY_CLICK, map)
        if (alipayInstalled == 0) {
            AppLaunchUtil.openAlipayDownloadPage(fragment.requireContext())
        } else {
            fragment.viewModel.selectPlatform(1)
        }
    }
}
