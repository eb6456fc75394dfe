/*
 * Handles the publish button: every click is logged with the game id. Only if checkLogin passes
 * does it navigate to the publish screen, with the game id under the key "gameId".
 */
package app.appraise

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class PublishAppraiseClick(
    private val fragment: GameAppraiseFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackWithPairs(
            EventCatalog.GAME_APPRAISE_PUBLISH_CLICK,
            Pair("gameid", fragment.gameId)
        )
        if (fragment.checkLogin()) {
            val bundle = Bundle()
            bundle.putLong("gameId", fragment.gameId)
            fragment.findNavController().navigate(R.id.publish_game_appraise, bundle, null)
        }
    }
}
