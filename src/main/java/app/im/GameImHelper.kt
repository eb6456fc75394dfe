/*
 * Connects app events to MetaCloud IM: main-thread EventBus handlers track chat send and join
 * errors and, depending on the error code, log in again through TESLoginManager or rejoin the
 * room. A join failure caused by login state parks a ChatRoomJoinListener in pendingListener, so
 * the room is joined once IM connects. UGC share events start a coroutine that sends a game card,
 * and maybe a text, to each friend and reports each card's result. Koin lookups are lazy, so
 * KoinHolder.koin must be set before first use.
 */
package app.im

import android.app.Application
import android.net.Uri
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.receivers.TrackerService
import app.share.ShareUtils
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.BaseConstants
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.biz.mgs.data.model.MGSJoinErrorEvent
import com.meta.biz.mgs.data.model.MGSSendErrorEvent
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.event.share.ShareUgcPublishMessageEvent
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * IM 辅助类
 * - 分享 UGC 卡片到好友
 * - 处理 MGS 发送/加入错误事件
 */
object GameImHelper {

    /**
     * Holds at most one connect listener registered with MetaCloud. Every place that replaces or
     * drops it unregisters the old one first, so stale listeners don't trigger extra joins.
     */
    var pendingListener: ChatRoomJoinListener? = null

    /**
     * Set by the IM start-up before anything here uses it.
     */
    lateinit var application: Application

    /**
     * Exposed as a Lazy rather than delegated, so callers read .value. If Koin is not yet started
     * the lookup throws, and since lazy keeps no failed result, the next access tries again.
     */
    val imInteractor: Lazy<ImInteractor> = lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<ImInteractor>()
    }

    val metaApi: MetaApiService by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<MetaApiService>()
    }

    /**
     * The network tracker, looked up in Koin on first use.
     */
    val tracker: Lazy<Any?> = lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        KoinLiveProvider(koin.scopeRegistry.rootScope).invoke()
    }

    /**
     * When the network comes back while IM is not connected, IM logs in again.
     */
    val trackerListener = TrackerService.NetworkListener { available ->
        if (available && MetaCloud.isInitialized && !MetaCloud.isConnected()) {
            // Logging in is skipped when the network is lost, when MetaCloud is not initialized,
            // or when IM is already connected.
            TESLoginManager.login("network_available")
        }
    }

    /**
     * The IM login has expired: log in again.
     */
    fun handleUserSigExpired() {
        TESLoginManager.login("user_sig_expired")
    }

    private val accountInteractor by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<AccountInteractor>()
    }

    /**
     * 上报分享结果
     */
    fun reportShareResult(result: ShareResult, targetUuid: String, shareContent: String) {
        ShareUtils.reportPrivateFriendShare(
            result.shareInfo.gameInfo.id,
            result.shareInfo.gameInfo.gameCode ?: "",
            result,
            result.shareInfo.shareId,
            targetUuid,
            2L,
            shareContent
        )
    }

    // -------------------- EventBus 订阅 --------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareUgcPublishMessageEvent) {
        // Sending runs on the IO dispatcher so the 500 ms gaps between friends don't block the
        // main thread this handler is called on.
        GlobalScope.launch(Dispatchers.IO) {
            sendUgcShare(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MGSSendErrorEvent) {
        EventTracker.trackWithMap(
            EventCatalog.CHAT_SEND_ERROR,
            mapOf(
                "gameid" to event.gameId,
                "reason" to (event.desc.orEmpty()),
                "code" to event.code
            )
        )
        // These login-state errors trigger a fresh login, but unlike the join-error handler no
        // room join is queued here.
        if (event.code == BaseConstants.ERR_SVR_SSO_D2_EXPIRED ||
            event.code == BaseConstants.ERR_SDK_NOT_LOGGED_IN ||
            event.code == BaseConstants.ERR_SDK_NOT_INITIALIZED
        ) {
            Timber.d("mgs_chat_room_expired")
            TESLoginManager.login("chat_room")
        } else if (event.code == BaseConstants.ERR_SVR_GROUP_PERMISSION_DENY) {
            // A permission denial rejoins the room only when the server text says the sender is
            // not a member. Other permission denials, like any other code, are only tracked.
            if (event.desc?.contains("only group member can send msg") == true) {
                Timber.d("mgs_chat_room_join_room")
                MetaCloud.joinChatRoom(event.chatRoomId, -1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MGSJoinErrorEvent) {
        EventTracker.trackWithMap(
            EventCatalog.CHAT_JOIN_ERROR,
            mapOf(
                "gameid" to event.gameId.orEmpty(),
                "reason" to event.desc.orEmpty(),
                "code" to event.code
            )
        )
        // The previous pending listener is dropped on every join error, so only the latest failing
        // room is rejoined after reconnecting.
        pendingListener?.let { MetaCloud.unRegisterImConnectListener(it) }
        pendingListener = null
        if (event.code == BaseConstants.ERR_SDK_NOT_INITIALIZED ||
            event.code == BaseConstants.ERR_SVR_SSO_D2_EXPIRED ||
            event.code == BaseConstants.ERR_SDK_NOT_LOGGED_IN
        ) {
            // The listener is registered before login starts, so it is in place when the
            // connection comes up. It then joins event.chatRoomId.
            pendingListener = ChatRoomJoinListener(event.chatRoomId)
            MetaCloud.registerImConnectListener(pendingListener!!)
            TESLoginManager.login("chat_room")
        }
    }

    // -------------------- 内部实现 --------------------

    private suspend fun sendUgcShare(event: ShareUgcPublishMessageEvent) {
        // Each target gets a card and then possibly a text. For three targets the loop waits 500
        // ms before the second and before the third, about 1 s in total.
        event.targetUuids.forEachIndexed { index, targetUuid ->
            // 每个好友之间间隔 500ms 发送
            if (index != 0) {
                delay(500)
            }
            MetaCloud.sendUgcGameCardMessage(
                targetUuid,
                Conversation.ConversationType.PRIVATE,
                event.ugcGameInfo,
                object : ISendTextMessageListener {
                    override fun onError(
                        imMessage: Message,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        val result = ShareResult.Failed(
                            SharePlatformType.MetaFriends,
                            event.shareInfo,
                            errorMessage.orEmpty()
                        )
                        reportShareResult(result, targetUuid, event.shareText)
                    }

                    override fun onSuccess(imMessage: Message) {
                        val result = ShareResult.Success(
                            SharePlatformType.MetaFriends,
                            event.shareInfo
                        )
                        reportShareResult(result, targetUuid, event.shareText)
                    }
                }
            )
            // The sender's UserInfo is rebuilt for each target from the current account value. It
            // is null when there is no user or when the nickname or avatar is blank.
            val userInfo = accountInteractor.userInfoData.value?.let { metaUser ->
                val uuid = metaUser.uuid
                val nickname = metaUser.nickname
                if (!nickname.isNullOrBlank()) {
                    val avatar = metaUser.avatar
                    if (!avatar.isNullOrBlank()) {
                        UserInfo(uuid, nickname, Uri.parse(avatar))
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // The text is sent only when it is non-blank and sender info exists. Its result is
            // ignored, so a failed text does not change the reported share result.
            if (event.shareText.isNotBlank() && userInfo != null) {
                MetaCloud.sendTextMessage(
                    targetUuid,
                    event.shareText,
                    Conversation.ConversationType.PRIVATE,
                    null,
                    null,
                    userInfo,
                    object : ISendTextMessageListener {
                        override fun onError(
                            imMessage: Message,
                            errorCode: Int,
                            errorMessage: String?
                        ) { /* ignore */
                        }

                        override fun onSuccess(imMessage: Message) { /* ignore */
                        }
                    }
                )
            }
        }
    }

}
