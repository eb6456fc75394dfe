package com.meta.box.ui.gametag

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setDebouncedItemClick
import app.viewbinding.GameSearchBinding as FragmentTagGameListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import gametag.TagGameListAdapter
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

    /**
     * Created once per fragment instance, so the same adapter outlives each view and is reused
     * when the view is recreated.
     */
    private val gameListAdapter: TagGameListAdapter by lazy { TagGameListAdapter(Glide.with(this)) }
    val viewModel: TagGameListViewModel by viewModel()

    override fun initView() {
        // A tag id of zero or below is treated as unusable, so the failed or no-network state is
        // shown in place of the list.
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
                // Passes false, unlike the initial and retry loads, which pass true.
                viewModel.loadData(args.tagId, false)
            }
        }

        binding.recyclerView.adapter = gameListAdapter
        gameListAdapter.setDebouncedItemClick { _, _, _, position ->
            val meta = gameListAdapter.getItem(position) ?: return@setDebouncedItemClick
            requireContext().jumpDetailPage(meta, fromPlace = "tagNewInfo")
        }

        gameListAdapter.onItemShow = ExposureListener { _, item, pos, _ ->
            trackExposure(
                gameId = item.id,
                resIdea = "1338.${pos + 1}",
                isShowGarbage = true
            )
        }

        viewModel.games.observe(viewLifecycleOwner) {
            // The branch is chosen by whether the loading view is currently visible, not by which
            // request produced the result.
            val loadMore = binding.loading.isVisible
            when (it.status) {
                DataResult.SUCCESS -> {
                    val data = it.data
                    if (loadMore) {
                        if (data != null) {
                            // The loading view is hidden and paging is marked complete only in the
                            // commit callback, after the new list has been applied.
                            gameListAdapter.submitList(data) {
                                binding.loading.isVisible = false
                                gameListAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else {
                            binding.loading.isVisible = false
                            // Null data here ends paging, so no further load-more is triggered.
                            gameListAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        if (data == null) {
                            // Null data only hides the loading view and leaves the load-more state
                            // as it is.
                            binding.loading.isVisible = false
                        } else {
                            gameListAdapter.submitList(data) {
                                binding.loading.isVisible = false
                                gameListAdapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                }

                DataResult.ERROR -> {
                    if (loadMore) {
                        // A failure on this path ends paging instead of showing a full-page error.
                        gameListAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        if (!AppContext.isNetworkConnected()) {
                            // 无网络
                            binding.loading.showNoNetwork()
                        } else {
                            LoadingView.showLoadingFailed(binding.loading)
                        }
                    }
                }
            }
        }

        // Both retry paths reload with true and show the loading view again, so their result takes
        // the loading-visible branch.
        binding.loading.setNetErrorClickListener {
            binding.loading.showLoading(true)
            viewModel.loadData(args.tagId, true)
        }

        binding.loading.setRetryClickListener {
            binding.loading.showLoading(true)
            viewModel.loadData(args.tagId, true)
        }
    }

    override fun loadFirstData() {
        binding.loading.showLoading(true)
        viewModel.loadData(args.tagId, true)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to keep it from holding the old
        // RecyclerView.
        binding.recyclerView.adapter = null
        gameListAdapter.loadMoreModule.setOnLoadMoreListener(null)
        // Resets any pending load-more state so the next view does not start in a loading footer.
        gameListAdapter.loadMoreModule.loadMoreComplete()
        super.onDestroyView()
    }
}
