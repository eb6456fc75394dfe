/*
 * Requests the next page of published games, keyed by lastOrderId, and hands the results to
 * LoadMoreCollector.
 */
package app.editor.published

internal suspend fun EditorPublishedViewModel.loadMorePage(
    searchName: String?
) {

    val lastOrderId = this.lastOrderId
    // No paging key means there is nothing to continue from.
    if (lastOrderId == null) return

    query = searchName
    isLoading = true

    metaRepository.getGamesPage(
        key = lastOrderId,
        name = searchName,
        sort = selectedGameType
    ).collect(LoadMoreCollector(this))
}
