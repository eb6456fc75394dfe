/*
 * Receives broadcasts and dispatches on the intent action to login, payment, payment-result,
 * web-schema and real-name handling. A login request either broadcasts a session login or requests
 * a game token, depending on whether a game id came with it. A payment request is either passed
 * whole as a JSON string to IntermodalPayProcessor, or built from separate extras and started on
 * the activity the processor holds. Payment results go to the processor's callback, and schema and
 * real-name updates are posted on CpEventBus.
 */
package app.gartevia

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.elvotec.CpEventBus
import logging.Logger2
import app.pay.AgentPayV1Controller
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.event.WebThirdSchemaEvent
import com.meta.box.data.model.pay.AgentPayV1Params

class IntermodalReceiver(val metaApplication: Application) : BroadcastReceiver() {

    /**
     * A null intent has a null action and ends in the final logging branch.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Logger2.instance.d("IntermodalReceiver Receiver: received")
        Logger2.instance.d("IntermodalReceiver action= %s", intent?.action)
        when (intent?.action) {
            MetaLoginBroadcastManager.loginReqAction -> {
                val gameId = intent!!.getStringExtra("gameId")
                // When the extra is missing, the token is not refreshed.
                val booleanExtra = intent.getBooleanExtra("refreshToken", false)
                Logger2.instance.d("IntermodalReceiver 登录请求,gameId: $gameId")
                val loginBroadcaster = LoginBroadcaster.instance()
                // A null and an empty game id both take the session path.
                if (gameId.isNullOrEmpty()) {
                    // no game id: fall back to the session login
                    Logger2.instance.i("session_mode")
                    loginBroadcaster.broadcastLogin(context, MetaLoginBroadcastManager.loginRespAction, null)
                } else {
                    Logger2.instance.i("token_mode")
                    // The token result goes to a TokenResultHandler that holds the context and
                    // this broadcaster.
                    loginBroadcaster.tokenInteractor.requestGameToken(
                        booleanExtra,
                        gameId,
                        TokenResultHandler(context, loginBroadcaster)
                    )
                }
            }
            MetaLoginBroadcastManager.payInitAction -> {
                //支付入口
                val payParam = intent!!.getStringExtra("extra_pay_json_data") ?: ""
                Logger2.instance.d("IntermodalReceiver 调起支付 %s", payParam)
                if (payParam.isEmpty()) {
                    // 支付参数为空，尝试解析单独的字段
                    val payProcessor = IntermodalPayProcessor.instance()

                    // If the processor holds no activity, the package name passed here is null.
                    val completeAccountExtra = payProcessor.launchCompleteAccount(
                        payProcessor.activityRef?.get()?.packageName
                    )
                    // When a complete account is needed, the message is reported and the method
                    // returns before any parameters are read.
                    if (completeAccountExtra) {
                        //需要完整用户账号
                        AgentPayV1Controller.instance(metaApplication)?.let {
                            // The instance is only checked for null, and the report is a call on
                            // the class itself. If instance returns null, nothing is reported.
                            AgentPayV1Controller.callMetaApiModCall(
                                "需要完善用户账号",
                                false,
                                true
                            )
                        }
                        return
                    }

                    // A missing count or price (the !! below) or a non-numeric string throws, and
                    // so does any exception from starting the payment or reporting it. All of
                    // these end in onFailure.
                    runCatching {
                        val pName = intent.getStringExtra("extra_name")
                        val pCode = intent.getStringExtra("extra_code")
                        val pNumber = intent.getStringExtra("extra_count")
                        val pPrice = intent.getStringExtra("extra_price")

                        val agentPayV1Params = AgentPayV1Params().apply {
                            this.pCode = pCode
                            this.pName = pName
                            this.gamePackageName = payProcessor.activityRef?.get()?.packageName
                            // Count and price arrive as strings and are parsed as integers; for
                            // example "2" and "600" give pCount 2 and pPrice 600.
                            pCount = pNumber!!.toInt()
                            this.pPrice = pPrice!!.toInt()
                        }

                        // If no activity is held, the payment is not started, but the recharge
                        // below is still reported.
                        payProcessor.activityRef?.get()?.let { act ->
                            AgentPayV1Controller
                                .instance(metaApplication)?.startAgentPayV1(
                                    act,
                                    metaApplication,
                                    agentPayV1Params
                                )
                        }

                        payProcessor.reportRecharge(agentPayV1Params.pPrice, "V1", null)

                    }.onFailure {
                        // A parse or start failure is reported to the caller as a parameter error.
                        AgentPayV1Controller.instance(metaApplication)?.let {
                            AgentPayV1Controller
                                .callMetaApiModCall("传入参数错误", false, true)
                        }
                    }
                } else {
                    //启动支付
                    IntermodalPayProcessor.instance().payWithAgent(
                        metaApplication,
                        payParam,
                        "MPG_PAY_SDK"
                    )
                }

            }
            MetaLoginBroadcastManager.payFillAction -> {
                //监听支付结果
                val instance = IntermodalPayProcessor.instance()
                // There is no onFailure here, so a failed read or cast is dropped without reaching
                // the callback.
                runCatching {
                    val serializableExtra = intent!!.getSerializableExtra("extra_map")
                    if (serializableExtra == null) {
                        // A missing map is still reported, as null, so the callback learns the
                        // result arrived.
                        instance.callback.accept(null)
                    } else {
                        // Generic types are erased, so only the HashMap type is checked. Any other
                        // Serializable throws and is swallowed by runCatching.
                        instance.callback.accept(serializableExtra as HashMap<String, String>)
                    }
                }
            }
            MetaLoginBroadcastManager.sdkSchemaAction -> {
                val schemaUrl = intent!!.getStringExtra("extra_web_schema")
                // TextUtils.isEmpty is true for both null and "", so an event is only posted for a
                // non-empty URL.
                if (!TextUtils.isEmpty(schemaUrl)) {
                    CpEventBus.post(WebThirdSchemaEvent(schemaUrl!!))
                }
            }
            MetaLoginBroadcastManager.realNameUpdateAction -> {
                // A missing age is sent as -1.
                val age = intent!!.getIntExtra("extra_age", -1)
                CpEventBus.post(RealNameUpdateEvent(age, 0))
            }
            else -> Logger2.instance.d("IntermodalReceiver Receiver:${intent?.action} not implementation")
        }
    }
}
