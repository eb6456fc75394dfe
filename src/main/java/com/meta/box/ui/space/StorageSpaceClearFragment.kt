/*
 * Sets up the storage cleanup screen: a game list with a header view, paged loading and clicks on
 * three child views, plus a start-clear button and a tappable system-cache row. initView wires the
 * adapter and binds five view model LiveData streams to handler objects built from this fragment,
 * and loadFirstData then starts the app-cache and data fetches. showLoading and onGameListUpdated
 * switch the loading view between a spinner, an empty-list message and a second visibility state.
 */
package com.meta.box.ui.space

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.SpaceGameInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import belrebex.CacheSizeLabelBinder
import belrebex.CheckIconBinder
import belrebex.ClearClickListener
import belrebex.GameListObserver
import belrebex.ItemClickHandler
import belrebex.LoadingVisibilityHandler
import belrebex.PopBackClickListener
import belrebex.SelectedSummaryBinder
import belrebex.StorageSpaceAdapter
import belrebex.StorageSpaceClearViewModel
import belrebex.ToggleCheckClickListener
import belrebex.getAppCache
import belrebex.getData
import belrebex.loadMore
import app.viewbinding.RelativeRootBinding
import app.viewbinding.SysCacheBinding

class StorageSpaceClearFragment : BaseFragment() {

    override fun getPageName(): String {
        return "我的-存储空间清理"
    }

    /**
     * The layout is inflated with no parent and attachToRoot false, so the property supplies the
     * view the fragment shows.
     */
    override val binding: SysCacheBinding by FragmentViewBindingProperty(this) {
        SysCacheBinding.bind(layoutInflater.inflate(R.layout.fragment_storage_space_clear, null, false))
    }
    /**
     * Koin builds the view model and keeps it for the fragment's lifetime, so it outlives a
     * recreated view.
     */
    val viewModel by viewModel<StorageSpaceClearViewModel>()

    /**
     * This is lazy, so Glide.with(this) first runs in initView, once the fragment is attached, and
     * Glide's requests follow the fragment's lifecycle.
     */
    val adapter by lazy {
        StorageSpaceAdapter(Glide.with(this))
    }

    override fun initView() {
        binding.titleBarLayout.setOnBackClickedListener(PopBackClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // Each load-more request the adapter raises is passed on to the view model. Results
            // arrive through the observers below.
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }
        val headView = RelativeRootBinding.bind(
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_head_space_clear, null, false)
        ).root
        // The adapter is a fragment field, so it can outlive one view. Clearing the headers first
        // keeps exactly one header when initView runs again.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(headView)
        // Only clicks on these three child ids reach the item handler. Other taps inside a row are
        // ignored.
        adapter.addChildClickViewIds(R.id.ll_parent_apk, R.id.ll_parent_data, R.id.iv_check_sys_cache)
        adapter.setDebouncedItemChildClick(ItemClickHandler(this@StorageSpaceClearFragment))

        binding.tvStartClear.setClickListener(ClearClickListener(this@StorageSpaceClearFragment))
        binding.clParentSysCache.setClickListener(ToggleCheckClickListener(this@StorageSpaceClearFragment))

        // Every observer is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.loading.observe(viewLifecycleOwner, Observer(CheckIconBinder(this@StorageSpaceClearFragment)))
        viewModel.totalSize.observe(viewLifecycleOwner, Observer(CacheSizeLabelBinder(this@StorageSpaceClearFragment)))
        viewModel.gameList.observe(viewLifecycleOwner, Observer(GameListObserver(this@StorageSpaceClearFragment)))
        viewModel.storageStatsLive.observe(viewLifecycleOwner, Observer(SelectedSummaryBinder(this@StorageSpaceClearFragment)))
        viewModel.loadFlow.observe(viewLifecycleOwner, Observer(LoadingVisibilityHandler(this@StorageSpaceClearFragment)))
    }

    /**
     * requireContext throws if the fragment is detached. The cache fetch needs the context, while
     * getData does not.
     */
    override fun loadFirstData() {
        val ctx = requireContext()
        viewModel.getAppCache(ctx)
        viewModel.getData()
    }

    fun showLoading() {
        binding.loadingView.setVisibilityAnimatedPartial(false, 3)
        binding.loadingView.showLoading(true)
    }

    fun onGameListUpdated(gameInfos: List<SpaceGameInfo>) {
        // An empty list shows a prompt message in the loading view. A non-empty list uses
        // visibility mode 2 instead of mode 3.
        if (gameInfos.isEmpty()) {
            binding.loadingView.setVisibilityAnimatedPartial(false, 3)
            binding.loadingView.showMessage("去找更多游戏")
        } else {
            binding.loadingView.setVisibilityAnimatedPartial(false, 2)
        }
    }
}
