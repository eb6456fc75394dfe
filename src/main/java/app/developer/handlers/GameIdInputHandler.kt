/*
 * Takes a typed game ID and rejects anything that is not a whole number with a toast. A valid ID
 * is stored as raw text in the game key-value store, then the game detail screen opens with an
 * empty package name and a ResIdBean of category 100002.
 */
package app.developer.handlers

import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.util.extension.showToast

// Lambda handler: Game ID input
internal class GameIdInputHandler(
    private val fragment: DeveloperEnvFragment
) : (String) -> Unit {

    override fun invoke(id: String) {
        // toLongOrNull yields null for empty text, non-digits, spaces or values past Long range,
        // for example "12a" or "9223372036854775808".
        val gameId = id.toLongOrNull()
        if (gameId == null) {
            fragment.showToast("game id is not number")
            return
        }

        // Save to KV
        fragment.viewModel.metaKV.gameStore.devInputGameId = id

        // Navigate
        GameDetailNavigator.navigateToGameDetail(
            fragment = fragment,
            gameId = gameId,
            packageName = "",
            resIdBean = ResIdBean().setCategoryID(100002)
        )
    }
}
