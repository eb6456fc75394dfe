/*
 * Applies each load state of the review list to GameAppraiseFragment's detailAdapter and loading
 * view. The two refresh states replace the list and then choose between the failure, no-network,
 * no-data and content views. LoadMore, End and Fail drive the adapter's load-more module. Update
 * only submits the list again, and any other status just hides the loading view.
 */
package app.appraise

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.GameAppraiseData

class LoadStateObserver(private val fragment: GameAppraiseFragment) : (Pair<RecommendState, List<GameAppraiseData>?>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, List<GameAppraiseData>?>) {
        val data = pair.first
        val commentList = pair.second
        when(data.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                // On refresh the list is submitted with the extra true flag, as an empty Update
                // list is too; load-more and end submits leave it out.
                fragment.detailAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, commentList, true)
                // No items with a non-empty message counts as a failed load, and network
                // availability picks the error view. No items and no message shows the no-data
                // text.
                if (commentList.isNullOrEmpty() && !data.message.isNullOrEmpty()) {
                    val network = AppContext.isNetworkAvailable()
                    if (network) {
                        fragment.getLoadingView().showLoadingFailed()
                    } else {
                        fragment.getLoadingView().showNoNetwork()
                    }
                } else if (commentList.isNullOrEmpty()) {
                    fragment.getLoadingView().showMessage(fragment.getString(R.string.no_data))
                } else {
                    fragment.getLoadingView().hide()
                    // A refresh that already holds the last page ends load-more at once; otherwise
                    // reloadPlaceholder is called.
                    if (data.status == LoadType.RefreshEnd) {
                        fragment.detailAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        fragment.detailAdapter.reloadPlaceholder()
                    }
                }
            }
            LoadType.LoadMore -> {
                fragment.detailAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, commentList)

                fragment.detailAdapter.loadMoreModule.loadMoreComplete()
                fragment.getLoadingView().hide()
            }
            LoadType.End -> {
                fragment.detailAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, commentList)
                fragment.detailAdapter.loadMoreModule.loadMoreEnd(false)

                fragment.getLoadingView().hide()
            }
            LoadType.Fail -> {
                // A failed page submits nothing, so the list already shown stays; only load-more
                // is marked as failed.
                fragment.detailAdapter.loadMoreModule.loadMoreFail()

                fragment.getLoadingView().hide()
            }
            LoadType.Update ->{
                if (commentList.isNullOrEmpty()) {
                    fragment.detailAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, commentList, true)
                } else {
                    fragment.detailAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, commentList)
                }
            }
            else -> {
                fragment.getLoadingView().hide()
            }
        }
    }
}
