/*
 * Receives results that the WeChat SDK delivers by intent and turns login responses into auth
 * results. The intent from onCreate or onNewIntent goes to the shared API's handleIntent with this
 * activity as the handler. The SDK then calls onReq or onResp. onResp reports login outcomes to
 * the auth module, only logs share and mini-program results, and then closes the activity.
 */
package com.meta.box.shequ.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.meta.auth.AuthModuleImpl
import com.meta.p4n.trace.L
import com.meta.router.interfaces.func.auth.bean.AuthResult
import com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM
import com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH
import com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import base.shared.component.wechat.WechatApiHolder

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val logTag = "WXEntryActivity"

    /**
     * Obtained from the shared holder on first access.
     */
    private val wxApi by lazy {WechatApiHolder.obtainApi()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Errors while handling the launch intent are logged, so activity creation still
        // completes.
        try {
            wxApi.handleIntent(intent, this)
        }catch (e:Throwable){
            L.e(e)
        }

        L.d(logTag,"收到Wx回调  onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApi.detach()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseResp: BaseReq) {
        try {
            L.d(logTag, "onReq:", baseResp.openId, baseResp.transaction)
        }catch (e:Exception){
            L.e(e)
        }
    }

    override fun onResp(baseResp: BaseResp) {
        // Checked against SDK constants: success, user cancel, and anything else as an error.
        val errCode = baseResp.errCode
        when (baseResp.type) {
            COMMAND_SENDAUTH -> {
                // Only success casts to the SendAuth response to read the login code. A cancel
                // carries no code, and any other error carries the SDK message, or an empty string
                // when it is null.
                val authResult =if (errCode == BaseResp.ErrCode.ERR_OK) {
                    val code = (baseResp as SendAuth.Resp).code
                    AuthResult.authOk("WX", code)
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    AuthResult.authCancel("WX")
                } else {
                    AuthResult.authError("WX", baseResp.errStr ?: "")
                }
                L.d(logTag, "微信登录 COMMAND_SENDAUTH code:$authResult")
                AuthModuleImpl.notifyAuthResult(authResult)
            }
            COMMAND_SENDMESSAGE_TO_WX -> {
                L.d(logTag, "微信分享 COMMAND_SENDMESSAGE_TO_WX " + errCode)
            }
            COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    L.d(logTag, "微信小APP COMMAND_LAUNCH_WX_MINIPROGRAM")
                }
            }
        }
        // Runs for every response type, including unmatched ones, so the activity closes after any
        // response. onReq does not close it.
        finish()
    }
}
