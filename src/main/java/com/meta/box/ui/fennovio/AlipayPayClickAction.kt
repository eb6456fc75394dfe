/*
 * Handles a click that offers help-paying through Alipay. It checks whether any installed activity
 * can open the alipays scheme URI, then either shows a not-installed toast or launches the share
 * callback screen with the share text and channel 2, and logs the click.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.net.Uri
import android.view.View
import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import com.meta.box.ui.share.HelpPayShareCallbackActivity

class AlipayPayClickAction(
    private val fragment: AssistFennoVioFragment,
    private val shareTarget: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("alipays://platformapi/startApp")
        )
        // resolveActivity returns null when nothing handles the URI, so the share screen and the
        // event are reached only when a handler exists.
        if (intent.resolveActivity(context.packageManager) == null) {
            fragment.showToastRes(R.string.pay_not_install_alipay)
        } else {
            HelpPayShareCallbackActivity.launch(
                context = fragment.requireContext(),
                gamePkg = fragment.gamePkg,
                text = shareTarget,
                fromAssist = true,
                shareChannel = 2
            )
            EventTracker.trackEvent(EventCatalog.SHARE_PAY_CLICK, mapOf("source" to 2))
        }
    }
}
