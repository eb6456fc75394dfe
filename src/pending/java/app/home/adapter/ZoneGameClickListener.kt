/*
 * Looks up the clicked game by position in the held adapter and ignores the adapter that is passed
 * in. A found game becomes the selected game and is logged with its id, plus ugc_parent_id from
 * gameCode for UGC games.
 */
package app.home.adapter

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter

class ZoneGameClickListener(
    private val adapter: ZoneGameAdapter,
    private val fragment: GameListFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(_adapter: BaseQuickAdapter<*, *>, _view: View, _position: Int) {
        val game = adapter.getItemOrNull(_position)
        if (game != null) {
            fragment.zoneViewModel.setSelectedGame(game)
            val params = mutableMapOf<String, Any?>("gameid" to game.id)
            if (game.isUgcGame) {
                params["ugc_parent_id"] = game.gameCode.orEmpty()
            }
            EventTracker.trackWithMap(EventCatalog.ZONE_GAME_CLICK, params)
        } else {
            // A position with no item clears the selection through updateSelection rather than
            // setSelectedGame, and no event is logged.
            fragment.zoneViewModel.updateSelection(null)
        }
    }
}
