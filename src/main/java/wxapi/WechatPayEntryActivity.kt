/*
 * Base activity for WeChat payment callbacks: it creates and registers its own IWXAPI in onCreate
 * and routes each intent to onReq or onResp. Only a PayResp is forwarded, as a WechatPayFinish
 * event with errCode and extData on the EventBus. Any response finishes the activity, while
 * requests are only logged.
 */
package wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meta.box.data.model.pay.WechatPayFinish
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import logging.Logger2

/**
 * 微信支付回调Activity
 */
abstract class WechatPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val logTag = IWXAPIEventHandler::class.java.simpleName

    /**
     * Null until onCreate assigns it, which is why every use is a safe call.
     */
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)
        Logger2.instance.tag(logTag).log("onCreate")
    }

    override fun onDestroy() {
        // Detaches the SDK handle before the activity's own teardown.
        wxApi?.detach()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent return the latest one instead of the
        // launching intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
        Logger2.instance.tag(logTag).log("onNewIntent")
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(req: BaseReq?) {
        Logger2.instance.tag(logTag).log("onReq")
    }

    // 微信返回结果的回调
    override fun onResp(resp: BaseResp) {
        Logger2.instance.tag(logTag).log("onResp")
        val code = resp.errCode
        if (resp is PayResp) {
            EventBus.getDefault().post(WechatPayFinish(code, resp.extData))
            Logger2.instance.tag(logTag).log("MOD_PAY微信支付返回code:$code")
        }
        // Finishes after any response, PayResp or not.
        finish()
    }


}
