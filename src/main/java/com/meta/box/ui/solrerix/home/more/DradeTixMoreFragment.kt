/*
 * Shows a paged, refreshable list of creators: the first load and pull-to-refresh call the view
 * model's requestOnlineData with true, and reaching the list end calls it with false. The view
 * model's list and follow-loading LiveData are handed to separate observer objects, and item
 * clicks, item exposure and follow-button taps go to handler objects that receive this fragment. A
 * fragment result keyed "RESULT_FOLLOW_CHANGE" is listened for only while the view exists: it is
 * registered in initView and cleared in onDestroyView.
 */
package com.meta.box.ui.solrerix.home.more

import android.os.Bundle

import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.viewbinding.FragmentSubscribeListBinding as FragmentTsAuthorMoreBinding
import app.dradetix.CreatorItemClick
import app.dradetix.CreatorItemExposure
import app.dradetix.FollowClick
import app.dradetix.FollowResultListener
import app.dradetix.PopBackOnClick
import app.dradetix.DradeTixAdapter
import app.dradetix.DradeTixMoreLoadingObserver
import app.dradetix.DradeTixMoreStateObserver
import app.dradetix.DradeTixMoreViewModel
import app.viewbinding.property.FragmentViewBindingProperty

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

import org.koin.androidx.viewmodel.ext.android.viewModel

class DradeTixMoreFragment : BaseFragment() {

    override val binding: FragmentTsAuthorMoreBinding by FragmentViewBindingProperty(this) {
        FragmentTsAuthorMoreBinding.bind(layoutInflater.inflate(R.layout.fragment_ts_author_more, null, false))
    }
    val viewModel by viewModel<DradeTixMoreViewModel>()
    /**
     * Lazy, so Glide.with(this) runs on first use rather than at construction, and the same
     * adapter instance is kept for the fragment's lifetime.
     */
    val authorAdapter by lazy {
        DradeTixAdapter(Glide.with(this))
    }

    override fun getPageName(): String = "首页TSTab-创作者列表"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener(PopBackOnClick(this))
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestOnlineData(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = authorAdapter.apply {
            loadMoreModule.run {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // Load-more is not triggered while the items do not fill the screen, so a short
                // first page does not immediately request another.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    viewModel.requestOnlineData(false)
                }
            }
            setDebouncedItemClick(CreatorItemClick(this@DradeTixMoreFragment))
            onItemAttached = CreatorItemExposure
            // The follow button must be registered as a child click view for the child-click
            // handler below to receive its taps.
            addChildClickViewIds(R.id.tv_follow)
            setDebouncedItemChildClick(FollowClick(this@DradeTixMoreFragment))
        }

        // Both observers skip null values and follow the view lifecycle, so they stop when the
        // view is destroyed.
        viewModel.list.observe(viewLifecycleOwner) { it?.let(DradeTixMoreStateObserver(this)) }
        viewModel.followLoadingState.observe(viewLifecycleOwner) { it?.let(DradeTixMoreLoadingObserver(this)) }
        setFragmentResultListener("RESULT_FOLLOW_CHANGE", FollowResultListener(this))
    }

    override fun loadFirstData() {
        binding.loadingView.showLoading(true)
        viewModel.requestOnlineData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires once per fragment instance rather than each time the
        // view is recreated.
        EventTracker.trackEvent(EventCatalog.PageInAllCreatorList)
    }

    override fun onDestroyView() {
        clearFragmentResultListener("RESULT_FOLLOW_CHANGE")
        super.onDestroyView()
    }
}
