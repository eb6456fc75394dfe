package app.mgs.dialog

import kotlinx.coroutines.CoroutineScope
import mgs.event.MgsState

class FetchOptimizeCardCoroutine(
    private val targetId: String?,
    private val dialog: MgsOptimizeCardDialog,
    private val reportSource: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gameId = if (targetId == null) {
            null
        } else {
            dialog.gameInfo?.id?.toString() ?: ""
        }
        val dataFlow = MgsState.instance().queryOptimizeCard(
            gameId,
            targetId,
            reportSource,
            dialog.scene,
            dialog.playerInfo.uuid,
            "2"
        )
        dataFlow.collect(ResultCollector(dialog, reportSource))
    }
}
