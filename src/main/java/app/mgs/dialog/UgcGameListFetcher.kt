/*
 * Loads the UGC game list for a UgcUserCardDialog. fetchUgcGameList runs inside launchSafely and
 * asks MgsState.mgsRepository.createRoom for a flow keyed by the card's game id. Each emitted
 * result is handed to updateGameList on the main thread. UgcGameListFetcher is a suspend-function
 * wrapper that forwards its two strings.
 */
package app.mgs.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.event.MgsState

fun UgcUserCardDialog.fetchUgcGameList(type: String, key: String) {
    launchSafely {
        // A null gameInfo or id becomes an empty string.
        val gameId = gameInfo?.id?.toString().orEmpty()
        val flow = MgsState.mgsRepository.createRoom(
            gameId,
            type,
            key,
            maxVisibleCount,
            null,
            "1"
        )
        // Each emission triggers its own updateGameList call, always paired with the same key.
        flow.collect { result ->
            withContext(Dispatchers.Main) {
                updateGameList(result, key)
            }
        }
    }
}

/**
 * Loads a page of the card's UGC works for [openId] after [lastOrderId] (null: the first page),
 * through fetchUgcGameList.
 */
class UgcGameListFetcher(
    private val dialog: UgcUserCardDialog,
    private val openId: String?,
    private val lastOrderId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // openId is passed as type and lastOrderId as key, with null becoming "". The scope
        // argument is unused.
        dialog.fetchUgcGameList(openId.orEmpty(), lastOrderId.orEmpty())
    }
}
