/*
 * Applies a subscribe-status result from another screen to the game with the same id in the
 * current list. It then clears the result listener so the result is handled once. A missing list
 * or an unknown id is ignored.
 */
package app.subscribe.board

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener

class GameSubscribeResultListener(
    private val fragment: HomeSubscribeBoardFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        val id = bundle.getLong("extra_game_id")
        val status = bundle.getBoolean("extra_game_subscribe_status")
        fragment.viewModel.mutableGameList.value?.second?.firstOrNull { it.id == id }?.apply {
            setGameSubscribeStatus(status)
        }
        fragment.clearFragmentResultListener("key_game_subscribe_status")
    }
}
