/*
 * An Epoxy footer that shows the state of a paged load and starts the next page from binding. A
 * loading or uninitialized value shows the spinner, and failure shows a tappable retry view.
 * Success shows the completed view or the end view, depending on isEnd.
 */
package app.ui.epoxy

import androidx.core.view.isVisible
import app.viewbinding.LoadMoreBinding
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener

data class LoadMoreFooter(
    val loadMore: Async<LoadMoreState>,
    val onLoadMore: () -> Unit,
) : ViewBindingEpoxyModel<LoadMoreBinding>(R.layout.view_control_end_load_more) {

    override fun onBindData(holder: LoadMoreBinding) {
        // Clears the fail view's click listener here, and bindHolder installs a new one.
        holder.loadMoreLoadFailView.setOnClickListener(null)
    }

    override fun bindHolder(holder: LoadMoreBinding): Unit = with(holder) {
        loadMoreLoadingView.isVisible = loadMore is Loading || loadMore is Uninitialized
        loadMoreLoadFailView.isVisible = loadMore is Fail
        val loadLoadCompleted =
            loadMore is Success && !loadMore().isEnd
        loadMoreLoadCompleteView.isVisible = loadLoadCompleted
        val loadEnd = loadMore is Success && loadMore().isEnd
        loadMoreLoadEndViewControlEnd.isVisible = loadEnd
        // Request the next page when nothing was loaded yet or the last page was not the end
        if (loadMore is Uninitialized || loadLoadCompleted) {
            onLoadMore.invoke()
        }
        loadMoreLoadFailView.setClickListener {
            onLoadMore.invoke()
        }
    }
}
