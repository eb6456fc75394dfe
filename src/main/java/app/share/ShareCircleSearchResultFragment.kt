/*
 * Shows the circle search results held by GameDetailShareCircleSearchViewModel, which it shares
 * with its parent fragment, in a paged list. Nothing is loaded on creation; loadData asks the view
 * model to search and is called by the retry, network-error and load-more listeners. The view
 * model's state pair of load status and data is observed, and handleLoadResult maps each status to
 * adapter and loading-view changes. Tapping a result sends that circle to the view model's
 * resultCallback for the dialog.
 */
package app.share

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.RecommendState
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import app.viewbinding.DialogGameDetailShareCircleSearchResultBinding
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import timber.log.Timber

class ShareCircleSearchResultFragment : BaseFragment() {

    /**
     * Inflated with no parent; the fragment uses this view as its own.
     */
    override val binding: DialogGameDetailShareCircleSearchResultBinding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareCircleSearchResultBinding.bind(
            layoutInflater.inflate(R.layout.dialog_game_detail_share_circle_search_result, null, false)
        )
    }
    /**
     * Scoped to the parent fragment, so the search keyword, state and result callback are the ones
     * the parent sees.
     */
    private val shareShareCircleSearchViewModel by viewModels<GameDetailShareCircleSearchViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val adapter: ShareCircleSearchAdapter by lazy { ShareCircleSearchAdapter() }

    override fun initView() {
        // A tapped circle goes to the dialog, which shares the game there.
        adapter.setOnItemClickListener { _, _, position ->
            shareShareCircleSearchViewModel.resultCallback.runOnMainThread(CircleInfoDispatcher(adapter.getItem(position)))
        }
        // With no network a toast is shown and no request is made; the error listener below
        // follows the same rule.
        binding.loading.setRetryClickListener {
            if (!AppContext.isNetworkConnected()) {
                ToastUtil2.showToastIfNotEmpty(getString(R.string.game_detail_game_cycle_network_error_tips_param))
                return@setRetryClickListener
            }
            loadData(true)
        }
        binding.loading.setNetErrorClickListener {
            if (!AppContext.isNetworkConnected()) {
                ToastUtil2.showToastIfNotEmpty(getString(R.string.game_detail_game_cycle_network_error_tips_param))
                return@setNetErrorClickListener
            }
            loadData(true)
        }
        binding.resultListView.layoutManager = LinearLayoutManager(requireContext())
        binding.resultListView.adapter = adapter
        adapter.loadMoreModule.isEnableLoadMore = true
        // Hidden at first; it appears only after a failed or empty search.
        binding.loading.gone(true)
        adapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        // Captured once so the observer and its coroutine use the same view lifecycle.
        val viewLifecycleOwner = viewLifecycleOwner
        shareShareCircleSearchViewModel.state.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A pair whose status is null is ignored.
                it.first?.let { state -> handleLoadResult(state, it.second) }
            }
        }
    }

    override fun loadFirstData() {
        // nothing
    }

    /**
     * isInit true is passed on to the view model as a fresh search, false as the next page.
     */
    fun loadData(isInit: Boolean) {
        val loadStatus = shareShareCircleSearchViewModel.state.value?.first
        // Skips the call while a load is running, so a retry or load-more tap during loading does
        // not start a second request.
        if (loadStatus?.status == LoadType.Loading) {
            return
        }
        shareShareCircleSearchViewModel.search(isInit)
    }

    /**
     * Runs inside a view lifecycle coroutine, so it stops with the view.
     */
    private suspend fun handleLoadResult(loadStatus: RecommendState, data: List<ShareCircleDisplayInfo>?) {
        Timber.tag(TAG).d("loadComplete loadStatus:${loadStatus.status} data.size:${data?.size}")
        when (loadStatus.status) {
            LoadType.Refresh -> {
                binding.loading.gone(true)
                // true replaces the list with this first page; LoadMore below passes false to
                // append.
                data?.let { adapter.submitData(it, true) }
            }

            LoadType.LoadMore -> {
                binding.loading.gone(true)
                data?.let { adapter.submitData(it, false) }
                adapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.Fail -> {
                // An empty list gets the full-page error, split by network state; a list with
                // items keeps them and marks only the load-more footer as failed.
                if (adapter.data.isEmpty()) {
                    binding.loading.setVisibilityAnimatedPartial(false)
                    if (AppContext.isNetworkConnected()) {
                        LoadingView.showLoadingFailed(binding.loading)
                    } else {
                        binding.loading.showNoNetwork()
                    }
                } else {
                    binding.loading.gone(true)
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            LoadType.End -> {
                // Empty data shows the no-results toast and message with the current keyword, even
                // if earlier pages are already in the list.
                if (data.isNullOrEmpty()) {
                    binding.loading.setVisibilityAnimatedPartial()
                    val msg = getString(R.string.game_detail_game_cycle_search_empty, shareShareCircleSearchViewModel.searchKeyword)
                    ToastUtil2.showToastIfNotEmpty("$msg,换一个试试")
                    binding.loading.showMessage("$msg,\n换一个试试")
                    binding.loading.setVisibilityAnimatedPartial()
                } else {
                    binding.loading.gone(true)
                    adapter.submitData(data, false)
                    // Appends the last page and ends paging, with false passed.
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        // The fragment and its lazy adapter outlive the view, so the adapter is detached before
        // the view goes.
        binding.resultListView.adapter = null
        super.onDestroyView()
    }

    override fun isExcludedFromObservers(): Boolean = true

    override fun getPageName() = "ShareCircleSearchResultFragment"

    companion object {
        private const val TAG = "Share-CircleSearch"
    }
}
