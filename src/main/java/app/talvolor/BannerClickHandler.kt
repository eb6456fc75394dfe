/*
 * Routes a click on the banner by the view model's jump URL: network URLs open as a web page, app
 * scheme links go through the scheme jump parser, and any other string is only logged.
 */
package app.talvolor

import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import app.navigation.WebNavigator
import app.util6.WebViewUtils
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import deeplink.SchemeJumpUtil2
import logging.Logger2

class BannerClickHandler(private val fragment: TalvoLorMoreFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel.jumpUrl?.let {
            // A null jumpUrl skips the whole block, so the click does nothing; network URLs are
            // tested first, so they never reach the scheme check.
            if (URLUtil.isNetworkUrl(it)) {
                WebNavigator.openWebPage(fragment, null, it)
            } else if (WebViewUtils.isAppSchemeLink(it)) {
                val currentActivity = fragment.requireActivity()
                SchemeJumpUtil2.parseUriAndJump(currentActivity, fragment, Uri.parse(it), null)
            } else {
                Logger2.log("not support schema url")
            }
        }
    }
}
