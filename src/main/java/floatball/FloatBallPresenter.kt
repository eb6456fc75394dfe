package floatball

import android.app.Application
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import app.mgs.callback.MgsCallbackAdapter
import app.mgs.listener.FloatViewCallback
import app.ixmetro.GameEventReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ad.stub.RoomRegistry
import org.koin.core.component.KoinComponent
import java.util.concurrent.atomic.AtomicBoolean

class FloatBallPresenter(metaApp: Application, mFloatBallViewCall: MgsFloatViewLifecycle) : MgsCallbackAdapter(), KoinComponent {

    private val floatBall: FloatViewCallback = mFloatBallViewCall

    val wasSuppressed = AtomicBoolean(false)
    val suppressed = AtomicBoolean(false)

    /**
     * Built once on first use, so it keeps the game that was current at that time.
     */
    private val eventParams: Map<String, String> by lazy(GameAnalyticsParams(this))

    fun setSuppressed(value: Boolean) {
        suppressed.set(value)
        // Only suppressing resets the unread count to 0; lifting it leaves the count unchanged.
        if (suppressed.get()) floatBall.setBallProgress(0.also { unreadCount = it })
    }

    fun isSuppressed() = suppressed.get()

    var unreadCount = 0

    fun getCurrentGame() = gameInteractor.gameInfo

    val gameInteractor: MgsInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GameInteractorProvider(this))

    val accountInteractor: AccountInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserInteractorProvider(this))

    /**
     * Null when there is no game id or no room is registered for it.
     */
    fun getRoomMessages(): List<MGSMessage>? =
        gameInteractor.getGameId()?.let { RoomRegistry.rooms[it]?.chatRoomHelper?.messages?.value }

    /**
     * 上报退出选择，确认退出时通知游戏
     */
    fun reportExit(isExit: Boolean) {
        if (isExit) {
            EventTracker.trackWithMap(EventCatalog.FLOAT_EXIT_CONFIRM, eventParams)
            // "null" is sent when there is no current game.
            val gameId = getCurrentGame()?.id?.toString() ?: "null"
            GameEventReporter.exitGame(gameId = gameId)
        } else EventTracker.trackWithMap(EventCatalog.FLOAT_EXIT_CANCEL, eventParams)
    }

    fun sendTextMessage(data: String) {
        val messageType = "text_room"
        gameInteractor.sendTextMessage(messageType, data)
    }

    override fun onPlayerChanged(info: MgsPlayerInfo, isSpeaking: Boolean, from: String) =
        floatBall.showPlayerCard(info, from)

    override fun onMessage(data: MGSMessage) {
        // While suppressed, messages are still added but the unread count stays unchanged.
        if (suppressed.get().not()) floatBall.setBallProgress(++unreadCount)
        floatBall.onNewMessage(data)
    }

    override fun onLockChanged(lock: Boolean) = floatBall.onVisibilityChanged(lock)

    override fun onVideoChanged(videoEnabled: Boolean) = floatBall.onFollowResult(videoEnabled)

    override fun onMuteChanged(muteEnabled: Boolean) {
        floatBall.onMessageStateChanged(muteEnabled)
    }

    override fun showUserCard(userInfo: UGCUserCardInfo, isFriend: Boolean) =
        floatBall.showUgcUserCard(userInfo, isFriend)

    override fun onMembersSync(members: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST") val list = members as ArrayList<MGSMessage>
        (unreadCount + list.size).also {
            unreadCount = it
            floatBall.setBallProgress(it)
        }
        floatBall.onMessagesSync(list)
    }

    /**
     * Leaving the room lifts suppression before the view exits.
     */
    override fun onLeaveRoom() = suppressed.set(false).also { floatBall.hideFloatViews() }

    override fun onReset() = floatBall.onPause()

    /**
     * A closed room resets the unread count to 0, then clears the message list.
     */
    override fun onRoomClosed() = floatBall.setBallProgress(0.also { unreadCount = it }).also { floatBall.onMessageList(emptyList()) }

    override fun onRefresh() = floatBall.onRoomClosed()

    override fun onNoticeChanged(title: String, isClear: Boolean) = floatBall.onApplyResult(title, isClear)
}
