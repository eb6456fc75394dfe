/*
 * Launches the observer's played game through its TS launcher and joins the given room, tagging
 * the launch with category ID 8004.
 */
package app.chat2

import app.launch2.TSLaunch
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.friend.conversation.FriendPlayedGameObserver

/**
 * 按房间号启动游戏的回调。
 */
class JoinRoomAction(private val observer: FriendPlayedGameObserver) : Function1<String?, Unit> {
    override fun invoke(roomId: String?) {
        val sLaunch: TSLaunch = observer.stateHolder
        val context = observer.fragment.requireContext()
        val metaAppInfo = observer.playedGame.toMetaAppInfo()
        val tsParams = TSLaunchParams(metaAppInfo).apply {
            resIdBean = ResIdBean().setCategoryID(8004)
            // A null roomId is passed to the launch parameters unchanged.
            this.roomId = roomId
        }
        sLaunch.launch(context, tsParams)
    }
}
