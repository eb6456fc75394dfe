/*
 * Tracks whether a WebView main-frame load failed and reports the outcome once per page finish.
 * Both error callbacks funnel into the legacy onReceivedError overload, which records only
 * selected codes into shared fields. onPageFinished turns those fields into the callback's success
 * flag and then clears them, so an error counts only if it arrives before the finish of its load.
 * HTTP and SSL errors are only logged and never change the reported result.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import timber.log.Timber

open class ErrorTrackingWebViewClient(
    val callback: (success: Boolean, errorCode: Int) -> Unit
) : WebViewClient() {

    /**
     * Last reported outcome; it is also forced to false as soon as a qualifying error is recorded.
     */
    var loadSucceeded: Boolean = false
    var hasError: Boolean = false
    /**
     * Code of the most recent qualifying error, or 0 when none; the callback receives it.
     */
    var errorCode: Int = 0

    override
    fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Success means no qualifying error since the last finish. hasError and errorCode are reset
        // afterwards so the next load starts clean.
        loadSucceeded = !hasError
        callback(loadSucceeded, errorCode)
        hasError = false
        errorCode = 0
        Timber.i("onPageFinished: $url")
    }

    override
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.i("onPageStarted: $url")
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Subresource failures are ignored; a null request still proceeds, because null is not
        // equal to false.
        if (request?.isForMainFrame == false) return
        // A missing error yields code 0, which the overload below never treats as qualifying.
        val errorCode = error?.errorCode ?: 0
        val description = error?.description.toString()
        val urlString = request?.url.toString()
        onReceivedError(view, errorCode, description, urlString)
    }

    override
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        errorResponse?.let {
            val statusCode = errorResponse.statusCode
            Timber.e("onReceivedHttpError: called. %s", statusCode)
        }
    }

    // 处理证书错误: 交给默认处理, 不继续加载
    override
    fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        Timber.e("onReceivedSslError: called.")
    }

    override
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Timber.e("onReceivedError: $errorCode, description: $description, failingUrl: $failingUrl")
        // Only 409, 500 and above, or -2 mark the load as failed. For example, a 404 is logged,
        // but onPageFinished still reports success with code 0.
        if (errorCode == 409 || errorCode >= 500 || errorCode == -2) {
            this@ErrorTrackingWebViewClient.hasError = true
            this@ErrorTrackingWebViewClient.loadSucceeded = false
            this@ErrorTrackingWebViewClient.errorCode = errorCode
        }
    }
}
