/*
 * Reloads from the first page; clearing lastOrderId first makes any in-flight load-more result be
 * dropped.
 */
package app.editor.published

internal suspend fun EditorPublishedViewModel.refresh(
    searchName: String?
) {

    lastOrderId = null
    query = searchName
    isLoading = true

    metaRepository.getGamesPage(
        key = null,
        name = searchName,
        sort = selectedGameType
    ).collect(RefreshCollector(this))
}
