/*
 * Supplies a payment SDK configuration. buildParams adds one JSON request holding key data, token,
 * uid, wallet package, pay info and device fields under ap_req, then hands on to the base class.
 * An exception while building skips ap_req but is recorded, so the base call still runs.
 */
package payconfig

import android.content.Context
import android.os.Process
import android.util.Base64
import base.BaseSdkConfig
import com.meta.box.data.interactor.CompositeTimedTask
import device.DeviceInfo
import keys.KeyCache
import kotlin.jvm.internal.AppHelpers
import org.json.JSONException
import org.json.JSONObject
import payment.BizContext
import stats.StatRecorder
import wallet.WalletApps
import java.util.HashMap

class AlipaySdkConfig : BaseSdkConfig() {
    @Throws(JSONException::class)
    override fun getSdkConfig(): JSONObject {
        return BaseSdkConfig.buildApiJson("sdkConfig", "obtain")
    }

    @Throws(JSONException::class)
    override fun buildParams(
        biz: BizContext?,
        bodyData: HashMap<String, String>,
        map: HashMap<String, String>
    ): String {
        // Collected apart and merged at the end, so a failure halfway leaves map without a partial
        // entry.
        val mtr_kv: HashMap<String, String> = HashMap()
        try {
            val keyData = KeyCache.load()
            val requestJson = JSONObject()
            var context: Context? = biz?.context
            if (context == null) {
                // When biz has no context, the application context from CompositeTimedTask is
                // used; the cast throws if delegates is not a Context, and the outer catch records
                // that.
                context = (CompositeTimedTask.getInstance().delegates as Context).applicationContext
            }
            val uFu = com.alipay.sdk.m.u.a_2.c(context, biz)
            val uOi = DeviceInfo.getOi(context, biz)
            requestJson.put(
                "ap_q",
                if (keyData != null) Base64.encodeToString(keyData.first as ByteArray, 3) else ""
            )
            requestJson.put("ap_link_token", if (biz != null) biz.linkToken else "")
            // If the uid lookup fails, the error is logged and a fixed value is used instead.
            val packageUid = try {
                Process.myUid()
            } catch (th: Throwable) {
                AppHelpers.logError(th)
                -200
            }
            requestJson.put("u_pd", packageUid.toString())
            // The first wallet candidate replaces this default; an empty list throws, and the
            // catch keeps the default.
            var packageName = "com.eg.android.AlipayGphone"
            try {
                packageName = WalletApps.candidates[0].packageName
            } catch (th: Throwable) {
                // Keep the default wallet package.
            }
            requestJson.put("u_lk", com.alipay.sdk.m.u.a_2.m(packageName).toString())
            // A null biz gives an underscore.
            requestJson.put("u_pi", (if (biz != null) biz.payInfo else "_").toString())
            requestJson.put("u_fu", uFu)
            requestJson.put("u_oi", uOi)
            mtr_kv.put("ap_req", requestJson.toString())
            val builder = StringBuilder()
            val apq = if (keyData != null) Base64.encodeToString(keyData.first as ByteArray, 3) else ""
            // Records the same ap_q string joined to uFu with a pipe.
            StatRecorder.record(biz, "biz", "ap_q", builder.append(apq).append("|").append(uFu).toString())
        } catch (e: Exception) {
            StatRecorder.recordException(biz, "biz", "APMEx1", e)
        }

        map.putAll(mtr_kv)
        AppHelpers.logDebug("mspl", "cf " + map)
        // The base class builds the final string from map, whether or not ap_req was added.
        return super.buildParams(biz, bodyData, map)
    }

    override fun isEnabled(): Boolean = true

    override fun getVersion(): String = "5.0.0"

}
