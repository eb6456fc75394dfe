package com.meta.box.ui.im.friendlist

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.viewbinding.BindTipBinding
import app.viewbinding.FriendListBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import friendlist.FriendListAdapter
import friendlist.FriendListViewModel
import friendlist.FriendsObserver
import friendlist.ItemClickHandler
import friendlist.LoadStatusObserver
import friendlist.LoginClickHandler
import friendlist.TipDismissClickHandler
import friendlist.TipVisibilityObserver
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The friends page of the message tab: the friend list with pull-to-refresh, and above it a tip
 * asking an account that is not logged in to bind one.
 */
class FriendListFragment : BaseFragment() {

    override val binding: FriendListBinding by FragmentViewBindingProperty(this) {
        FriendListBinding.bind(layoutInflater.inflate(R.layout.friend_list, null, false))
    }

    val viewModel by viewModel<FriendListViewModel>()

    private val friendInteractor by inject<FriendInteractor>()

    val friendListAdapter by lazy { FriendListAdapter(Glide.with(this)) }

    val bindTipHeaderBinding by lazy {
        BindTipBinding.bind(layoutInflater.inflate(R.layout.bind_tip, null, false))
    }

    override fun getPageName(): String = "好友列表"

    override fun initView() {
        bindTipHeaderBinding.bindButton.setClickListener(LoginClickHandler(this))
        bindTipHeaderBinding.bindCloseIcon.setClickListener(TipDismissClickHandler(this))
        // The adapter outlives the view, so its header is added once.
        if (!friendListAdapter.hasHeaderLayout()) {
            friendListAdapter.addHeaderView(bindTipHeaderBinding.root)
        }
        friendListAdapter.setDebouncedItemClick(ItemClickHandler(this))
        binding.rvFriendList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFriendList.adapter = friendListAdapter
        binding.refreshLayout.setOnRefreshListener { refreshData() }

        viewModel.friends.observe(viewLifecycleOwner, Observer(FriendsObserver(this)))
        viewModel.showEmpty.observe(viewLifecycleOwner, Observer(TipVisibilityObserver(this)))
        val loadStatusObserver = LoadStatusObserver(this)
        friendInteractor.friendStateLiveData.observe(viewLifecycleOwner) {
            loadStatusObserver(
                when (it.loadState) {
                    FriendInteractor.FriendLoadState.Loading -> DataResult.Status.LOADING
                    FriendInteractor.FriendLoadState.Success -> DataResult.Status.SUCCESS
                    FriendInteractor.FriendLoadState.Failed -> DataResult.Status.ERROR
                }
            )
        }
    }

    override fun loadFirstData() {
        viewModel.refreshEmptyState()
    }

    /** Loads the friend list from the server again. */
    fun refreshData() {
        lifecycleScope.launch { friendInteractor.refreshFriends() }
    }
}
