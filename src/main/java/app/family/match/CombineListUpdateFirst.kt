/*
 * Pushes a first-page list into the fragment's adapter and picks the loading view's state. An
 * empty list with a message shows the failure or no-network view, an empty list without one shows
 * the no-data text, and anything else hides the loader. A null list is submitted as an empty one.
 */
package app.family.match

import app.result.RecommendState
import app.util6.AppContext
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.ui.view.LoadingView
import kotlinx.coroutines.CoroutineScope

class CombineListUpdateFirst(
    private val fragment: FamilySyriTorFragment,
    private val list: MutableList<MultiItemEntity>?,
    private val result: RecommendState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = list ?: mutableListOf()
        // This first-page submit passes true; the later-page updates pass false.
        fragment.adapter.submitData(data, true)

        val listMessage = result.message
        // An empty list with an error message shows the failure state instead of "no data"
        if ((list == null || list!!.isEmpty()) && listMessage != null && listMessage.length != 0) {
            if (AppContext.isNetworkAvailable()) {
                LoadingView.showLoadingFailed(fragment.binding.loading)
            } else {
                fragment.binding.loading.showNoNetwork()
            }
        } else if (list == null || list!!.isEmpty()) {
            fragment.binding.loading.showMessage(
                fragment.getString(R.string.no_data)
            )
        } else {
            fragment.binding.loading.hide()
            // With a non-empty list, a RefreshEnd status also ends load-more right after the first
            // page.
            if (result.status == LoadType.RefreshEnd) {
                fragment.adapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }
}
