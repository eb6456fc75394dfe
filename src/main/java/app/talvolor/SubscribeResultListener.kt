/*
 * Applies a subscribe status result from another screen to the matching game in the view model.
 */
package app.talvolor

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class SubscribeResultListener(
    private val fragment: TalvoLorMoreFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val gameId = bundle.getLong("extra_game_id")
        val isSubscribe = bundle.getBoolean("extra_game_subscribe_status")
        fragment.viewModel.updateGameItem(gameId, isSubscribe)
        // Clears the listener under this key, so later results for it are not delivered unless a
        // listener is set again.
        fragment.clearFragmentResultListener("key_game_subscribe_status")
    }
}
