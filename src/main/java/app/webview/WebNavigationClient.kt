/*
 * Decides which WebView navigations leave the WebView. Non-http links and links whose last path
 * segment ends in .apk are given to the deep-link handler or to an external activity, and all
 * other links go to ErrorTrackingWebViewClient. The request-based overload only turns the request
 * into a string and delegates.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import logging.Logger2
import app.util6.ToastUtil2
import app.util6.WebViewUtils
import com.meta.box.R
import deeplink.MetaDeepLink

class WebNavigationClient(
    private val fragment: Fragment,
    callback: (success: Boolean, errorCode: Int) -> Unit
): ErrorTrackingWebViewClient(callback) {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request or a null url turns into the text "null", which is then handled like any
        // other string.
        val url = request?.url.toString()
        Logger2.i("shouldOverrideUrlLoading2: $url")
        return shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger2.i("shouldOverrideUrlLoading: $url")
        url?.apply {
            val uri = Uri.parse(url)
            val lastPath = uri.lastPathSegment.toString()
            if (!WebViewUtils.isHttpUrl(url) || lastPath.endsWith(".apk")) {
                if (WebViewUtils.isAppSchemeLink(url)) {
                    // requireActivity and requireContext throw if the fragment is not attached.
                    MetaDeepLink.handle(
                        fragment.requireActivity(),
                        fragment,
                        uri, DeepLinkFailureCallback(url)
                    )
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // The intent starts only if some activity resolves it, but true is still
                    // returned either way, so the WebView never loads these links.
                    if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                        fragment.startActivity(intent)
                    }
                }
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    class DeepLinkFailureCallback(private val url: String) : ((Uri) -> Unit) {
        /**
         * Given to MetaDeepLink.handle; when invoked, it logs the url it was built with and shows
         * the low_app_version_tips toast.
         */
        override fun invoke(uri: Uri) {
            Logger2.d("无法通过DeepLink进行跳转， %s", url)
            ToastUtil2.showToastRes(R.string.low_app_version_tips)
        }
    }
}
