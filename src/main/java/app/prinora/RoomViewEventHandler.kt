/*
 * Records a search-show analytics event tagged with the room fragment's game id and game name; the
 * integer argument is ignored.
 */
package app.prinora

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomViewEventHandler(val fragment: TSGameRoomFragment) : (Int) -> Unit {
    override fun invoke(v: Int) {
        EventTracker.trackWithBuilder(EventCatalog.TS_ROOM_SEARCH_SHOW) {
            put("gameid", fragment.gameId)
            put("gamename", fragment.gameName)
        }
    }
}
