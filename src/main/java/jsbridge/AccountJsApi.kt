/*
 * Top-level handlers that JsBridgeApi.invokeMethod calls for account requests from the page. Each
 * one reads state from the bridge's host and returns the JSON text built by successResult or
 * errorResult. getUserInfo and getUserUUID read the current snapshot of the host interactor's
 * userInfoData. getRealNameDetail waits on a web service call. The two navigation handlers report
 * success once navigation has been started.
 */
package jsbridge

import android.webkit.JavascriptInterface
import logging.Logger2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.HashMap

/**
 * 获取实名认证信息
 */
@JavascriptInterface
suspend fun getRealNameDetail(bridge: JsBridgeApi): String {
    Logger2.log("current Thread name = ${Thread.currentThread().name}")
    val helper = bridge.host

    // A failed request returns code 500, because errorResult is called without a code.
    val result = helper.webService.realNameDetail() as DataResult<RealNameAutoInfo?>
    if (!result.isSuccess()) {
        return bridge.errorResult(message = "realNameDetail request failed")
    }
    val dataMap = HashMap<String, Any?>()
    // On null data the map stays empty, so JS still gets a success result with data
    // "{}".
    if (result.isSuccess() && result.data != null) {
        val info = result.data!!
        dataMap["uuid"] = info.uuid
        dataMap["verifyStatus"] = info.verifyStatus
        dataMap["age"] = info.age
        // The page reads the source under the key realNameSource, but the value comes from the
        // info's client field.
        dataMap["realNameSource"] = info.client
    }
    // The map is serialized to text first, so the page gets "data" as a JSON string such as
    // "{\"uuid\":...}", not as a nested object.
    return bridge.successResult(data = GsonUtil.gson.toJson(dataMap))
}

/**
 * 获取用户信息
 */
@JavascriptInterface
fun getUserInfo(bridge: JsBridgeApi): String {
    Logger2.log("current Thread name = ${Thread.currentThread().name}")
    val helper = bridge.host

    // A null snapshot gives code 500 with "userInfo not exist".
    val userInfo = helper.interactor.userInfoData.value
    return if (userInfo != null) {
        bridge.successResult(data = GsonUtil.gson.toJson(userInfo))
    } else {
        bridge.errorResult(message = "userInfo not exist")
    }
}

/**
 * 获取用户 UUID
 */
@JavascriptInterface
fun getUserUUID(bridge: JsBridgeApi): String {
    Logger2.log("current Thread name = ${Thread.currentThread().name}")
    val helper = bridge.host

    val userInfo = helper.interactor.userInfoData.value
    // Unlike getUserInfo, a missing user still gets code 200: the uuid is null, so successResult
    // leaves out the "data" key.
    return bridge.successResult(data = userInfo?.uuid)
}

/**
 * 跳转到账号设置页面
 */
@JavascriptInterface
suspend fun goAccountSetting(bridge: JsBridgeApi, args: JSONArray): String {
    // An argument list of [41] selects BOOKING_ACTIVITIES. An empty list or a non-numeric first
    // item reads as -1 and selects COMPLETE_ACCOUNT.
    val loginSource = if (args.optInt(0, -1) == 41) LoginSource.BOOKING_ACTIVITIES else LoginSource.COMPLETE_ACCOUNT
    val helper = bridge.host

    // The success answer is sent only after execute returns on Main. If execute throws, exec turns
    // the exception into an error result.
    withContext(Dispatchers.Main) { GoAccountSettingCoroutine(helper, loginSource).execute() }
    return bridge.successResult()
}

/**
 * 跳转到登录页面
 */
@JavascriptInterface
suspend fun gotoLogin(bridge: JsBridgeApi): String {
    val helper = bridge.host

    helper.navigateLogin()
    return bridge.successResult()
}
