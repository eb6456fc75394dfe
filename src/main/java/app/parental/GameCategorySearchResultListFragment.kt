/*
 * Shows game search results for parental management in a paged list, driven by a view model shared
 * with the parent fragment. initView sets up the list, load-more paging and click handlers, then
 * observes the view model. Load-state pairs go to handleLoadState only while the selected tab
 * value is 3. Lock and unlock results set the isLock flag of the row at currentPosition.
 * loadFirstData is empty, so loads start through requestRefresh or load-more.
 */
package app.parental

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.RecommendState
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.ToastUtil2
import app.viewbinding.LoadingListBinding2
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.chad.library.adapter.base.module.LoadMoreModule

class GameCategorySearchResultListFragment : BaseFragment(), LoadMoreModule {

    override val binding by FragmentViewBindingProperty(this) {
        LoadingListBinding2.bind(layoutInflater.inflate(R.layout.fragment_game_category_search_result_list, null, false))
    }

    /**
     * Scoped to the parent fragment, so search state and results are shared with it rather than
     * owned by this page.
     */
    private val viewModel: GameManagerSearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter: SearchGameAdapter by lazy {
        SearchGameAdapter(Glide.with(this), false)
    }

    private var currentPosition = -1

    /** Position of the row last tapped, as GameSearchItemClickHandler sets it; -1 before any tap. */
    var selectedTab: Int
        get() = currentPosition
        set(value) {
            currentPosition = value
        }

    internal fun getAdapter(): SearchGameAdapter = adapter

    internal fun getViewModel(): GameManagerSearchViewModel = viewModel

    override fun getPageName(): String = GameCategorySearchResultListFragment::class.java.name

    override fun initView() {
        binding.loading.setNetErrorClickListener(SearchTextNonEmptyAction(this))
        binding.loading.setRetryClickListener(NetworkRetryAction(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.apply {
            enableLoadMoreEndClick = true
        }
        // The loading view stays hidden until a Loading state arrives.
        binding.loading.gone(true)
        // Paging asks for the next page with showLoading false, so no full-screen spinner appears
        // during load-more.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadGameList(false) }
        adapter.itemClickListener = GameSearchItemClickHandler(this)
        viewModel.loadStateData.observe(viewLifecycleOwner) {
            // 仅处理当前选中类型为3时的结果
            if (viewModel.selectedTabData.value != 3) return@observe
            val state = it?.first ?: return@observe
            val list = it?.second
            // submitDataAndAwait suspends, so each state is applied inside a coroutine tied to the
            // view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                handleLoadState(state, list)
            }
        }
        viewModel.lockResultData.observe(viewLifecycleOwner) { isLock ->
            setLockState(isLock)
        }
        // A successful unlock clears the flag; a failed one marks the row locked.
        viewModel.unlockResultData.observe(viewLifecycleOwner) { success ->
            val isLock = success.not()
            setLockState(isLock)
        }
    }

    /**
     * Returns early while a load is already running, so repeated calls don't start overlapping
     * requests.
     */
    fun requestRefresh(showLoading: Boolean) {
        val state = viewModel.loadStateData.value?.first?.status
        if (state == LoadType.Loading) {
            return
        }
        viewModel.loadGameList(showLoading)
    }

    private suspend fun handleLoadState(state: RecommendState, list: List<SearchGameDisplayInfo>?) {
        when (state.status) {
            LoadType.Refresh -> {
                binding.loading.gone(true)
                adapter.loadMoreModule.loadMoreComplete()
                // An empty or null refresh shows the toast. A null list then returns without
                // touching the adapter, while an empty list is still submitted.
                if (list.isNullOrEmpty()) {
                    // 刷新到空数据，提示搜索不到游戏
                    ToastUtil2.showToastRes(R.string.not_found_game)
                }
                adapter.submitDataAndAwait(list ?: return, true)
            }

            LoadType.LoadMore -> {
                adapter.loadMoreModule.loadMoreComplete()
                adapter.submitDataAndAwait(list ?: return, false)
            }

            LoadType.Loading -> {
                binding.loading.showLoading(true)
                binding.loading.setVisibilityAnimatedPartial(false)
            }

            // Online with no rows shows the full failure page; online with rows marks only the
            // load-more footer failed; offline shows a toast and the no-network view.
            LoadType.Fail -> {
                if (AppContext.isNetworkConnected()) {
                    if (adapter.data.isEmpty()) {
                        LoadingView.showLoadingFailed(binding.loading)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                    binding.loading.showNoNetwork()
                }
            }

            // Paging is marked finished before the final list is applied.
            LoadType.End -> {
                binding.loading.gone(true)
                adapter.loadMoreModule.loadMoreEnd(false)
                // With no rows yet, an empty final list shows not-found and a non-empty one fills
                // the list. With rows present, the updateSize check picks which submit flag to
                // use.
                if (list != null) {
                    if (adapter.data.isEmpty()) {
                        if (list.isEmpty()) {
                            showNotFound()
                        } else {
                            adapter.submitDataAndAwait(list, true)
                        }
                    } else {
                        if (state.updateSize == 0) {
                            // 没有新数据
                            adapter.submitDataAndAwait(list, true)
                        } else {
                            // Same flag as the LoadMore branch.
                            adapter.submitDataAndAwait(list, false)
                        }
                    }
                } else if (adapter.data.isEmpty()) {
                    showNotFound()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reports the empty result twice: as a toast and as a message kept in the loading view.
     */
    private fun showNotFound() {
        ToastUtil2.showToastRes(R.string.not_found_game)
        binding.loading.showMessage(requireContext().getString(R.string.not_found_game))
        binding.loading.setVisibilityAnimatedPartial(false)
    }

    private fun setLockState(isLock: Boolean) {
        // Does nothing before any row is tapped or while the list is empty; otherwise it assumes
        // currentPosition still indexes a row.
        if (adapter.data.size == 0 || currentPosition < 0) return
        adapter.data[currentPosition].gameInfo.isLock = isLock
        if (currentPosition >= 0) {
            adapter.notifyItemChanged(currentPosition)
        }
    }

    override fun loadFirstData() {

    }

    override fun onDestroyView() {
        // Detaching the adapter stops the RecyclerView from keeping the adapter after the view is
        // destroyed while the fragment lives on.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
