package app.ui.epoxy

import com.airbnb.mvrx.Async

/**
 * Adds the load-more footer at the end of a list: it shows [loadMore]'s state and calls
 * [onLoadMore] when more is to be loaded; in a grid it takes [spanSize] spans.
 */
@Suppress("UNCHECKED_CAST")
fun IndexedBuildModels.loadMoreFooter(
    loadMore: Async<*>,
    spanSize: Int = 1,
    id: Long? = null,
    tag: String? = null,
    onLoadMore: () -> Unit,
) {
    add(LoadMoreFooterBuilder(loadMore as Async<LoadMoreState>, onLoadMore, id, tag, spanSize))
}
