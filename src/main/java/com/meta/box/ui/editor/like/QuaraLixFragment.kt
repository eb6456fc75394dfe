/*
 * Pages UGC games into a recycler. loadFirstData asks for a refreshing load, and reaching the list
 * end asks for a non-refresh load. Each dataLiveData value goes to a LikeDataObserver. Back,
 * retry, network-error and item taps go to handler objects that hold this fragment.
 */
package com.meta.box.ui.editor.like

import com.meta.box.util.extension.setDebouncedItemClick

import app.editor2.BaseEditorFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.FragmentSubscribeListBinding as FragmentEditorGameLikeBinding
import quaralix.QuaraLixViewModel
import quaralix.LikeDataObserver
import quaralix.LikedGameClickHandler
import quaralix.NavigateUpClickListener
import quaralix.NetworkCheckRetryAction
import quaralix.RefreshDataAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.editor.tab.UgcGameAdapter
import app.viewbinding.property.FragmentViewBindingProperty

class QuaraLixFragment : BaseEditorFragment() {
    override val binding: FragmentEditorGameLikeBinding by FragmentViewBindingProperty(this) {
        FragmentEditorGameLikeBinding.bind(layoutInflater.inflate(R.layout.fragment_editor_game_like, null, false))
    }

    override fun getPageName(): String = "移动编辑器-我的喜欢"

    /**
     * This is lazy, so Glide.with(this) runs only on first use in initView; the adapter reports
     * shown projects through ProjectShowReference.
     */
    val adapter by lazy { UgcGameAdapter(Glide.with(this), ProjectShowReference(this)) }

    val viewModel: QuaraLixViewModel by viewModel()

    override fun initView() {
        binding.titleBar.setOnBackClickedListener(NavigateUpClickListener(this))
        binding.loadingView.setRetryClickListener(RefreshDataAction(this))
        binding.loadingView.setNetErrorClickListener(NetworkCheckRetryAction(this))
        binding.recyclerView.setAdapter(adapter)
        adapter.loadMoreModule.run {
            isEnableLoadMore = true
            setOnLoadMoreListener { viewModel.loadData(false) }
        }
        adapter.setDebouncedItemClick(LikedGameClickHandler(this))
        val likeDataObserver = LikeDataObserver(this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the fragment lives on.
        viewModel.dataLiveData.observe(viewLifecycleOwner) { likeDataObserver(it) }
    }

    override fun loadFirstData() {
        viewModel.loadData(isRefresh = true)
    }

    override fun onDestroyView() {
        adapter.loadMoreModule.run {
            // The listener is detached and any running load-more is ended before the recycler lets
            // go of the adapter.
            setOnLoadMoreListener(null)
            loadMoreComplete()
        }
        // The adapter is a fragment property that outlives the view, so the recycler's hold on it
        // is cleared here.
        binding.recyclerView.setAdapter(null)
        super.onDestroyView()
    }
}
