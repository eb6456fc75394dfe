/*
 * Shows the user's incoming friend requests as a list with pull-to-refresh and paged loading, and
 * passes list actions to the view model. initView wires the title bar, refresh layout and adapter,
 * then observes three view-model streams through helper observer classes that call back into
 * updateEmptyView and updateRequestStatus. loadFirstData starts a refresh and marks all requests
 * as read. The adapter and empty view are built once per fragment, but the paging helper is
 * rebuilt after each view teardown because it is bound to viewLifecycleOwner.
 */
package com.meta.box.ui.im.friendrequest

import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendRequestInfo
import app.viewbinding.LoadingRefreshBinding as FragmentFriendRequestListBinding
import app.viewbinding.NoFriendTipBinding as ViewFriendEmptyBinding
import com.meta.box.ui.base.PagingStateHelper
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import app.util6.AppContext
import app.friendrequest.ActionStateObserver
import app.friendrequest.FriendRequestAdapter
import app.friendrequest.FriendRequestChatClick
import app.friendrequest.FriendRequestItemClick
import app.friendrequest.FriendRequestListViewModel
import app.friendrequest.NavigateUpClick
import app.friendrequest.PagingStateObserver
import app.friendrequest.RefreshClickAction
import app.friendrequest.RetryRefreshAction
import app.friendrequest.SubmitDiffResult
import app.navigation.FriendNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

/**
 * 好友申请列表
 *
 */
class FriendRequestListFragment : BaseFragment() {

    private val bindingProperty = FragmentViewBindingProperty(this) {
        FragmentFriendRequestListBinding.inflate(layoutInflater)
    }

    override val binding: FragmentFriendRequestListBinding by bindingProperty

    val viewModel by viewModel<FriendRequestListViewModel>()

    /**
     * Built on first use and kept for the fragment's lifetime. Taps on the disagree, agree and
     * avatar child views go, debounced, to FriendRequestItemClick, and whole-row taps go to
     * FriendRequestChatClick.
     */
    private val adapterLazy = lazy {
        FriendRequestAdapter(Glide.with(this)).apply {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
            addChildClickViewIds(R.id.tvDisAgree, R.id.tvAgree, R.id.ivAvatar)
            this.setDebouncedItemChildClick(FriendRequestItemClick(this@FriendRequestListFragment))
            this.setDebouncedItemClick(FriendRequestChatClick(this@FriendRequestListFragment))
        }
    }
    val adapter by adapterLazy

    /**
     * A var so that onDestroyView can swap in a fresh lazy, since the helper holds the
     * viewLifecycleOwner of the view that first read it.
     */
    var pagingHelperLazy = createPagingHelperLazy()
    private val pagingHelper: PagingStateHelper get() = pagingHelperLazy.value

    /**
     * Reading viewLifecycleOwner before a view exists throws, so this lazy must first be read in
     * initView or later.
     */
    private fun createPagingHelperLazy(): Lazy<PagingStateHelper> = lazy {
        PagingStateHelper(viewLifecycleOwner)
    }

    /**
     * Inflated with no parent so the adapter can attach the root as its empty view.
     */
    private val emptyBindingLazy = lazy {
        ViewFriendEmptyBinding.bind(layoutInflater.inflate(R.layout.view_friend_empty, null, false))
    }

    override fun getPageName() = "好友申请列表页面"

    override fun initView() {
        // The helper drives both the pull-to-refresh layout and the adapter's load-more state.
        pagingHelper.refreshLayout = binding.refreshLayout
        pagingHelper.callback = adapter.loadMoreModule
        binding.titleBar.getTitleView().text = getString(R.string.friend_request_list)
        binding.titleBar.setOnBackClickedListener(NavigateUpClick(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true) }
        binding.lv.setRetryClickListener(RetryRefreshAction(this))

        viewModel.requestListLiveData.observe(viewLifecycleOwner, Observer(SubmitDiffResult(this)))
        viewModel.actionCallback.observe(viewLifecycleOwner, ActionStateObserver(this))
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer(PagingStateObserver(this)))
    }

    override fun loadFirstData() {
        viewModel.setRefreshing(true)
        viewModel.markAllAsRead()
    }

    /**
     * When offline and the load failed, only the loading view shows the no-network state and the
     * adapter's empty view is left as it was. Otherwise an empty view is set only when the list
     * has no items. Its text and click action depend on isError.
     */
    fun updateEmptyView(isError: Boolean) {
        // 无网络且加载失败时显示无网络状态
        if (!AppContext.isNetworkConnected() && isError) {
            binding.lv.setVisibilityAnimated()
            binding.lv.showNoNetwork()
            return
        }
        if (adapter.data.isEmpty()) {
            val emptyBinding = emptyBindingLazy.value
            adapter.setEmptyView(emptyBinding.root)
            emptyBinding.tvNoFriendTipText.text = getString(
                if (isError) R.string.loading_failed_click_to_retry else R.string.no_request_friends
            )
            emptyBinding.tvNoFriendTipText.setClickListener(RefreshClickAction(this, isError))
        }
    }

    fun updateRequestStatus(
        model: FriendRequestInfo,
        position: Int,
        status: Int
    ) {
        // Drops stale callbacks. For example, position 5 against a list that shrank to 3 items
        // returns without changes.
        if (adapter.data.isEmpty() || position >= adapter.data.size) return

        val item = adapter.data[position]
        // Also checks that the row at this position is still the same request, because the list
        // may have been reloaded since the action started. If the uuid differs, nothing is
        // updated.
        if (item.uuid == model.uuid) {
            item.status = status
            adapter.notifyItemChanged(position)
            // 状态为1时进入聊天页
            if (status == 1) {
                // The uuid and name come from the model, and the avatar comes from the list item.
                FriendNavigator.navigateToConversation(
                    this,
                    model.uuid,
                    model.name,
                    item.avatar
                )
            }
        }
    }

    /**
     * Detaches the adapter before releasing it. It then replaces the paging helper lazy so the
     * next view gets a helper bound to its own lifecycle.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        adapter.release()
        pagingHelperLazy = createPagingHelperLazy()
        super.onDestroyView()
    }
}
