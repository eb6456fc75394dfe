/*
 * Shows a paged list of archived games in a pull-to-refresh RecyclerView, with sort controls only
 * when mid is 0. initView wires refresh, load-more and sort events to viewModel.fetchPage or
 * loadMore, and every request carries mid and sortType. The ViewModel answers through listLiveData
 * with a state paired with a list, which handleLoadState applies once to the adapter and its
 * load-more module. Item clicks open a game only after interactor.installItem has delivered a
 * non-null entity, and onPause asks the ViewModel to report browsing.
 */
package archived2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import archived.ArchivedSimpleBaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import app.viewbinding.GameListBinding2 as FragmentArchivedMainBinding
import app.ui.base.ViewBindingHolder
import app.viewbinding.LikeItemBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.RecommendState
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class ArchivedMainFragment : ArchivedSimpleBaseFragment() {
    override val binding by FragmentViewBindingProperty(this) { FragmentArchivedMainBinding.inflate(layoutInflater) }
    val viewModel by viewModel<ArchivedMainViewModel>()

    /**
     * Index of the chosen sort option. It starts at 0, is sent with every fetch and load-more, and
     * is passed back to the dialog as its selected entry.
     */
    var sortType = 0
    private val defaultSortText = "默认"

    private val adapter by lazy {
        ArchivedMainAdapter(Glide.with(this), ::onArchiveShow, ::playAnimation, viewLifecycleOwner)
    }

    /**
     * Falls back to 0 when the argument is absent, and 0 is the only value that shows the sort
     * controls.
     */
    private val mid by lazy { arguments?.getInt("mid") ?: 0 }

    private val pageType = 1

    override fun getPageName() = ArchivedMainFragment::class.java.name
    override val currentTab get() = pageType

    override fun initView() {
        /* 仅 mid 为 0 时显示排序入口 */
        if (mid == 0) {
            binding.tvSort.setClickListener {

                // Screen position of the list, so the dialog can use location[1] as startY, the
                // list's top edge.
                val location = IntArray(2)
                binding.recyclerView.getLocationOnScreen(location)

                SortSelectDialog().apply {
                    startY = location[1]
                    selectedIndex = sortType
                    // A new selection replaces the label, stores the index, refetches with it and
                    // logs the index.
                    onItemSelected = { index, text ->
                        binding.tvSort.text = text
                        sortType = index
                        viewModel.fetchPage(mid, sortType)
                        EventTracker.trackWithPairs(
                            EventCatalog.ARCHIVE_SORT_SELECT,
                            "type" to index
                        )
                    }
                }.show(childFragmentManager, "sort")
            }
            binding.tvSort.text = defaultSortText
            binding.llSort.setVisibilityAnimatedPartial()
        }

        // The adapter is a lazy field of the fragment and can outlive a view, so it gets the
        // current view's lifecycle owner each time the view is set up.
        adapter.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { viewModel.fetchPage(mid, sortType) }

        // Captured once here, so the load-more lambda keeps this value.
        val currentMid = mid
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            setOnLoadMoreListener { viewModel.loadMore(currentMid, sortType) }
        }

        /* 列表子 View 点击事件 */
        adapter.addChildClickViewIds(R.id.v_like_click)
        adapter.setDebouncedItemChildClick(LikeClickAction(this))

        /* 列表加载状态监听 */
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            // Runs in a coroutine because handleLoadState suspends while the adapter applies the
            // list.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated { handleLoadState(it) }
        }

        /* 消息提示监听 */
        viewModel.message.observe(viewLifecycleOwner) {
            // A null message falls back to the generic failure text.
            showToast(it ?: getString(R.string.common_failed))
        }

        /* 游戏信息获取结果监听 */
        interactor.installItem.observe(viewLifecycleOwner) { entity ->
            if (entity == null) {
                showToastRes(R.string.fetch_game_detail_failed)
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // Item clicks are registered only after a non-null game entity has arrived.
                    adapter.setDebouncedItemClick { adapter, _, position ->
                        val item = adapter.getItem(position) as ArchivedMainInfo.Games
                        EventTracker.trackEvent(
                            EventCatalog.ARCHIVE_ITEM_CLICK,
                            mapOf(
                                "source" to 1,
                                "file_id" to item.id.toString()
                            )
                        )

                        onClickOpenGame(item)
                    }
                }
            }
        }
    }

    /* view初始化结束后加载第一页数据 */
    override fun loadFirstData() {
        viewModel.fetchPage(mid, sortType)
    }

    private fun onArchiveShow(id: Long) {
        // Counts how often each item id has been shown, keyed by the id as a string, so the first
        // showing stores 1.
        viewModel.tabIndexMap[id.toString()] = (viewModel.tabIndexMap[id.toString()] ?: 0) + 1
        EventTracker.trackEvent(EventCatalog.ARCHIVE_ITEM_SHOW, mapOf("source" to 1L, "file_id" to id))
    }

    private fun playAnimation(holder: ViewBindingHolder<LikeItemBinding>, liked: Boolean) {
        // Runs the package-level playAnimation on the main thread in the view's lifecycle scope,
        // so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { archived2.playAnimation(holder, liked) }
    }

    private suspend fun handleLoadState(pair: Pair<RecommendState, List<ArchivedMainInfo.Games>?>) {
        val (_state, list) = pair

        // Each state is marked used on first handling, so a state that LiveData delivers again,
        // for example to a recreated view, is ignored.
        if (_state.isUsed) return
        _state.isUsed = true

        // The refresh indicator is stopped for every status, failures included.
        binding.refreshLayout.finishRefresh()

        when (_state.status) {
            LoadType.Refresh -> {
                // Only Refresh passes true to submitDataAndAwait and then reloads the placeholder.
                adapter.submitDataAndAwait(list, true)
                adapter.reloadPlaceholder()
            }
            LoadType.LoadMore -> {
                adapter.submitDataAndAwait(list)
                adapter.loadMoreModule.loadMoreComplete()
            }
            LoadType.Fail -> {
                ToastUtil2.showToastIfNotEmpty(_state.message)
                adapter.loadMoreModule.loadMoreFail()
            }
            LoadType.End -> {
                adapter.submitDataAndAwait(list)
                // Stops further paging after the final list is added. Statuses not listed here
                // change nothing.
                adapter.loadMoreModule.loadMoreEnd(false)
            }
            LoadType.Update -> {
                adapter.submitDataAndAwait(list)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        // The listener is cleared and load-more reset before the adapter is detached, because the
        // fragment keeps the adapter beyond this view.
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackWithPairs(EventCatalog.ARCHIVE_PAGE_SHOW, "source" to 1)
    }

    override fun onPause() {
        // Launched in viewModelScope rather than the view's scope, so the report is not tied to
        // the fragment's view.
        viewModel.viewModelScope.launch { viewModel.reportArchiveBrowse() }
        super.onPause()
    }
}
