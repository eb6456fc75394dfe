/*
 * Bridges share requests from the web page to native sharing. share parses a JSON WebShareParam
 * and picks a ShareUtil helper by its shareType. shareText sends plain text straight to a fixed QQ
 * or WeChat activity. shareMetaApp passes the raw array to the host. Each entry returns
 * successResult once the work is dispatched, not when sharing finishes.
 */
package jsbridge

import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.share.WebShareParam
import com.meta.box.data.model.share.WebShareType
import com.meta.box.util.GsonUtil
import app.intent.ComponentNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import share2.ShareUtil

    /**
     * 分享
     */
    @JavascriptInterface
    fun JsBridgeApi.share(param: JSONArray): String {
        // A missing or empty first element returns an error before any parsing.
        val shareJson = param.optString(0).takeIf { it.isNullOrEmpty().not() }
            ?: return errorResult(message = "function share() params shareJson isBlank")
        val shareParam = GsonUtil.gsonSafeParse<WebShareParam>(shareJson)
            ?: return errorResult(message = "function share() params isNull")

        // Sharing is launched on the host's lifecycle scope on the main thread, so the call
        // returns before any share screen opens.
        host.lifecycleScope.launch(Dispatchers.Main) {
            shareParam.apply {
                // A shareType matching none of the four known types does nothing, yet the call
                // still reports success.
                if (shareType == WebShareType.Wechat.type) {
                    ShareUtil.shareWechatFriend(
                        host.getActivity(),
                        title,
                        desc,
                        imgUrl,
                        targetUrl,
                        host.fragment.pageType
                    )
                } else if (shareType == WebShareType.Moments.type) {
                    ShareUtil.shareWechatMoments(
                        host.getActivity(),
                        title,
                        desc,
                        imgUrl,
                        targetUrl,
                        host.fragment.pageType
                    )
                } else if (shareType == WebShareType.QQ.type) {
                    ShareUtil.shareQqFriend(host.getActivity(), title, desc, imgUrl, targetUrl, host.fragment.pageType)
                } else if (shareType == WebShareType.Qzone.type) {
                    ShareUtil.shareQqZone(host.getActivity(), title, desc, imgUrl, targetUrl, host.fragment.pageType)
                }
            }
        }
        return successResult()
    }

    @JavascriptInterface
    suspend fun JsBridgeApi.shareMetaApp(param: JSONArray): String {
        // The whole array is passed on unparsed, as its JSON text.
        host.shareMetaApp(param.toString())
        return successResult()
    }

    @JavascriptInterface
    suspend fun JsBridgeApi.shareText(param: JSONArray): String {
        val type = param.optString(0)
        val text = param.optString(1)

        // Only "qq" and "wechat" map to a target. Any other type leaves componentName null, sends
        // nothing and still returns success.
        val componentName = when (type) {
            "qq" -> ComponentNames.qqJumpActivity
            "wechat" -> ComponentNames.weChatShareActivity
            else -> null
        }

        val ctx = host.getActivity()

        componentName?.let { component ->
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.type = "text/plain"
                setComponent(component)
                // Setting both the component and its package sends the text to that one app
                // instead of showing a chooser.
                setPackage(component.packageName)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            ctx.startActivity(intent)
        }
        return successResult()
    }

    @JavascriptInterface
    fun JsBridgeApi.showSharePopup(): String = successResult()
