/*
 * Runs the mobile-points flow on one IO coroutine scope: a WebView that is never shown yields a
 * token and sequence id, and launched jobs then bind a phone, send an SMS code and confirm
 * payment. The token pair reaches mobilePointsParam only through the JS bridge callback built in
 * openMobilePointWebView, which also starts the recent-bound-number query. Each other entry point
 * launches one helper and returns its Job so the caller can cancel it.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import app.bindphone.EmptyBooleanIntCallback
import app.bindphone.FingerPrintCallbackAdapter
import app.bindphone.MobilePointsJsBridge
import app.webview.ErrorTrackingWebViewClient
import app.webview.WebViewConfigurator
import com.meta.box.data.model.pay.mobile.MobilePointsInfo
import com.meta.box.data.model.pay.mobile.MobilePointsParam
import com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class MobilePointsInteractor(
    private val metaApp: Application,
    val metaRepository: MetaApiService,
) {

    /**
     * Every job launched by this interactor is a child of this one scope.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Resolved from the Koin global context on first use, not at construction.
     */
    private val mobileFingerprintProvider by lazy { GlobalContext.get().get<H5PageConfigInteractor>() }

    private val mutableMobilePointsParam = MutableLiveData<MobilePointsParam>()
    val mobilePointsParam: MutableLiveData<MobilePointsParam> = mutableMobilePointsParam

    val mutableRecentBoundInfo = MutableLiveData<RecentBoundMobileInfo>()
    val recentBoundInfo: MutableLiveData<RecentBoundMobileInfo> = mutableRecentBoundInfo

    private val mutableMobilePointsInfo = MutableLiveData<MobilePointsInfo>()
    val mobilePointsInfo: MutableLiveData<MobilePointsInfo> = mutableMobilePointsInfo

    fun openMobilePointWebView() {
        // A failed URL lookup is logged instead of thrown, and the WebView load still runs with
        // the empty fallback.
        val url = try {
            mobileFingerprintProvider.getUrl(79L)
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
        val onGetRequestId: (String, String) -> Unit = { token, seqId ->
            Timber.i("loadMobilePointSession, $token")
            if (token.isNotEmpty() && seqId.isNotEmpty()) {
                mutableMobilePointsParam.postValue(
                    MobilePointsParam(token, seqId)
                )

                scope.launch {
                    queryRecentBoundMobile(this@MobilePointsInteractor)
                }
            }
        }
        // The WebView is created from the Application context and not added to any layout; page
        // script calls back through the bridge registered as MetaGameX.
        val webView = WebView(metaApp).apply {
            WebViewConfigurator.configure(this, -1)
            val bridge = MobilePointsJsBridge(FingerPrintCallbackAdapter(onGetRequestId))
            addJavascriptInterface(bridge, "MetaGameX")
            webViewClient = ErrorTrackingWebViewClient(EmptyBooleanIntCallback)
        }
        webView.loadUrl(url)
    }

    fun requestMobileBinding(
        mobile: String,
        sceneCode: String,
        callback: ((Boolean, Any?, Any?) -> Unit)?
    ): Job {
        return scope.launch {
            // A null callback becomes a no-op, so the query always has a callback to invoke.
            queryMobilePoints(mobile, sceneCode, callback ?: { _, _, _ -> })
        }
    }

    /** Binds [mobile] as the points phone; on success it becomes the recent bound number. */
    fun submitPhone(mobile: String, callback: (Boolean) -> Unit): Job =
        scope.launch { BindMobilePhoneCoroutine(this@MobilePointsInteractor, mobile, callback).invoke() }

    /** Sends the SMS code of order [orderNo] to [mobile]; the callback runs on the main thread. */
    fun sendSmsCode(orderNo: String?, sceneCode: String?, mobile: String?, callback: (Boolean, String) -> Unit): Job =
        scope.launch {
            MobileSmsCodeSender(orderNo.orEmpty(), sceneCode.orEmpty(), mobile.orEmpty(), this@MobilePointsInteractor, callback).send()
        }

    /** Confirms points order [orderNo] with the SMS code the user typed. */
    fun confirmPay(sceneCode: String?, orderNo: String?, smsCode: String, callback: (Boolean, String?) -> Unit): Job =
        scope.launch {
            SmsCodePayConfirmAction(orderNo.orEmpty(), smsCode, sceneCode.orEmpty(), this@MobilePointsInteractor, callback).confirm()
        }
}
