/*
 * Handles a click on the Alipay verification option. It reports the click along with whether
 * Alipay is installed. It then opens the Alipay download page, or asks the dialog's view model to
 * select platform 0.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import app.util6.AppLaunchUtil

class AlipayVerifyClickListener(
    private val view: RealNameGameDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        val isAlipayInstalled = AppLaunchUtil.isAlipayInstalled(view.context)
        EventTracker.trackWithMap(
            EventCatalog.REAL_NAME_ALIPAY_CLICK,
            mapOf(
                "source" to view.source,
                "packagename" to view.getAppPackage(),
                "type" to 0,
                "alipay_install" to if (isAlipayInstalled) 0 else 1,
            )
        )
        if (!isAlipayInstalled) {
            AppLaunchUtil.openAlipayDownloadPage(view.context)
        } else {
            view.viewModel.selectPlatform(0)
        }
    }
}
