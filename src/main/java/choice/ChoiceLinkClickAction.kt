/*
 * Opens the link of a tapped game item from the choice home list after tracking the tap. Network
 * URLs open as an in-app web page, and app scheme links go through the scheme jump parser. Any
 * other link is only logged.
 */
package choice

import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import app.navigation.WebNavigator
import app.pandora.AppHelper
import app.util6.WebViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import deeplink.SchemeJumpUtil2
import logging.Logger2

class ChoiceLinkClickAction(
    private val fragment: ChoiceHomeFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        pos: Int,
    ) {
        val item = fragment.gameAdapterLazy.value.getItemOrNull(pos)
        item?.let {
            AppHelper.trackChoiceLabelEvent(it, 3)
            val link = it.link
            // A null link leaves only the tracking event.
            link?.let { value ->
                if (URLUtil.isNetworkUrl(value)) {
                    WebNavigator.openWebPage(fragment = fragment, url = value)
                }else if (WebViewUtils.isAppSchemeLink(value)) {
                    SchemeJumpUtil2.parseUriAndJump(fragment.requireActivity(), fragment, Uri.parse(value), null)
                } else {
                    Logger2.log("not support schema url")
                }
            }
        }
    }
}
