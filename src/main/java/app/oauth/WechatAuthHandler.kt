/*
 * Starts WeChat authorization through the injected IWXAPI. If WeChat is not installed, it shows a
 * toast when a context is given and stops. Otherwise it sends a SendAuth request for the
 * snsapi_userinfo scope.
 */
package app.oauth

import android.content.Context
import com.meta.box.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.util6.ToastUtil2
import login.AdapterBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WechatAuthHandler : AdapterBase(), KoinComponent {

    /**
     * Resolved from Koin on first access, with synchronized lazy initialization so that calls
     * racing on first use get one instance.
     */
    private val wxApi by inject<IWXAPI>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    /**
     * 发送微信授权请求
     */
    override fun login(context: Context?) {
        if (!wxApi.isWXAppInstalled) {
            context?.let {
                ToastUtil2.showLongToastRes(R.string.withdraw_wechat_not_install)
            }
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        wxApi.sendReq(req)
    }
}
