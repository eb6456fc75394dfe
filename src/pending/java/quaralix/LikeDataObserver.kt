package quaralix

import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.ui.editor.like.QuaraLixFragment
import com.meta.box.ui.view.LoadingView
import recycler.submitDataDefault
import app.result.RecommendState

class LikeDataObserver(private val fragment: QuaraLixFragment) : (Pair<RecommendState, List<UgcGameInfo.Games>?>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, List<UgcGameInfo.Games>?>) {
        val (recommendState, list) = pair
        // launchWhenCreated holds the updates until the view lifecycle is at least CREATED, so the
        // binding and adapter are touched only while the view exists.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            when (recommendState.status) {
                LoadType.Loading -> {
                    // The spinner shows only when the list is empty, so existing items stay
                    // visible while the next page loads.
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.binding.loadingArchivedILike.showLoading(true)
                    }
                }

                LoadType.Refresh -> {
                    // Both refresh paths pass true here; load-more and end use the default.
                    fragment.adapter.submitDataDefault(list, true)
                    fragment.adapter.reloadPlaceholder()
                    fragment.binding.loadingArchivedILike.hide()
                }

                LoadType.LoadMore -> {
                    fragment.adapter.submitDataDefault(list)
                    fragment.binding.loadingArchivedILike.hide()
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }

                LoadType.End -> {
                    fragment.adapter.submitDataDefault(list)
                    // Checked after submitting, so the empty message reflects the list just shown.
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.binding.loadingArchivedILike.showMessage(fragment.getString(R.string.empty_desc_no_like))
                    } else {
                        fragment.binding.loadingArchivedILike.hide()
                    }
                    // The last page was reached, so paging stops.
                    fragment.adapter.loadMoreModule.setEnableLoadMore(false)
                }

                LoadType.RefreshEnd -> {
                    fragment.adapter.submitDataDefault(list, true)
                    fragment.adapter.loadMoreModule.setEnableLoadMore(false)
                    // This checks the incoming list rather than the adapter, since a refresh
                    // replaces everything.
                    if (list.isNullOrEmpty()) {
                        fragment.binding.loadingArchivedILike.showMessage(fragment.getString(R.string.empty_desc_no_like))
                    } else {
                        fragment.binding.loadingArchivedILike.hide()
                    }
                }

                LoadType.Fail -> {
                    // With items already shown, a failure keeps them and only the footer reports
                    // it. The full failure view appears only on an empty list.
                    if (fragment.adapter.items.isNotEmpty()) {
                        fragment.binding.loadingArchivedILike.hide()
                    } else {
                        LoadingView.showLoadingFailed(fragment.binding.loadingArchivedILike)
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
