/*
 * Decides, when a UGC game quits, whether to prompt the player to comment on it, and returns true
 * only when a prompt was raised. Guards run in order: the UGC check, two toggles, a minimum play
 * time, a numeric game id, login and binding, and then a remote lookup on the IO dispatcher of
 * whether the user already commented. If the UGC detail page for the same id and package is
 * current, an UgcCommentDialogEvent is posted on EventBus for that page. Otherwise a
 * UgcCommentPublishBottomDialog is shown from the MainActivity nav host and an analytics event is
 * tracked. Both dependencies are taken lazily from the Koin application.
 */
package app.ugc.comment

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.quit.GameQuitHandler
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.event.UgcCommentDialogEvent
import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.ugc.UgcCommentPublishBottomDialog
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import logging.Logger2
import org.greenrobot.eventbus.EventBus

object UgcCommentQuitChecker : GameQuitHandler {
    /**
     * Resolved on first use, so this throws only if the Koin application has not started by the
     * time a quit reaches the lookup.
     */
    private val repository : MetaApiService by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
    }
    private val interactor : AccountInteractor by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
    }

    override suspend fun onGameQuit(activity : Activity, gameQuitInfo : GameQuitInfo) : Boolean {
        // 校验是否为UGC游戏
        if (!gameQuitInfo.isUgcGame) {
            Logger2.log("checkcheck_ugc评论弹窗 不是ugc游戏")
            return false
        }
        // 校验开关
        if (!PandoraToggle.ugcCommentPopupShow) {
            Logger2.log("checkcheck_ugc评论弹窗 未开启开关")
            return false
        }
        // 校验ugc详情页二期开关
        if (!PandoraToggle.isOpenUgcDetailV2) {
            Logger2.log("checkcheck_ugc评论弹窗 未开启ugc详情页二期（带评论）")
            return false
        }

        // 校验已游戏时间
        val currentTime = System.currentTimeMillis()
        // Whole minutes played, truncated by integer division: a start 150,000 ms ago gives 150 s,
        // then 2 minutes, so with a popup time of 3 the check below returns false.
        val duration = (currentTime - gameQuitInfo.startTimestamp) / 1000 / 60
        // 没玩超过 ugcCommentPopupTime 分钟
        if (duration < PandoraToggle.ugcCommentPopupTime) {
            Logger2.log("checkcheck_ugc评论弹窗 游玩时间不足：$duration" + "分钟")
            return false
        }
        // 校验游戏id
        val gameIdString = gameQuitInfo.gameId ?: run {
            Logger2.log("checkcheck_ugc评论弹窗 游戏id为空")
            return false
        }
        // A non-numeric id is handled exactly like a missing one.
        val gameId = gameIdString.toLongOrNull() ?: run {
            Logger2.log("checkcheck_ugc评论弹窗 游戏id为空")
            return false
        }
        // 校验登陆 绑定
        if (!interactor.isLoggedIn()) {
            Logger2.log("checkcheck_ugc评论弹窗 没有登录")
            return false
        }

        if (!interactor.isBound()) {
            Logger2.log("checkcheck_ugc评论弹窗 没有绑定手机号/实名")
            return false
        }
        val hasUgcComment = withContext(Dispatchers.IO) {
            // Without a loaded user uuid the remote lookup is skipped, and the user counts as
            // having no comment.
            if(interactor.userInfoData.value?.uuid != null){
                val hasUgcCommentResult = repository.checkHasUgcComment(
                    "REPEAT_GAME",
                    gameId.toString()
                ).firstOrNull()
                // A flow that emits nothing, or a result with null data, also counts as no
                // comment, so the prompt can still appear.
                val hasUgcComment = hasUgcCommentResult?.data ?: false
                Logger2.log("checkcheck_ugc评论弹窗 hasUgcComment $hasUgcComment")
                hasUgcComment
            }else{
                false
            }
        }
        if (hasUgcComment) {
            Logger2.log("checkcheck_ugc评论弹窗 已有评论")
            return false
        }
        // 如果已经在该ugc详情页面, 就发送评论弹窗事件
        if(gameIdString.toLongOrNull() == UgcDetailFragmentV2.currentUgcId && gameQuitInfo.pkg == UgcDetailFragmentV2.currentPackageName) {
            EventBus.getDefault().post(UgcCommentDialogEvent(gameId,gameQuitInfo.pkg))
        } else {
            // 获取当前前台Fragment
            val fragment =
                (activity as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            if (fragment == null) {
                Logger2.log("checkcheck_ugc评论弹窗 未找到Fragment: $activity")
                return false
            }
            UgcCommentPublishBottomDialog().apply {
                arguments = bundleOf(
                    "ugcId" to gameId
                )
            }.show(fragment.parentFragmentManager, "UgcCommentPublishBottomDialog")
            // Analytics is tracked only on this branch; the EventBus path above records no popup
            // event in this method.
            EventTracker.trackWithPairs(EventCatalog.ugcCommentPopupShow, "gameid" to gameId)
        }


        Logger2.log("checkcheck_ugc评论弹窗 ok")
        // Both branches reach here, so true is returned whether the dialog was shown directly or
        // handed to the detail page through the event.
        return true
    }
}
