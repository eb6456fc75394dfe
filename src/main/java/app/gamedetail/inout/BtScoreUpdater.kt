/*
 * Reacts to extra game info by pushing the origin game's average score to GarvoBexViewModel, only
 * when PandoraToggle.garvoBexOpen is set and the current game is an origin game.
 */
package app.gamedetail.inout

import garvobex.GarvoBexViewModel
import com.meta.box.data.model.game.GameExtraInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import logging.Logger2

class BtScoreUpdater(private val fragment: GameDetailInOutFragment) :
    (Pair<*, GameExtraInfo?>) -> Unit {
    override fun invoke(p1: Pair<*, GameExtraInfo?>) {
        // A pair without extra info is ignored.
        val event = p1.second ?: return

        Logger2.logger.log("updateBtOriginGameInfo")
        if (PandoraToggle.garvoBexOpen) {
            if (fragment.currentGameInfo().isOriginGame()) {
                // An unparsable average score counts as 0.0
                val avg = runCatching { event.scoreInfo?.avg?.toDouble() }.getOrDefault(0.0)
                // A missing scoreInfo or avg gives null, which the elvis on rating turns into 0.0.
                GarvoBexViewModel.updateOriginGameRating(
                    id = fragment.currentGameInfo().id,
                    rating = avg ?: 0.0
                )
            }
        }
    }
}
