/*
 * Receives a mobile-auth result from the web page as URL-encoded JSON, parses it into
 * MobileAuthResult, posts it on CpEventBus, then clears the WebView history and navigates back.
 */
package jsbridge

import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.pay.mobile.MobileAuthResult
import com.meta.box.util.GsonUtil
import app.elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

    /**
     * 接收移动认证结果
     */
    @JavascriptInterface
    fun JsBridgeApi.mobileAuthResult(param: JSONArray): String {
        val mobileAuthJson = param.optString(0).takeIf { it.isNullOrEmpty().not() }
            ?: return errorResult(message = "function mobileAuthResult() params isBlank")
        // The payload arrives percent-encoded, so it is decoded before Gson parsing. A parse
        // failure returns an error before anything is posted or any navigation happens.
        val decodeJson = Uri.decode(mobileAuthJson)
        val data = GsonUtil.gsonSafeParse<MobileAuthResult>(decodeJson)
            ?: return errorResult(message = "function mobileAuthResult() params isNull")
        host.lifecycleScope.launch(Dispatchers.Main) {
            CpEventBus.post(data)

            // 返回
            host.webView.clearHistory()
            withContext(Dispatchers.Main) { host.navigateBack() }
        }
        return successResult()
    }
