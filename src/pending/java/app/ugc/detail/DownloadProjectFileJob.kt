/*
 * Starts a project file download for the loaded ugc detail: it fetches the editor template and the
 * file url as flows, combines their latest results into pairs and hands each pair to
 * DownloadResultCollector.
 */
package app.ugc.detail

import kotlinx.coroutines.flow.combine

class DownloadProjectFileJob(
    private val viewModel: UgcDetailViewModel,
    private val translated: Boolean
) {

    suspend fun run() {
        val info = viewModel.detailData.value
        val gameId = info?.ugcExtend?.gameId
        if (info == null) {
            viewModel.deleteResultCallback.runOnMainThread(GameInfoMissingCallback)
            return
        }
        val gameCode = info.gameCode
        // A missing detail, or a null or empty game code or game id, reports missing game info
        // through deleteResultCallback and stops.
        if (gameCode.isNullOrEmpty() || gameId.isNullOrEmpty()) {
            viewModel.deleteResultCallback.runOnMainThread(GameInfoMissingCallback)
            return
        }
        val templateFlow = viewModel.metaRepository.fetchEditorTemplate(5L, gameCode)
        val fileUrlFlow = viewModel.metaRepository.fetchFileUrl(gameId, translated)
        // pairs the template and file url results before downloading
        templateFlow.combine(fileUrlFlow) { template, fileUrl ->
            CombineResultsSuspend(template, fileUrl).pair
        }.collect(DownloadResultCollector(viewModel, info, translated))
    }
}
