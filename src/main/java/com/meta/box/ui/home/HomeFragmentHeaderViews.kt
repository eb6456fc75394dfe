/*
 * Inserts a header list into the home feed adapter and fills it from
 * HomeViewModel.surveyHeaderTransform while the fragment's view lives. bind must run first. Until
 * then headerContainerBinding and homeAdapter throw because of their !! reads. The object observes
 * the view lifecycle and drops its header adapter reference when that view is destroyed.
 */
package com.meta.box.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.viewbinding.RecommendHeaderBinding
import app.home.HomeViewModel
import app.home.adapter.ExposureRecommendAdapter
import app.home.adapter.HomeHeaderAdapter
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.HeaderBannerClickHandler
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentHeaderViews(val homeViewModel: HomeViewModel) : LifecycleEventObserver {

    var fragment: Fragment? = null

    private var headerBinding: RecommendHeaderBinding? = null
    private var tabAdapter: ExposureRecommendAdapter<*>? = null
    private var refreshListener: HomeHeaderAdapter? = null

    /**
     * Throws NullPointerException if read before bind. The value stays set after ON_DESTROY, since
     * only refreshListener is cleared there.
     */
    val headerContainerBinding: RecommendHeaderBinding
        get() = headerBinding!!

    val homeAdapter: ExposureRecommendAdapter<*>
        get() = tabAdapter!!

    /**
     * Adds the header list to the feed adapter at index and fills it from the survey headers while
     * the fragment's view lives.
     */
    fun bind(fragment: Fragment, adapter: ExposureRecommendAdapter<*>, index: Int) {
        this.fragment = fragment
        tabAdapter = adapter
        val binding = RecommendHeaderBinding.bind(
            fragment.layoutInflater.inflate(R.layout.recommend_header, null, false)
        )
        headerBinding = binding
        val headerAdapter = HomeHeaderAdapter()
        refreshListener = headerAdapter
        // The click handler is given this holder rather than the fragment, so it sees whatever
        // bind has stored.
        headerAdapter.onHeaderClickListener = HeaderBannerClickHandler(this)
        binding.headerList.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.headerList.adapter = headerAdapter
        adapter.addHeaderView(binding.root, index)
        // Uses viewLifecycleOwner, so bind must be called after the fragment's view exists.
        // Collection runs in that owner's lifecycleScope, which is cancelled when the view is
        // destroyed, and each emission replaces the whole header list.
        val owner = fragment.viewLifecycleOwner
        owner.lifecycle.addObserver(this)
        homeViewModel.surveyHeaderTransform.collectIn(owner.lifecycleScope, FlowCollector {
            headerAdapter.setList(it)
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The header views belong to one view of the fragment and are dropped with it.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            refreshListener = null
        }
    }
}
