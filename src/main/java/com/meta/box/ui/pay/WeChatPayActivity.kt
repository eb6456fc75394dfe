/*
 * Sends a WeChat Pay request built from the launch intent's extras, then closes when a result
 * event arrives or the user comes back to this screen. onCreate registers with the greenrobot
 * EventBus, fills a PayReq and sends it through the injected IWXAPI. A WechatPayFinish event is
 * relayed to CpEventBus as a FennoVioResultEvent before finishing. Every close goes through the
 * overridden finish, which starts handleBackToGame when gamePkgName is set, and onDestroy removes
 * the registration made in onCreate.
 */
package com.meta.box.ui.pay

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.pay.FennoVioResultEvent
import com.meta.box.data.model.pay.WechatPayFinish
import app.viewbinding.RootBinding as ActivityPayAlipayBinding
import com.meta.box.function.metaverse.KoinHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.elvotec.CpEventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import app.viewbinding.property.ActivityViewBindingProperty

class WeChatPayActivity : BaseActivity2() {

    /**
     * Stays false through the first onResume, so the screen only closes on a resume that follows a
     * pause.
     */
    private var paused = false

    private val binding by ActivityViewBindingProperty(this) {
        ActivityPayAlipayBinding.bind(layoutInflater.inflate(R.layout.activity_pay_alipay, null, false))
    }

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    private val wxApi: IWXAPI by KoinHolder.injectLazy(IWXAPI::class.java)

    private val paymentInteractor by inject<UniGameStatusInteractor>()

    private var gamePkgName: String? = null

    /**
     * handleBackToGame is launched without waiting, so super.finish runs before it completes. On
     * the no-extras path gamePkgName is still null, and no return to the game happens.
     */
    override fun finish() {
        if (!gamePkgName.isNullOrBlank()) {
            Logger2.i("WXPay-----finish-$gamePkgName")
            GlobalScope.launch {
                paymentInteractor.handleBackToGame(null, gamePkgName ?: "", false)
            }
        }
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the extras check, so even the early finish leaves a
        // registration for onDestroy to remove.
        EventBus.getDefault().register(this)

        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }

        // The key read here is gamePkgName, not the gamePackageName used by AliPayActivity.
        gamePkgName = bundle.getString("gamePkgName")

        val request = PayReq()
        request.appId = "WECHAT_APP_ID_PLACEHOLDER"
        request.packageValue = "Sign=WXPay"
        request.partnerId = bundle.getString("partnerId")
        request.prepayId = bundle.getString("prepayId")
        request.nonceStr = bundle.getString("nonceStr")
        request.timeStamp = bundle.getString("timeStamp")
        request.sign = bundle.getString("sign")
        request.extData = bundle.getString("extData")
        // The payment outcome does not come back from this call. It arrives later as a
        // WechatPayFinish event.
        wxApi.sendReq(request)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * WeChat's error code and extData fill the first two fields, and the fixed 2 sits where
     * AliPayActivity passes 1.
     */
    @Subscribe
    fun onEvent(event: WechatPayFinish) {
        Logger2.i("WXPay-----WechatPayFinish-$event")
        CpEventBus.post(
            FennoVioResultEvent(
                event.errCode,
                event.extData,
                2
            )
        )
        finish()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Coming back after WeChat took the foreground closes this screen
        if (paused) {
            // A close from here posts no FennoVioResultEvent, because only onEvent reports an
            // outcome.
            finish()
        }
    }
}
