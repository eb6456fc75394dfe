package com.meta.box.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.viewbinding.RecommendHeaderBinding
import home.HomeViewModel
import app.home.adapter.ExposureRecommendAdapter
import app.home.adapter.HomeHeaderAdapter

/**
 * Lifecycle observer holding nullable references to the host fragment, header binding and
 * adapters. All of them start as null.
 */
class HomeFragmentHeaderViews(val homeViewModel: HomeViewModel) : LifecycleEventObserver {

    var fragment: Fragment? = null

    private var headerBinding: RecommendHeaderBinding? = null
    private var tabAdapter: ExposureRecommendAdapter<*>? = null
    private var refreshListener: HomeHeaderAdapter? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
