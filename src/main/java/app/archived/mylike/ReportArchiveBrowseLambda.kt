/*
 * Sends indexMap as a browse report; clears it only after a true success.
 */
package app.archived.mylike

suspend fun reportArchiveBrowse(viewModel: ArchivedILikeViewModel) {
    viewModel.metaRepository.requestReportArchiveBrowseL(viewModel.indexMap).collect {
        if (it.isSuccess && it.data == true) {
            viewModel.indexMap.clear()
        }
    }
}
