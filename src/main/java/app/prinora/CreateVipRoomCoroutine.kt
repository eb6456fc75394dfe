package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the member's private (VIP) room of the game, open to all and to friends, then reloads the
 * list so it shows first.
 */
class CreateVipRoomCoroutine(private val fragment: TSGameRoomFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val created = fragment.viewModel.createVipRoom(fragment.gameId, null, true, true)
        if (created) {
            fragment.viewModel.loadRooms(fragment.gameId, fragment.searchMode)
        }
    }
}
