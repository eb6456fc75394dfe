/*
 * Shows a paged list of games for one tag. initView wires the title bar, the load-more listener,
 * the click and exposure handlers, the retry actions and the observer on gameListLiveData.
 * loadFirstData shows the loading state and requests the first page. Scrolling to the end requests
 * later pages. Results reach the screen only through TagGameListResultHandler. onDestroyView
 * unhooks the adapter, because the adapter is a lazy fragment property and outlives each view.
 */
package com.meta.box.ui.gametag

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemClick
import app.viewbinding.GameSearchBinding as FragmentTagGameListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.Observer
import gametag.NetworkRetryAction
import gametag.RetryTagGameListAction
import gametag.TagGameItemClickHandler
import gametag.TagGameItemExposureReporter
import gametag.TagGameListAdapter
import gametag.TagGameListResultHandler
import gametag.TagGameListFragmentArgs
import gametag.TagGameListViewModel
import app.util6.AppContext
import app.viewbinding.property.FragmentViewBindingProperty

class TagGameListFragment : BaseFragment() {

    override fun getPageName(): String = "详情页TS推荐更多列表页"

    override val binding: FragmentTagGameListBinding by FragmentViewBindingProperty(this) {
        FragmentTagGameListBinding.bind(layoutInflater.inflate(R.layout.fragment_tag_game_list, null, false))
    }

    val args by navArgs<TagGameListFragmentArgs>()

    val gameListAdapter: TagGameListAdapter by lazy { TagGameListAdapter(Glide.with(this)) }
    val viewModel: TagGameListViewModel by viewModel()

    override fun initView() {
        // A non-positive tagId shows the failed or no-network state at once. Setup below still
        // runs, so the title, the list and the observers are wired either way.
        if (args.tagId <= 0L) {
            if (AppContext.isNetworkConnected()) {
                LoadingView.showLoadingFailed(binding.loading)
            } else {
                // 无网络
                binding.loading.showNoNetwork()
            }
        }

        binding.titleBar.apply {
            setTitle(args.tagNameShow)
            setOnBackClickedListener {
                findNavController().navigateUp()
            }
        }

        gameListAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            setOnLoadMoreListener {
                // Passes false here, while loadFirstData passes true, so the view model can tell a
                // follow-up page from the initial load.
                viewModel.loadData(args.tagId, false)
            }
        }

        binding.recyclerView.adapter = gameListAdapter
        gameListAdapter.setDebouncedItemClick(TagGameItemClickHandler(this))

        gameListAdapter.addAttachListener(TagGameItemExposureReporter)

        // The observer is bound to viewLifecycleOwner, so it is removed with each view and
        // re-added on the next initView without stacking duplicates.
        viewModel.gameListLiveData.observe(viewLifecycleOwner, Observer(TagGameListResultHandler(this)))

        // The net-error retry reloads at once; the failed-state retry first checks the network.
        binding.loading.setNetErrorClickListener(RetryTagGameListAction(this))
        binding.loading.setRetryClickListener(NetworkRetryAction(this))
    }

    override fun loadFirstData() {
        // Shows the loading state before the request, so the result handler can replace it with
        // content or an error.
        binding.loading.showLoading(true)
        viewModel.loadData(args.tagId, true)
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter so the destroyed RecyclerView is not kept reachable
        // through it.
        binding.recyclerView.adapter = null
        // Drops the listener and ends any pending load-more, so a recreated view starts with a
        // fresh paging state.
        gameListAdapter.loadMoreModule.setOnLoadMoreListener(null)
        gameListAdapter.loadMoreModule.loadMoreComplete()
        super.onDestroyView()
    }
}
