package com.meta.box.ui.mgs.invite

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.mgs.WXShareFinishEvent
import app.viewbinding.QqCallbackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import app.launch2.TSLaunch
import share.ShareHelper
import app.viewbinding.property.ActivityViewBindingProperty

class WXShareCallbackActivity : BaseActivity2() {

    private var shareTitle: String? = null
    private var gamePackageName: String? = null
    private var shareJumpUrl: String? = null
    private var shareSubtitle: String? = null
    private var shareIcon: String? = null
    private var shareFriend = true
    private var shareGameId: String? = null
    private var isMwGame = false
    private var isPause = false

    private val commonInteractor by inject<GameLaunchInteractor>()
    private val shareInteractor by inject<UniGameStatusInteractor>()

    private val binding by ActivityViewBindingProperty(this) { QqCallbackBinding.inflate(layoutInflater) }

    private val tSLaunch by lazy {
        TSLaunch()
    }

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareTitle = intent.getStringExtra("share_title")
        shareJumpUrl = intent.getStringExtra("share_jump_url")
        shareSubtitle = intent.getStringExtra("share_subtitle")
        shareIcon = intent.getStringExtra("share_icon")
        // A share needs a title. This early finish() comes before the game id and package are
        // read, so it does not go back to the game.
        if (shareTitle.isNullOrEmpty()) {
            finish()
            return
        }
        gamePackageName = intent.getStringExtra("share_game_package_name")
        shareFriend = intent.getBooleanExtra("is_share_friend", true)
        shareGameId = intent.getStringExtra("share_game_id") // 分享统计上传用的
        isMwGame = intent.getBooleanExtra("is_mw_game", false) // 分享统计上传用的
        // The share call runs on the IO dispatcher. lifecycleScope cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            if (shareFriend) {
                ShareHelper.share(ShareHelper.ShareChannel.WeChat, this@WXShareCallbackActivity, shareTitle ?: "", shareJumpUrl ?: "", shareSubtitle, shareIcon ?: "")
            } else {
                ShareHelper.share(
                    ShareHelper.ShareChannel.WeChatMoments,
                    this@WXShareCallbackActivity,
                    shareTitle ?: "",
                    shareJumpUrl ?: "",
                    shareSubtitle,
                    shareIcon ?: ""
                )
            }
        }
        // Registers so that a WXShareFinishEvent can close this page.
        EventBus.getDefault().register(this)
    }

    override fun finish() {
        if (isFinishing) return
        // Going back to the game is tried only when a game id or a package name is present. A non-numeric id
        // becomes null through toLongOrNull.
        if (shareGameId.isNullOrBlank() && gamePackageName.isNullOrBlank()) {
            super.finish()
            return
        }
        // MainScope outlives this activity, so going back to the game is not cancelled by finishing.
        MainScope().launch {
            shareInteractor.handleBackToGame(shareGameId?.toLongOrNull(), gamePackageName, isMwGame)
        }
        super.finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: WXShareFinishEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Coming back after the share screen was shown closes this page
        if (isPause) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause sets this, so the next resume closes the page even if no WXShareFinishEvent
        // arrives.
        isPause = true
    }
}
