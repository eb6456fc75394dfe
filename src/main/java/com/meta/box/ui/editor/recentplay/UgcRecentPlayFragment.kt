/*
 * Shows the recent-play list in a two-column Epoxy grid built from the state's list and loadMore.
 * It wires the back button, toasts for refresh errors and messages, and the loading and no-data
 * views, whose retry reruns the refresh action.
 */
package com.meta.box.ui.editor.recentplay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.meta.box.R
import com.meta.box.function.editor.analytic.SimpleUgcFeedItemShowHelper
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.util.extension.navigateUp3
import app.viewbinding.UgcRecentBinding
import app.ui.epoxy.simpleController
import app.ugc.recent.ModelBuilder
import app.ugc.recent.RefreshSetupAction
import app.util6.DemoCallbacks

class UgcRecentPlayFragment : BaseEpoxyFragment<UgcRecentBinding>(R.layout.fragment_ugc_recent_play) {

    val viewModel: UgcRecentPlayViewModel by fragmentViewModel()

    /**
     * Set only in onCreate, so after onDestroyView it stays null even if the view is created
     * again.
     */
    var feedShowHelper: SimpleUgcFeedItemShowHelper? = null

    override fun createController(): MetaEpoxyController {
        return simpleController(viewModel, UgcRecentPlayModelState::list, UgcRecentPlayModelState::loadMore, build = ModelBuilder(this))
    }

    override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.rvUgcRecent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        feedShowHelper = SimpleUgcFeedItemShowHelper(this)
    }

    override fun onDestroyView() {
        feedShowHelper = null

        super.onDestroyView()
    }

    @SuppressLint("Range")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            titleUgcRecent.setOnBackClickedListener {
                navigateUp3()
            }
            // The controller's span lookup decides how many of the two columns each model takes.
            binding.rvUgcRecent.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = controller.value.spanSizeLookup
            }

            val visibilityTracker = EpoxyVisibilityTracker()
            // At 100, a partial impression is counted only when the whole item is visible.
            visibilityTracker.partialImpressionThresholdPercentage = 100
            visibilityTracker.attach(getRecyclerView())
        }

        registerAsyncErrorToast(viewModel, UgcRecentPlayModelState::refresh, DemoCallbacks)

        registerToast(viewModel, UgcRecentPlayModelState::toastMsg, DemoCallbacks)


        // The lambda is the retry: it runs RefreshSetupAction against the current state.
        bindLoadingNoData(
            viewModel,
            UgcRecentPlayModelState::refresh,
            binding.loading,
            binding.refresh
        ) {
            withState(viewModel, RefreshSetupAction(viewModel))
        }
    }

    override fun getPageName(): String {
        return "ugc_recent_play"
    }
}
