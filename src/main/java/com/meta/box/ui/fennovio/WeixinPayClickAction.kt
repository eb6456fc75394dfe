/*
 * Handles a click that offers help-paying through the com.tencent.mm app. If that package is
 * found, it launches the share callback screen with the share text and channel 1 and logs the
 * click; otherwise it shows a not-installed toast.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import com.meta.box.ui.share.HelpPayShareCallbackActivity

class WeixinPayClickAction(
    private val fragment: AssistFennoVioFragment,
    private val shareTarget: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        // getPackageInfo throws when the package is absent. Any Throwable is caught and turned
        // into null, which is treated as not installed.
        val packageInfo = try {
            fragment.requireContext().packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: Throwable) {
            null
        }
        if (packageInfo == null) {
            fragment.showToastRes(R.string.pay_not_install_weixin)
        } else {
            HelpPayShareCallbackActivity.launch(
                context = fragment.requireContext(),
                gamePkg = fragment.gamePkg,
                text = shareTarget,
                fromAssist = true,
                shareChannel = 1
            )
            EventTracker.trackEvent(EventCatalog.SHARE_PAY_CLICK, mapOf("source" to 1))
        }
    }
}
