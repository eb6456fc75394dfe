/*
 * Turns each (state, list) pair from the view model into adapter and loading-view updates. Each
 * state picks how the list is submitted and whether the loading view shows a spinner, an empty
 * message, a failure view or nothing, and how the load-more footer ends.
 */
package app.archived.mylike

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment

class LoadStateObserver(
    private val fragment: ArchivedILikeFragment
) : (Pair<RecommendState, List<ArchivedMainInfo.Games>?>) -> Unit {
    override fun invoke(result: Pair<RecommendState, List<ArchivedMainInfo.Games>?>) {
        // Runs in a coroutine on the view lifecycle that starts once it is at least CREATED, so
        // the suspending submitDataAndAwait calls are tied to the fragment's view.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val (state, data) = result
            when (state.status) {
                LoadType.Loading -> {
                    // The spinner appears only for an empty list, so a page load does not cover
                    // items already shown.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.binding.loadingArchivedILike.showLoading(true)
                    }
                }

                LoadType.Refresh -> {
                    // Only this branch passes forceSubmit = true, because a refresh delivers a
                    // fresh list that replaces the old one.
                    fragment.adapter.submitDataAndAwait(data, forceSubmit = true)
                    fragment.adapter.reloadPlaceholder()
                    fragment.binding.loadingArchivedILike.hide()
                }

                LoadType.LoadMore -> {
                    fragment.adapter.submitDataAndAwait(data)
                    fragment.binding.loadingArchivedILike.hide()
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }

                LoadType.End -> {
                    fragment.adapter.submitDataAndAwait(data)
                    // Checked after the submit completes; e.g. a first page marked end with no
                    // games shows the no-likes text.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.binding.loadingArchivedILike.showMessage(fragment.getString(R.string.empty_desc_no_like))
                    } else {
                        fragment.binding.loadingArchivedILike.hide()
                    }
                    // gone = false keeps the end-of-list footer visible.
                    fragment.adapter.loadMoreModule.loadMoreEnd(gone = false)
                }

                LoadType.Update -> {
                    fragment.adapter.submitDataAndAwait(data)
                }

                LoadType.Fail -> {
                    // After a failed page the existing items stay visible; the full-screen failure
                    // view appears only when nothing is loaded.
                    if (fragment.adapter.data.isNotEmpty()) {
                        fragment.binding.loadingArchivedILike.hide()
                    } else {
                        fragment.binding.loadingArchivedILike.showLoadingFailed()
                    }
                    fragment.adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    fragment.binding.loadingArchivedILike.hide()
                }
            }
        }
    }
}
