package jsbridge

import android.webkit.JavascriptInterface
import app.lanvador.ext.closeActivity
import app.lanvador.ext.closeAll
import app.lanvador.ext.copyTextToClipboard
import app.lanvador.ext.exitGame
import app.lanvador.ext.goBack
import app.lanvador.ext.goDetail
import app.lanvador.ext.goHomePage
import app.lanvador.ext.goUgcDetail
import app.lanvador.ext.isDownloaded
import app.lanvador.ext.isGameInstall
import app.lanvador.ext.isNativeTitleShow
import app.lanvador.ext.memberRechargeInGarvoBexClose
import app.lanvador.ext.openNative
import app.lanvador.ext.setNativeTitleShow
import app.lanvador.ext.setRefundOrderList
import app.lanvador.ext.setStatusBarBgColor
import app.lanvador.ext.setStatusBarShow
import app.lanvador.ext.setStatusBarTextColor
import app.lanvador.ext.showLogoffDialog
import app.lanvador.ext.showTextTipsDialog
import app.lanvador.ext.startDownload
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.model.pay.CommonMemberParams
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * JsBridgeApi - JS Bridge API 实现类
 */
class JsBridgeApi(internal val host: JsBridgeHelper) {

    /** Downloads started by the page with a game's info. */
    val downloadInteractorLazy = lazy { GlobalContext.get().get<GameLaunchInteractor>() }

    /** Game assist checks and launches asked for by the page. */
    val channelInteractorLazy = lazy { GlobalContext.get().get<LaunchGameInteractor>() }

    /** Downloads by game id whose events go back to the page. */
    val appInfoLazy = lazy { GlobalContext.get().get<GameDownloaderInteractor>() }

    /** What a page calls: its arguments come as the text of a JSON array. */
    @JavascriptInterface
    fun exec(methodName: String?, args: String?): String? = runBlocking { try { exec(methodName, args?.let { JSONArray(it) }) } catch (e: JSONException) { errorResult(message = e.toString()) } }

    suspend fun exec(methodName: String?, args: JSONArray?): String? {
        // A null or empty name gets error 10004 and nothing is invoked.
        if (methodName.isNullOrEmpty()) {
            return errorResult(10004,"params methodName not exist")
        }
        try {
            return withContext(Dispatchers.Main) { invokeMethod(methodName, args) }
        }catch (e: Exception){
            // Exceptions come back as error results; the code may be null.
            return errorResult(messageToThrowable(e)?.code,e.toString())
        }

    }

    /**
     * Runs the bridge function named methodName with the page's arguments. An unknown name gets
     * error 404.
     */
    suspend fun invokeMethod(methodName: String, args: JSONArray?): String {
        val params = args ?: JSONArray()
        return when (methodName) {
            // account
            "getUserInfo" -> getUserInfo(this)
            "getUserUUID" -> getUserUUID(this)
            "getRealNameDetail" -> getRealNameDetail(this)
            "goAccountSetting" -> goAccountSetting(this, params)
            "gotoLogin" -> gotoLogin(this)
            "showLogoffDialog" -> showLogoffDialog()
            "mobileAuthResult" -> mobileAuthResult(params)
            // share
            "share" -> share(params)
            "shareMetaApp" -> shareMetaApp(params)
            "shareText" -> shareText(params)
            "showSharePopup" -> showSharePopup()
            "copyTextToClipboard" -> copyTextToClipboard(params)
            // games
            "isGameInstall" -> isGameInstall(params)
            "isDownloaded" -> isDownloaded(params)
            "startDownload" -> startDownload(params)
            "goDetail" -> goDetail(params)
            "goUgcDetail" -> goUgcDetail(params)
            "exitGame" -> exitGame()
            // navigation and page
            "goBack" -> goBack()
            "closeActivity" -> closeActivity()
            "closeAll" -> closeAll()
            "goHomePage" -> goHomePage(params)
            "openNative" -> openNative(params)
            "isNativeTitleShow" -> isNativeTitleShow()
            "setNativeTitleShow" -> setNativeTitleShow(params)
            "setStatusBarBgColor" -> setStatusBarBgColor(params)
            "setStatusBarShow" -> setStatusBarShow(params)
            "setStatusBarTextColor" -> setStatusBarTextColor(params)
            "showTextTipsDialog" -> showTextTipsDialog(params)
            // pay and customer service
            "startPay" -> startPay(params)
            "memberRechargeInGarvoBexClose" -> memberRechargeInGarvoBexClose()
            "setRefundOrderList" -> setRefundOrderList(params)
            else -> errorResult(404, "method : $methodName not found")
        }
    }

    /** Pays for the member product the page describes as JSON in args[0]. */
    private suspend fun startPay(args: JSONArray): String {
        val json = args.optString(0).takeIf { it.isNotEmpty() }
            ?: return errorResult(message = "function startPay() params isBlank")
        val memberParams = GsonUtil.gsonSafeParse<CommonMemberParams>(json)
            ?: return errorResult(message = "function startPay() params isNull")
        withContext(Dispatchers.Main) { StartPayLambda(host, memberParams).start() }
        return successResult()
    }

    /** The answer the page gets on success: code 200 and the data, if any. */
    fun successResult(data: Any? = null): String {
        return JSONObject().apply {
            put("code", 200)
            put("msg", "success")
            if (data != null) put("data", data)
        }.toString()
    }

    /** The answer the page gets on failure; a null code reads as 500. */
    fun errorResult(code: Int? = null, message: String? = null): String {
        return JSONObject().apply {
            put("code", code ?: 500)
            put("msg", message ?: "")
        }.toString()
    }

    /** The bridge's own failure carried by e, if e is one. */
    private fun messageToThrowable(e: Throwable): JsBridgeException? = e as? JsBridgeException

    /** A failure with the code the page should get. */
    class JsBridgeException(val code: Int, message: String?) : Exception(message)
}
