/*
 * Suspend block that asks the repository's createRoom for a flow built from the target, report
 * source and the dialog's game and player data. It then collects that flow into the dialog through
 * ResultCollector.
 */
package app.mgs.dialog

import kotlinx.coroutines.CoroutineScope
import mgs.event.MgsState

class FetchOptimizeCardCoroutine(
    private val targetId: String?,
    private val dialog: PlayerInfoCardDialog,
    private val reportSource: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a target the game id is null; with one, a missing game or game id becomes an
        // empty string.
        val gameId = if (targetId == null) {
            null
        } else {
            dialog.gameInfo?.id?.toString() ?: ""
        }
        val dataFlow = MgsState.mgsRepository.createRoom(
            gameId,
            targetId,
            reportSource,
            dialog.maxItemCount,
            dialog.playerInfo.uuid,
            "2"
        )
        dataFlow.collect(ResultCollector(dialog, reportSource))
    }
}
