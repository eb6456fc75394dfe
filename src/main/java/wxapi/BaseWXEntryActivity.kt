/*
 * Base activity receiving WeChat SDK callbacks: the injected IWXAPI dispatches each incoming
 * intent, at creation or on a new intent, to onReq or onResp on this handler. A show-message
 * request opens MainActivity with the message's extInfo as its data URI. Responses run in
 * lifecycleScope: auth results are serialized and passed to the OAuth callback, share results
 * resume the game by transaction and post a share-finished event, and every branch finishes the
 * activity.
 */
package wxapi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.oauth.OauthManager2
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.WXAuthResult
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.mgs.WXShareFinishEvent
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.GsonUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.greenrobot.eventbus.EventBus
import logging.Logger2

abstract class BaseWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Injected lazily with Koin, so the first access happens inside a share response.
     */
    private val authInteractor: UniGameStatusInteractor by inject()
    private val wxApi: IWXAPI by inject()
    private val resultBus: OauthManager2 by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        wxApi.handleIntent(intent, this)
    }


    override fun onDestroy() {
        super.onDestroy()
        wxApi.detach()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance must handle the new intent too, or that callback would be lost.
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (req is ShowMessageFromWX.Req) {
                val wxMsg = req.message
                val messageExt = wxMsg.messageExt
                Logger2.instance.log("DevLog_WXEntryActivity: msg : $wxMsg, extInfo : $messageExt")

                // A null extInfo leaves the data URI null, so MainActivity opens without one.
                val uri = messageExt?.let { Uri.parse(it) }
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP brings an existing MainActivity forward by closing activities above it
                // in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.data = uri
                startActivity(intent)
            }
        }
        // Finishes for every request type, so this entry activity never stays on screen.
        finish()
    }


    override fun onResp(resp: BaseResp) {
        Logger2.instance.log("wechat-onResp-%s-%s-%s", resp.type, resp.errCode, resp)
        lifecycleScope.launch {
            when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    // 定义授权回调返回获取到的code
                    val data = when (resp.errCode) {
                        // An ERR_OK auth response is cast to SendAuth.Resp to read its code;
                        // cancel maps to authCancel and any other error code to authError with
                        // errStr.
                        BaseResp.ErrCode.ERR_OK -> WXAuthResult.authOk((resp as SendAuth.Resp).code)
                        BaseResp.ErrCode.ERR_USER_CANCEL -> WXAuthResult.authCancel()
                        else -> WXAuthResult.authError(resp.errStr ?: "")
                    }
                    // 分发回调处理结果
                    val json = GsonUtil.gson.toJson(data)
                    // The JSON result is wrapped in an OauthResponse with 2 and delivered through
                    // runOnMainThread.
                    resultBus.callback.runOnMainThread { onSuccess(OauthResponse(2, json)) }
                    finish()
                }
                // The safe cast means a response of another class skips handleBackToGame but still
                // posts the share-finished event.
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                    (resp as? SendMessageToWX.Resp)?.let { resp ->
                        resp.transaction?.let { transactionId ->
                            authInteractor.handleBackToGame(null, transactionId, false)
                        }
                    }
                    EventBus.getDefault().post(WXShareFinishEvent())
                    finish()
                }
                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                    val miniProgramResp = resp as WXLaunchMiniProgram.Resp
                    finish()
                }
                else -> finish()
            }
        }

    }
}
