/*
 * Opens the banner's target URL, read from the view model, when the banner header is tapped. Web
 * URLs open in the in-app web page. App-scheme links are handed to the scheme jump utility.
 * Anything else is only logged, and a null URL does nothing.
 */
package app.subscribe.board

import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import logging.Logger2
import app.navigation.WebNavigator
import deeplink.SchemeJumpUtil2
import app.util6.WebViewUtils

class BannerClickListener(
    private val fragment: HomeSubscribeBoardFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.viewModel.jumpUrl?.let {
            when {
                URLUtil.isNetworkUrl(it) -> {
                    WebNavigator.openWebPage(fragment, url = it)
                }
                WebViewUtils.isAppSchemeLink(it) -> {
                    var uri = Uri.parse(it)
                    // A link whose category_id is missing or empty gets category_id=8115 appended.
                    // A link that already has a value keeps it unchanged.
                    if (uri.getQueryParameter("category_id").isNullOrEmpty()) {
                        uri = uri.buildUpon().appendQueryParameter(
                            "category_id",
                            "8115"
                        ).build()
                    }
                    SchemeJumpUtil2.parseUriAndJump(fragment.requireActivity(), fragment, uri, null)
                }
                else -> {
                    Logger2.log("not support schema url")
                }
            }
        }
    }
}
