/*
 * Lets the user search for other users and shows the results in a paged list. Submit, reset and
 * clear handlers on the search view trigger searches. Search results and load state from the view
 * model come back through helper observers, which call updateEmptyView. There is no
 * pull-to-refresh, so the paging helper only drives load-more. Teardown is split: view-bound
 * listeners and adapter detachment happen in onDestroyView, and the adapter itself is released in
 * onDestroy because it outlives individual views.
 */
package com.meta.box.ui.im.friendsearch

import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.SearchListBinding as FragmentFriendSearchBinding
import app.viewbinding.NoFriendTipBinding as ViewFriendEmptyBinding
import com.meta.box.ui.base.PagingStateHelper
import com.meta.box.util.extension.setClickListener
import friendsearch.AddFriendClickHandler
import friendsearch.FriendSearchAdapter
import friendsearch.FriendSearchViewModel
import friendsearch.listener
import friendsearch.ItemClickHandler
import friendsearch.LoadStateObserver
import friendsearch.NavigateUpClickHandler
import friendsearch.ResetSearchAction
import friendsearch.RetrySearchAction
import friendsearch.SearchResultObserver
import friendsearch.SearchSubmitHandler
import com.meta.box.util.extension.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class FriendSearchFragment : BaseFragment() {

    override val binding: FragmentFriendSearchBinding by FragmentViewBindingProperty(this) {
        FragmentFriendSearchBinding.inflate(layoutInflater)
    }

    private val emptyBindingLazy = lazy {
        ViewFriendEmptyBinding.bind(
            layoutInflater.inflate(R.layout.view_friend_empty, null, false)
        )
    }

    val viewModel by viewModel<FriendSearchViewModel>()

    /**
     * Created once per fragment. Taps on the state button go, debounced, to AddFriendClickHandler,
     * and row taps go to ItemClickHandler.
     */
    private val adapterLazy = lazy {
        FriendSearchAdapter(Glide.with(this)).apply {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
            addChildClickViewIds(R.id.tvState)
            this.setDebouncedItemChildClick(AddFriendClickHandler(this@FriendSearchFragment))
            this.setDebouncedItemClick(ItemClickHandler(this@FriendSearchFragment))
        }
    }
    val adapter by adapterLazy

    /**
     * Must first be read after the view exists, because it reads viewLifecycleOwner.
     */
    val pagingHelperLazy = lazy {
        PagingStateHelper(viewLifecycleOwner)
    }
    private val pagingHelper by pagingHelperLazy

    override fun getPageName() = "搜索好友页面"

    override fun initView() {
        binding.ibBack.setClickListener(NavigateUpClickHandler(this))
        // Null because this screen has no pull-to-refresh. Only the load-more callback is driven.
        pagingHelper.refreshLayout = null
        pagingHelper.callback = adapter.loadMoreModule
        // The submit and reset handlers are positional, and the clear action runs
        // RetrySearchAction.
        binding.searchView.setAllListeners(
            SearchSubmitHandler(this),
            ResetSearchAction(this),
            onClear = RetrySearchAction(this)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        viewModel.searchResultLiveData.observe(viewLifecycleOwner, Observer(SearchResultObserver(this)))
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer(LoadStateObserver(this)))
    }

    override fun loadFirstData() {
        // Opens the keyboard on the query field so the user can type at once.
        binding.searchView.editQueryView.showKeyboard()
    }

    /**
     * Does nothing while results exist. On error the text reports a failed search, otherwise it
     * suggests trying another query.
     */
    fun updateEmptyView(isError: Boolean) {
        if (adapter.data.isNotEmpty()) return
        val emptyBinding = emptyBindingLazy.value
        emptyBinding.tvNoFriendTipText.text = getString(
            if (isError) R.string.friend_search_failed
            else R.string.friend_search_retry_other
        )
        adapter.setEmptyView(emptyBinding.root)
        // Forces a full redraw so the newly set empty view appears.
        adapter.notifyDataSetChanged()
    }

    /**
     * The adapter lives as long as the fragment, so it is released here rather than when the view
     * is destroyed.
     */
    override fun onDestroy() {
        adapter.release()
        adapter.listener = null
        super.onDestroy()
    }

    /**
     * Clears the search view listeners and detaches the adapter before the view goes away.
     */
    override fun onDestroyView() {
        binding.searchView.clearListeners()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
