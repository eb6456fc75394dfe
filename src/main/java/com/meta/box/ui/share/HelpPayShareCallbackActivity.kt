/*
 * Shares a piece of text from a game through WeChat or Alipay, then hands the user back to the
 * game. Launcher.launch packs the package name, text and channel into the intent. onCreate reads
 * them and sends a WeChat text share when the channel is 1, or an Alipay text request otherwise.
 * The screen closes on a share-finish event from EventBus or when it resumes after a pause. finish
 * then asks UniGameStatusInteractor to return to the game if a package name was read.
 */
package com.meta.box.ui.share

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.alipay.share.sdk.openapi.APAPIFactory
import com.alipay.share.sdk.openapi.APMediaMessage
import com.alipay.share.sdk.openapi.APTextObject
import com.alipay.share.sdk.openapi.SendMessageToZFB
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.mgs.WXShareFinishEvent
import com.meta.box.data.model.share.AliPayShareFinishEvent
import app.viewbinding.QqCallbackBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import share2.ShareUtil
import app.viewbinding.property.ActivityViewBindingProperty

class HelpPayShareCallbackActivity : BaseActivity2() {

    /**
     * Stays null when the text is empty, because it is read only after that check, so finish then
     * skips the return to the game.
     */
    private var gamePackageName: String? = null
    private var shareTitle: String? = null
    private var shareText: String = ""
    /**
     * 1 selects WeChat and any other value selects Alipay; a missing extra also counts as 1.
     */
    private var shareChannel: Int = 1

    private val shareInteractor: UniGameStatusInteractor by inject()

    /**
     * Lazy, so the Alipay client is built only when a channel other than 1 actually sends a
     * request.
     */
    private val aliPayApi by lazy { APAPIFactory.createZFBApi(applicationContext, "YOUR_ALIPAY_APP_ID", false) }

    companion object Launcher {
        fun launch(
            context: Context,
            gamePkg: String,
            text: String,
            fromAssist: Boolean,
            shareChannel: Int
        ) {
            val intent = Intent(context, HelpPayShareCallbackActivity::class.java)
            intent.putExtra("share_game_package_name", gamePkg)
            intent.putExtra("share_text", text)
            intent.putExtra("share_channel", shareChannel)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("share_from_assist", fromAssist)
            context.startActivity(intent)
        }

        fun launchWithoutAssist(
            context: ContextWrapper,
            gamePackageName: String, shareText: String, shareChannel: Int
        ) {
            launch(context, gamePackageName, shareText, false, shareChannel)
        }
    }

    private val binding by ActivityViewBindingProperty(this) { QqCallbackBinding.inflate(layoutInflater) }
    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareTitle = intent.getStringExtra("share_title")
        shareText = intent.getStringExtra("share_text") ?: ""
        shareChannel = intent.getIntExtra("share_channel", 1)
        // Empty or missing text ends the screen before any share is sent and before EventBus
        // registration.
        if (shareText.isEmpty()) {
            finish()
            return
        } else {
            gamePackageName = intent.getStringExtra("share_game_package_name")
            intent.getBooleanExtra("share_from_assist", false)
            if (shareChannel == 1) {
                ShareUtil.shareWechatText(this, 1, shareText)
            } else {
                val textObject = APTextObject()
                textObject.text = shareText

                val message = APMediaMessage()
                message.title = shareTitle
                message.mediaObject = textObject

                val req = SendMessageToZFB.Req()
                req.message = message
                aliPayApi.sendReq(req)
            }
        }

        EventBus.getDefault().register(this)
    }

    override fun finish() {
        // Stops a second call, since a finish event and onResume can both reach here; only the
        // first call starts the return to the game.
        if (isFinishing) return
        // Going back to the game runs only for a non-blank package. It uses its own MainScope, so it is
        // not tied to this activity's lifecycle.
        gamePackageName.takeIf { !it.isNullOrBlank() }?.let {
            MainScope().launch {
                shareInteractor.handleBackToGame(null, it, false)
            }
        }
        super.finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Either finish event closes the screen, and the guard in finish makes any later call do
     * nothing.
     */
    @Subscribe
    fun onEvent(event: WXShareFinishEvent) {
        finish()
    }

    @Subscribe
    fun onEvent(event: AliPayShareFinishEvent) {
        finish()
    }

    // Set once the share target has taken over; coming back closes this screen.
    private var paused = false

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after onCreate sees paused as false and keeps the screen. The resume
        // after the share app has covered it closes it: create, resume, pause on opening WeChat,
        // resume on return, finish.
        if (paused) finish()
    }

}
