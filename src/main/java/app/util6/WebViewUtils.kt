/*
 * Stateless WebView helpers: tearing a WebView down, classifying URLs, calling page JavaScript and
 * handing a URL to another app.
 */
package app.util6

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import logging.Logger2

object WebViewUtils {
    const val DEFAULT_FLAG = 0
    private val INNER_SCHEME = listOf("tel", "voicemail", "sms", "mailto", "geo", "google.streetview", "sampleapp")
    fun resetWebView(webView: WebView) {
        // The steps run in order: blank the page, drop queued callbacks, detach from the parent,
        // clear children, the interface and clients, and destroy last.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.handler?.removeCallbacksAndMessages(null)
        if (null != webView.parent) {
            val parent = webView.parent as ViewGroup
            parent.removeView(webView)
        }
        webView.removeAllViews()
        webView.removeJavascriptInterface("MetaX")
        webView.webChromeClient = null
        webView.webViewClient = WebViewClient()
        webView.destroy()
    }

    fun isAppSchemeLink(schemeUrl: String?): Boolean {
        val isScheme =
            !schemeUrl.isNullOrBlank() && !schemeUrl!!.lowercase().startsWith("http://") && !schemeUrl.lowercase().startsWith("https://") && schemeUrl.contains("://") && !schemeUrl.startsWith("://")
        if (isScheme) {
            return schemeUrl != null && schemeUrl.startsWith("sampleapp://app.example")
        }
        return false
    }

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http", true) || url.startsWith("https", true)
    }

    fun callJs(webView: WebView, jsMethod: String, vararg params: Any?) {
        var first = true
        val jsUrl = StringBuilder()
        jsUrl.append("javascript:")
        // Anything after the first "(" is dropped, so "foo(1)" becomes "foo(". Each argument is
        // quoted in its string form, so callJs(w, "onResult", 1, null) loads
        // javascript:onResult('1','null').
        if (jsMethod.contains("(")) {
            jsUrl.append(jsMethod.substring(0, jsMethod.indexOf("(") + 1))
        } else {
            jsUrl.append(jsMethod).append("(")
        }
        params.forEach {
            if (first) {
                first = false
            } else {
                jsUrl.append(",")
            }
            jsUrl.append("'").append(it).append("'")
        }
        jsUrl.append(")")
        Logger2.d("App.loadJs=${jsUrl}")
        webView.loadUrl(jsUrl.toString())
    }

    //打开浏览器查看
    fun openExternalUrl(activity: FragmentActivity, url: String) {
        runCatching {
            val webPage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = webPage
            }
            // The resolve check avoids starting an intent that no app can handle, and runCatching
            // absorbs any other exception.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }
}
