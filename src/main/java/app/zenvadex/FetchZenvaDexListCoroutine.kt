/*
 * Loads a page of saves from the view model's cursor into SaveListCollector, and a false
 * replaceList first clears the cursor so paging restarts.
 */
package app.zenvadex

internal suspend fun fetchZenvaDexListCoroutine(
	replaceList: Boolean,
	viewModel: ZenvaDexSpaceViewModel
) {
	if (!replaceList) {
		viewModel.lastSaveId = null
	}
	viewModel.metaRepository.fetchZenvaDexList(viewModel.lastSaveId).collect(
		SaveListCollector(viewModel, replaceList)
	)
}
