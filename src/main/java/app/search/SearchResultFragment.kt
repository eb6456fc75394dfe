/*
 * Shows search results from a view model shared with the parent fragment, using a loading view, a
 * recommend section and a load-more list. initView wires the click, retry and load-more listeners,
 * then observes two LiveData streams and handles each emission inside a lifecycle coroutine.
 * Search results go through applyLoadState, which switches on the load type to show the loading,
 * appended, replaced, empty or failed state. When no results are found, showEmptyState asks the
 * view model for recommended games. The recommend stream is handled by loadMoreContinuation, which
 * replaces the list and shows the recommend section.
 */
package app.search

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.RecommendState
import logging.Logger2
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.FragmentSearchResultLayoutBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class SearchResultFragment : BaseFragment() {

    override val binding: FragmentSearchResultLayoutBinding by FragmentViewBindingProperty(this) {
        FragmentSearchResultLayoutBinding.bind(
            layoutInflater.inflate(R.layout.fragment_search_result_layout, null, false)
        )
    }

    /**
     * Scoped to the parent fragment, so this is the same instance that any fragment using the
     * parent as owner gets; requireParentFragment throws if this fragment is not nested.
     */
    val viewModel by viewModels<SearchViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Created once per fragment instance, so it lives on after the view is destroyed;
     * onDestroyView removes it from the old RecyclerView.
     */
    val adapter by lazy { SearchResultAdapter() }

    /**
     * Remembers the recommend section's visibility so initView can restore it when the view is
     * recreated; the JVM setter name avoids a signature clash with the setRecommendVisible
     * function.
     */
    @set:JvmName("recommendVisibleValue")
    var recommendVisible: Boolean = false

    fun isFirstPage(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "SearchResultFragment"
    }

    override fun isExcludedFromObservers(): Boolean {
        return true
    }

    override fun initView() {
        binding.llRecommend.setVisibilityAnimatedPartial(recommendVisible)
        adapter.setOnItemClickListener(FragmentChildClickDispatcher(this))
        binding.loading.setNetErrorClickListener(KeywordSearchAction(this))
        binding.loading.setRetryClickListener(NetworkRetryAction(this))
        binding.resultList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.adapter = adapter
        adapter.loadMoreModule.isAutoLoadMore = true
        binding.loading.hide()
        // Load-more calls loadData(false), which does nothing while a search is still loading.
        adapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        adapter.onItemAttachedListener = GameExposureReporter(this)

        val owner = viewLifecycleOwner
        // Observing with the view's lifecycle owner removes these observers when the view is
        // destroyed.
        viewModel.searchResultsView.observe(owner) {
            // 仅在当前 tab 为 3 时处理搜索结果
            if (viewModel.tabIndexView.value == 3) {
                val status = it.first
                val list = it.second
                // applyLoadState is a suspend function, so it runs in the view lifecycle's
                // coroutine scope once that lifecycle is at least CREATED.
                owner.lifecycleScope.launchWhenCreated {
                    applyLoadState(status, list)
                }
            }
        }
        viewModel.recommendResultsView.observe(owner) {
            owner.lifecycleScope.launchWhenCreated {
                // Only the list is used; the state in the pair's first value is ignored here.
                loadMoreContinuation(it.second)
            }
        }
    }

    override fun loadFirstData() {
    }

    fun loadData(isRefresh: Boolean) {
        // A null value means no search has been published yet, so the check passes and the search
        // runs.
        val status = viewModel.searchResultsView.value?.first?.status
        if (status == LoadType.Loading) {
            return
        }
        viewModel.search(1, 0, isRefresh)
    }

    fun setRecommendVisible(visible: Boolean) {
        binding.llRecommend.setVisibilityAnimatedPartial(visible)
        // Keeps the field in step with the view so a recreated view starts in the same state.
        this@SearchResultFragment.recommendVisible = visible
    }

    private suspend fun applyLoadState(
        status: RecommendState,
        data: List<SearchGameDisplayInfo>?,
    ) {
        // For example, Loading clears the list and hides the recommend section. If End follows
        // with an empty list, the empty message is shown and recommendations are requested. If End
        // follows with three items, the list is replaced by those three.
        when (status.status) {
            LoadType.Loading -> {
                binding.loading.showLoading(animation = true)
                binding.loading.setVisibilityAnimatedPartial()
                setRecommendVisible(false)
                adapter.setList(null)
            }
            LoadType.LoadMore -> {
                // With null data this only finishes the load-more state and leaves the list as it
                // is.
                if (data != null) {
                    adapter.submitData(data, isReset = false)
                }
                adapter.loadMoreModule.loadMoreComplete()
            }
            LoadType.End -> {
                binding.loading.hide()
                if (data != null) {
                    if (data.isEmpty()) {
                        showEmptyState()
                    } else {
                        adapter.submitData(data, isReset = true)
                    }
                } else {
                    // End without data shows the empty state only when nothing is displayed yet.
                    if (adapter.data.isEmpty()) {
                        showEmptyState()
                    }
                }
                adapter.loadMoreModule.loadMoreEnd(false)
            }
            LoadType.Fail -> {
                // Data here means a later page failed, so the items stay and only the load-more
                // footer fails. Without data the whole page failed, and the network check picks
                // the failed view or the no-network toast and view.
                if (data != null) {
                    adapter.submitData(data, isReset = false)
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    setRecommendVisible(false)
                    binding.loading.setVisibilityAnimatedPartial()
                    if (AppContext.isNetworkAvailable()) {
                        LoadingView.showLoadingFailed(binding.loading)
                    } else {
                        ToastUtil2.showToastRes(R.string.net_unavailable)
                        binding.loading.showNoNetwork()
                    }
                }
            }
            LoadType.Refresh -> {
                binding.loading.hide()
                adapter.loadMoreModule.loadMoreComplete()
                // The toast covers both null and empty data. The list is replaced only when the
                // data is non-null, so an empty list clears the items and null keeps the old ones.
                if (data.isNullOrEmpty()) {
                    ToastUtil2.showToastRes(R.string.not_found_game)
                }
                if (data != null) {
                    adapter.submitData(data, isReset = true)
                }
            }
            else -> {
            }
        }
    }

    private suspend fun loadMoreContinuation(result: List<SearchGameDisplayInfo>?) {
        if (result == null) {
            return
        }
        // Recommendations replace the search items, the recommend section is shown, and load-more
        // is marked as ended.
        adapter.submitData(result, isReset = true)
        setRecommendVisible(true)
        binding.loading.hide()
        adapter.loadMoreModule.loadMoreEnd(false)
    }

    fun showEmptyState() {
        ToastUtil2.showToastRes(R.string.not_found_game)
        // The toast and the in-page message both use the not-found text.
        binding.loading.showMessage(requireContext().getString(R.string.not_found_game))
        binding.loading.setVisibilityAnimatedPartial()
        Logger2.d("showSearchEmpty")
        viewModel.loadRecommendGames()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView's link to it is dropped before the
        // base class tears the view down.
        binding.resultList.adapter = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Param1 is the 1-based position, so index 0 is sent as 1; a null reqId or traceId becomes
         * an empty string.
         */
        fun buildResIdBean(traceId: String?, item: SearchGameInfo, index: Int): ResIdBean {
            return ResIdBean()
                .setReqId(item.reqId.orEmpty())
                .setGameId(item.id.toString())
                .setCategoryID(item.categoryId)
                .setParam1(index + 1)
                .setParamExtra(traceId.orEmpty())
        }
    }

}
