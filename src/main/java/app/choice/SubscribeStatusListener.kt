/*
 * Applies a game's subscribe status from a fragment result to the view model, then removes the
 * listener so it handles one result per registration.
 */
package app.choice

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener

class SubscribeStatusListener(private val fragment: SubscribeTabFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val gameId = bundle.getLong("extra_game_id")
        val subscribeStatus = bundle.getBoolean("extra_game_subscribe_status")
        fragment.viewModel.updateSubscribeStatus(gameId, subscribeStatus)
        fragment.clearFragmentResultListener("key_game_subscribe_status")
    }
}
