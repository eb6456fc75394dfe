/*
 * Handles a click on a friend's played game. It reports a click event, then checks on the view's
 * lifecycle scope whether the game's room can be joined, and launches through JoinRoomAction when
 * it can.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.home.friend.PlayedGame
import com.meta.box.ui.friend.conversation.FriendPlayedGameObserver
import kotlinx.coroutines.launch

/**
 * 玩过的游戏点击事件。
 */
class PlayedGameClickListener(
    private val observer: FriendPlayedGameObserver, private val playedGame: PlayedGame
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithBuilder<String>(EventCatalog.friendPlayedGameClick, PlayedGameReportFiller(playedGame))
        val friendPlayedGameObserver = observer
        val context = friendPlayedGameObserver.fragment.requireContext()
        val gameIdStr = playedGame.gameId.toString()
        val roomId = playedGame.roomId
        val requestAction = JoinRoomAction(observer)
        // The observer is also passed as RoomStatusRequest's observer, which that class uses to
        // show the warning dialog.
        val stopCallback = observer
        val statusRequest = RoomStatusRequest(gameIdStr, roomId, context, requestAction, stopCallback)
        // Running on the view lifecycle scope cancels the check when the fragment's view is
        // destroyed.
        friendPlayedGameObserver.fragment.viewLifecycleOwner.lifecycleScope.launch { statusRequest() }
    }
}
