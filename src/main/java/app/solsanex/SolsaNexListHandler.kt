/*
 * Applies a paging state and its row list to the invite fragment's adapter, loading view and empty
 * view. The empty view is hidden first, and only an empty refresh or update shows it again.
 * Refresh states submit the list with the third argument true, while load-more and end states pass
 * false. Fail only marks load-more as failed.
 */
package app.solsanex

import android.view.View
import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import com.meta.box.ui.editor.photo.invite.SolsaNexFragment

class SolsaNexListHandler(private val fragment: SolsaNexFragment) :
    (Pair<RecommendState, List<SolsaNexShowInfo>?>?) -> Unit {
    override fun invoke(p1: Pair<RecommendState, List<SolsaNexShowInfo>?>?) {
        val (state, list) = p1!!
        fragment.binding.llEmpty.visibility = View.GONE
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list ?: ArrayList(), true)
                // An empty refresh that carries an error message shows a failure view, chosen by
                // network state, and returns before the empty view is shown.
                if (list.isNullOrEmpty() && !state.message.isNullOrEmpty()) {
                    if (AppContext.isNetworkConnected()) {
                        fragment.binding.loading.showLoadingFailed()
                    } else {
                        fragment.binding.loading.showNoNetwork()
                    }
                    return
                }
                if (list.isNullOrEmpty()) {
                    fragment.binding.loading.hide()
                    fragment.binding.llEmpty.visibility = View.VISIBLE
                } else {
                    fragment.binding.loading.hide()
                    // RefreshEnd means the first page is also the last, so load-more is closed at
                    // once. A plain Refresh calls reloadPlaceholder instead.
                    if (state.status == LoadType.RefreshEnd) {
                        fragment.adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        fragment.adapter.reloadPlaceholder()
                    }
                }
            }

            LoadType.LoadMore -> {
                fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list ?: ArrayList(), false)
                fragment.adapter.loadMoreModule.loadMoreComplete()
                fragment.binding.loading.hide()
            }

            LoadType.End -> {
                fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list ?: ArrayList(), false)
                fragment.adapter.loadMoreModule.loadMoreEnd(true)
                fragment.binding.loading.hide()
            }

            LoadType.Fail -> {
                fragment.adapter.loadMoreModule.loadMoreFail()
                fragment.binding.loading.hide()
            }

            LoadType.Update -> {
                // Update submits with true and shows the empty view only when the list became
                // empty. Otherwise the rows are submitted with false.
                if (list.isNullOrEmpty()) {
                    fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list ?: ArrayList(), true)
                    fragment.binding.llEmpty.visibility = View.VISIBLE
                } else {
                    fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, list, false)
                }
            }

            else -> {
                // Any other status only hides the loading view and leaves the list as it is.
                fragment.binding.loading.hide()
            }
        }
    }

}
