/*
 * Loads the game's ad config through AdRegistry; the activity passed to GameConfigCallback may be
 * null here.
 */
package app.ad

import android.app.Activity
import adregistry.AdRegistry

class GameAdLoadAction(
    private val activity: Activity?,
    private val gamePkg: String
) : () -> Unit {
    override fun invoke() {
        AdRegistry.getInstance().loadGameConfig(gamePkg, GameConfigCallback(activity, gamePkg))
    }
}
