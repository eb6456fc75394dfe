/*
 * Asks the archived list fragment's view model for more items, using a skip value fixed when the
 * handler was built.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import archived2.ArchivedMainFragment
import kotlinx.coroutines.launch

class ViewModelRefreshHandler(
    @JvmField val skip: Int,
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
) :
    com.chad.library.adapter.base.listener.OnLoadMoreListener {

    override fun onLoadMore() {
        val fragment = receiver as ArchivedMainFragment
        // Returns early while the list is loading, so repeated load-more calls start no
        // overlapping loads; queryType is read at call time.
        if (fragment.binding.rvGcArchivedMainList.isLoading) {
            return
        }
        val viewModel = fragment.viewModel
        val queryType = fragment.queryType
        viewModel.viewModelScope.launch {
            viewModel.load(
                skip = skip,
                queryType = queryType
            )
        }
    }
}
