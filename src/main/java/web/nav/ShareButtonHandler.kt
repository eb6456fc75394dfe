/*
 * Handles the share button by logging a click event and building plain-text share content. The
 * content is a string resource appended to the fixed home URL, and it is sent through a system
 * chooser.
 */
package web.nav

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.view.View
import com.meta.box.R
import com.meta.box.ui.web.WebFragment
import logging.Logger2

/**
 * 点击了分享按钮
 * Shares the share text, prefixed with the home URL, through a chooser.
 */
class ShareButtonHandler(private val fragment: WebFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.SHARE_CLICK)
        try {
            val pageName = fragment.getString(R.string.web_meta_app_share_content)
            val pageUrl = "https://m.portal.example/" + pageName
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, pageUrl)
            shareIntent.type = "text/plain"
            fragment.startActivity(Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Throwable) {
            // Anything thrown while building or starting the chooser is logged and swallowed, so
            // the click never propagates an exception.
            Logger2.Default.error(e)
        }
    }
}
