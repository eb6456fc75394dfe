package app.result

/** State of a paged list load, reported by PagingDataHelper and the list view models. */
enum class LoadStatus {
    RefreshStart,
    RefreshComplete,
    RefreshToEnd,
    RefreshEmptyResult,
    RefreshError,
    LoadMoreStart,
    LoadMoreComplete,
    LoadMoreToEnd,
    LoadMoreEmptyResult,
    LoadMoreError,
}
