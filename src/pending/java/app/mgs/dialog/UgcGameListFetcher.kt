package app.mgs.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.event.MgsState

fun UgcUserCardDialog.fetchUgcGameList(type: String, key: String) {
    launchSafely {
        // A missing game info or id is sent as an empty string; the request still goes out.
        val gameId = gameInfo?.id?.toString().orEmpty()
        val flow = MgsState.mgsRepository.createRoom(
            gameId,
            type,
            key,
            maxVisibleCount,
            null,
            "1"
        )
        // Every emitted result is passed to updateGameList on the main dispatcher.
        flow.collect { result ->
            withContext(Dispatchers.Main) {
                updateGameList(result, key)
            }
        }
    }
}
