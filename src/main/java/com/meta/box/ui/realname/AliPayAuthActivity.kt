/*
 * Runs an Alipay authorisation for a caller, reports the outcome and then closes itself. start
 * packs the auth info and an optional game package into the intent. onCreate reads them back and,
 * on an IO coroutine, calls the SDK and parses its result string. It then posts a
 * ThirdPlatformAuthEvent, updates the game's status when a package was given, tracks an analytics
 * event and finishes. onDestroy cancels the scope, so a result that arrives after that is dropped.
 */
package com.meta.box.ui.realname

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseActivity2
import com.alipay.sdk.app.AuthTask
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.ThirdPlatformAuthEvent
import app.viewbinding.RootBinding as ActivityPayAlipayBinding
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import android.content.Intent
import app.elvotec.CpEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.inject
import app.viewbinding.property.ActivityViewBindingProperty

class AliPayAuthActivity : BaseActivity2() {

    private val binding by ActivityViewBindingProperty(this) {
        ActivityPayAlipayBinding.bind(layoutInflater.inflate(R.layout.activity_pay_alipay, null, false))
    }

    /**
     * SupervisorJob stops one failed child from cancelling the whole scope, and the IO dispatcher
     * keeps the SDK call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val interactor: UniGameStatusInteractor by inject()

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras there is nothing to authorise, so the activity closes at once; either
        // extra may still be null.
        val bundle = intent.extras ?: return finish()
        val authInfo = bundle.getString("extra_auth_info")
        val gamePackageName = bundle.getString("extra_game_package_name")
        scope.launch {
            val authResult = AuthTask(this@AliPayAuthActivity).authV2(authInfo, true)
            // Stops here if onDestroy cancelled the scope while the SDK call was running, so no
            // event is posted for a destroyed screen.
            ensureActive()
            Logger2.i("返回的授权结果=$authResult")
            val resultStatus = authResult["resultStatus"]
            val result = authResult["result"]
            val memo = authResult["memo"]

            val resultMap = HashMap<String, String>()
            // Splits the result into key=value pairs: "result_code=200&auth_code=abc" gives
            // result_code→200 and auth_code→abc. A piece that does not split into exactly two
            // parts on '=' is skipped.
            result?.split("&")?.forEach { value ->
                val pair = value.split("=")
                if (pair.size == 2) {
                    resultMap[pair[0]] = pair[1]
                }
            }
            // Success needs resultStatus "9000" and result_code "200". It posts the auth code with
            // status 200 and yields result type 0; any other outcome posts -1 with the memo and
            // yields 1.
            val authResultType = if ("9000" == resultStatus && resultMap.containsKey("result_code") && resultMap["result_code"] == "200") {
                val authCode = resultMap["auth_code"]
                CpEventBus.post(ThirdPlatformAuthEvent(200, "", "1", authCode, gamePackageName))
                0
            } else {
                // 其他状态值则为授权失败
                Logger2.i("授权失败 $memo")
                CpEventBus.post(ThirdPlatformAuthEvent(-1, memo, "1", null, gamePackageName))
                1
            }

            // 更新游戏授权状态
            if (!gamePackageName.isNullOrBlank()) {
                interactor.handleBackToGame(null, gamePackageName, false)
            }
            // The tracked type is 0 for an authorisation made for a game package and 1 when no
            // package was given.
            val idType = if (!gamePackageName.isNullOrBlank()) {
                0
            } else {
                1
            }
            val idReason = memo ?: "未知结果"
            EventTracker.trackEvent(
                EventCatalog.ALIPAY_AUTH_RESULT,
                "type" to idType,
                "result" to authResultType,
                "reason" to idReason
            )
            finish()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Opens the Alipay authorisation with the given auth info; the game package is null when
         * not launched for a game.
         */
        fun start(context: Context, authInfo: String?, gamePackageName: String?) {
            val intent = Intent(context, AliPayAuthActivity::class.java)
            // These keys must match the ones onCreate reads back.
            intent.putExtra("extra_auth_info", authInfo)
            intent.putExtra("extra_game_package_name", gamePackageName)
            context.startActivity(intent)
        }
    }
}
