/*
 * Collects the repository's cloud space info into the view model through DiskInfoCollector.
 */
package app.zenvadex

internal suspend fun fetchCloudDiskInfoCoroutine(viewModel: ZenvaDexSpaceViewModel) {
	viewModel.metaRepository.getCloudSpaceInfo().collect(
		DiskInfoCollector(viewModel)
	)
}
