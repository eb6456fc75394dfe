/*
 * Reads the share details from the launching intent and, when a title is present, starts a QQ
 * friend share or a QZone share through ShareHelper. The QQ result comes back in onActivityResult,
 * which hands it to Tencent.onActivityResultData with a QqShareCallbackListener and then closes
 * the activity. postShareResult turns a success flag and message into a ShareResultEvent and posts
 * it on CpEventBus. Every finish() first tries to return to the game when a game id or package
 * name was read from the intent.
 */
package com.meta.box.ui.mgs.invite

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import app.elvotec.CpEventBus
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.event.share.ShareResultEvent
import com.tencent.connect.common.Constants
import app.viewbinding.QqCallbackBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import org.koin.android.ext.android.inject
import share.ShareHelper
import app.share4.QqShareCallbackListener
import app.share4.ShareResultCallback
import com.tencent.tauth.Tencent
import app.launch2.TSLaunch
import app.viewbinding.property.ActivityViewBindingProperty

class QQShareCallbackActivity : BaseActivity2() {

    /**
     * These fields are filled from intent extras in onCreate and read again by finish().
     */
    private var shareLocalPath: String? = null
    private var shareTitle: String? = null
    private var gamePackageName: String? = null
    private var shareJumpUrl: String? = null
    private var shareSubtitle: String? = null
    private var shareIcon: String? = null
    private var isShareFriend = true
    private var shareGameId: String? = null
    private var isMwGame = false

    private val commonInteractor by inject<GameLaunchInteractor>()
    private val shareInteractor by inject<UniGameStatusInteractor>()

    private val binding by ActivityViewBindingProperty(this) { QqCallbackBinding.inflate(layoutInflater) }

    private val tSLaunch by lazy {
        TSLaunch()
    }

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    companion object {

        @JvmStatic
        fun postShareResult(
            context: QQShareCallbackActivity,
            isSuccess: Boolean,
            msg: Any?
        ) {
            // The status is chosen from two inputs. On success, a non-null msg gives SUCCESS
            // unless it is a JSONObject with no keys. A non-JSONObject msg makes the safe cast
            // null, and null != 0 holds. For example, an empty JSONObject gives FAIL. On failure,
            // a non-null msg gives FAIL with its text, and a null msg gives CANCEL.
            val result: Pair<ShareResultEvent.Status, String>
            if (isSuccess) {
                result =
                    if (msg != null && (msg as? JSONObject)?.length() != 0) Pair(
                        ShareResultEvent.Status.SUCCESS,
                        "成功"
                    ) else Pair(
                        ShareResultEvent.Status.FAIL,
                        "分享失败"
                    )
            } else {
                result = if (msg != null) {
                    Pair(ShareResultEvent.Status.FAIL, msg.toString())
                } else {
                    Pair(ShareResultEvent.Status.CANCEL, "用户取消")
                }
            }
            CpEventBus.postSticky(ShareResultEvent(result.first, result.second))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareLocalPath = intent.getStringExtra("share_local_path")
        shareTitle = intent.getStringExtra("share_title")
        shareJumpUrl = intent.getStringExtra("share_jump_url")
        shareSubtitle = intent.getStringExtra("share_subtitle")
        shareIcon = intent.getStringExtra("share_icon")
        // This early finish() runs before the game id and package name are read, so both are still
        // null and it does not try to return to the game.
        if (shareTitle.isNullOrEmpty()) {
            finish()
            return
        }
        gamePackageName = intent.getStringExtra("share_game_package_name")
        // A missing extra defaults to the QQ friend share; only an explicit false picks QZone.
        isShareFriend = intent.getBooleanExtra("is_share_friend", true)
        shareGameId = intent.getStringExtra("share_game_id") // 分享统计上传用的
        isMwGame = intent.getBooleanExtra("is_mw_game", false) // 分享统计上传用的
        if (isShareFriend) {
            ShareHelper.share(
                ShareHelper.ShareChannel.QQ,
                this,
                shareTitle,
                shareJumpUrl,
                shareSubtitle,
                shareIcon,
                localPath = shareLocalPath ?: "",
                listener = ShareResultCallback(this)
            )
        } else {
            ShareHelper.share(
                ShareHelper.ShareChannel.QZone,
                this,
                shareTitle,
                shareJumpUrl,
                shareSubtitle,
                shareIcon,
                listener = ShareResultCallback(this)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logger.log("onActivityResult $requestCode  $resultCode  $data")
        // Only the QQ and QZone share request codes are handled here. Any other result is only
        // passed on to super.
        if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(
                requestCode,
                resultCode,
                data,
                QqShareCallbackListener(this)
            )
            // The activity closes right after the result is handed on, and this finish() may start
            // the return to the game.
            finish()
        }
        // super is called for every request code, including the handled ones.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // The way back to the game is tried only when a game id or a package name is present. A non-numeric
        // id becomes null through toLongOrNull.
        if (shareGameId.isNullOrBlank() && gamePackageName.isNullOrBlank()) {
            super.finish()
            return
        }
        // MainScope is not tied to this activity, so going back to the game can still run after the activity is
        // finished.
        MainScope().launch {
            shareInteractor.handleBackToGame(shareGameId?.toLongOrNull(), gamePackageName, isMwGame)
        }
        super.finish()
    }
}
