/*
 * Builds a LoadMoreFooter for a list position. Its Epoxy id comes from the numeric id, then the
 * tag, else "LoadMoreFooter-<index>". It also gets a span size override built from variant.
 */
package app.ui.epoxy

import com.airbnb.mvrx.Async

class LoadMoreFooterBuilder(
    private val loadMore: Async<LoadMoreState>,
    private val onLoadMore: () -> Unit,
    private val id: Long?,
    private val tag: String?,
    private val variant: Int,
) : (Int) -> LoadMoreFooter {
    override fun invoke(index: Int): LoadMoreFooter {
        return LoadMoreFooter(loadMore, onLoadMore).apply {
            if (id != null) {
                id(id)
            } else if (tag != null) {
                id(tag)
            } else {
                id("LoadMoreFooter-$index")
            }
            spanSizeOverride(PositionHolder(variant))
        }
    }

}
