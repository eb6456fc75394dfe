/*
 * Logs a multi-game exposure event carrying the shown game's id as "gameid"; the position argument
 * is not used.
 */
package app.home.adapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.TsGameSimpleInfo

object MultiGameExposureTracker : Function2<TsGameSimpleInfo, Int, Unit> {
    override fun invoke(game: TsGameSimpleInfo, position: Int) {
        EventTracker.trackWithPairs(EventCatalog.MULTI_GAME_EXPOSURE, "gameid" to game.id)
    }
}
