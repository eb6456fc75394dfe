/*
 * Opens the game room as a dialog when clicked. It logs a room-entry show event with the game id,
 * then builds the room fragment and logs a click event with the id and name. It shows the fragment
 * in the detail fragment's child fragment manager. Any result the room sends back goes to
 * RoomMessageHandler.
 */
package app.gamedetail

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.detail.room2.TSGameRoomFragmentArgs

class OpenGameRoomClickListener(
    private val gameId: Long, private val detailFragment: BaseGameDetailFragment, private val gameName: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 进入房间数据
        EventTracker.trackWithBuilder(EventCatalog.ROOM_ENTER_SHOW, GameIdParamsBuilder(gameId))
        TSGameRoomFragment().apply {
            resultCallback = RoomMessageHandler(detailFragment)
            EventTracker.trackWithBuilder(EventCatalog.ROOM_ENTER_CLICK,
                    GameInfoParamsBuilder(gameId = this@OpenGameRoomClickListener.gameId, gameName = this@OpenGameRoomClickListener.gameName))
            // Labels make sure the listener's id and name are used, not same-named members of the
            // fragment receiver. isFromDev is taken from the detail fragment.
            arguments = TSGameRoomFragmentArgs(this@OpenGameRoomClickListener.gameId, this@OpenGameRoomClickListener.gameName, detailFragment.isFromDev).toBundle()
        }.also {
            it.show(detailFragment.childFragmentManager,
                    "tsGameRoomDialog")
        }
    }
}
