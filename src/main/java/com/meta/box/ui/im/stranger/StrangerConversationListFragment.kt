/*
 * Shows the stranger conversation list as an Epoxy list backed by
 * StrangerConversationListViewModel. The controller is built from the state's refresh list,
 * loadMore and pageableLoadStatus, with rows made by ConversationListController. The view sets up
 * back navigation, impression tracking, a vertical layout and the pull-to-refresh handler.
 */
package com.meta.box.ui.im.stranger

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.meta.box.R
import app.viewbinding.LoadingListBinding5 as FragmentStrangerConversationListBinding
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import app.ui.epoxy.simpleController
import app.stranger.conversation.ConversationListController

class StrangerConversationListFragment : BaseEpoxyFragment<FragmentStrangerConversationListBinding>(R.layout.fragment_stranger_conversation_list) {

    val viewModel: StrangerConversationListViewModel by fragmentViewModel()

    override fun createController(): MetaEpoxyController = simpleController(
            viewModel,
            StrangerConversationListViewModelState::refresh,
            StrangerConversationListViewModelState::loadMore,
            StrangerConversationListViewModelState::pageableLoadStatus,
            build = ConversationListController(this),
        )

    override fun getRecyclerView(): EpoxyRecyclerView = binding.recyclerView

    @SuppressLint("Range")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Back in the title bar pops this screen off the navigation back stack.
            titleBar.setOnBackClickedListener {
                findNavController().navigateUp()
            }
        }
        EpoxyVisibilityTracker().also {
            // A row counts as partly visible for impression tracking once 75 percent of it is on
            // screen.
            it.partialImpressionThresholdPercentage = 75
        }.attach(getRecyclerView())
        // LinearLayoutManager is vertical by default, so the conversations stack top to bottom.
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        // Pulling down only closes the refresh indicator at once; no new page is requested from
        // the view model here.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.finishRefresh()
        }
    }

    override fun getPageName() = "陌生人消息列表"
}
