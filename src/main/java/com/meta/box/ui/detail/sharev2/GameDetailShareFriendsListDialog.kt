/*
 * Shows a dialog that lists friends from FriendViewModel in a RecyclerView and hands the chosen
 * friend back to the caller. bindViews first gets the view model, because the adapter, back and
 * close listeners and observers all take this dialog and may reach it. It then hooks up the
 * adapter and an empty view, and observes the view model's LiveData for the view's lifetime.
 * onFriendPicked packs the friend's uuid, name and avatar into a fragment result and dismisses.
 */
package com.meta.box.ui.detail.sharev2

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.ObserverAdapter
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setClickListener
import app.viewbinding.DialogGameDetailShareFriendsListBinding
import app.share.DialogItemClickListener
import app.share.FriendListObserver
import app.share.FriendSelectedCallback
import app.share.FriendShareAdapter
import app.share.FriendViewModel
import app.share.FriendsDialogCloseListener
import app.share.FriendsListBackCallback
import app.share.FriendsRefreshAction
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewbinding.property.FragmentViewBindingProperty

class GameDetailShareFriendsListDialog : BaseDialogFragment() {

    /**
     * Assigned at the start of bindViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FriendViewModel

    lateinit var friendListAdapter: FriendShareAdapter
    private lateinit var emptyLayoutBinding: LoadingView

    override val binding: DialogGameDetailShareFriendsListBinding by FragmentViewBindingProperty(this) {
        // Inflating with a null parent means the root's layout_ attributes are not applied.
        val root = layoutInflater.inflate(R.layout.dialog_game_detail_share_friends_list, null, false)
        DialogGameDetailShareFriendsListBinding.bind(root)
    }

    /**
     * Back key and outside taps cannot dismiss; closing goes through the back callback and the
     * close button set in bindViews.
     */
    override fun isCancelable2(): Boolean = false

    override fun onFirstCreated() {}

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun bindViews() {
        viewModel = getViewModel()

        // Tied to this fragment's lifecycle, so the callback only runs while it is started and is
        // removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, FriendsListBackCallback(this))

        binding.ivClose.setClickListener(FriendsDialogCloseListener(this))

        friendListAdapter = FriendShareAdapter(Glide.with(requireContext())).apply {
            isGameDetailSharePanel = true
            setOnItemClickListener(DialogItemClickListener(this@GameDetailShareFriendsListDialog, 0))
        }

        binding.resultList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.adapter = friendListAdapter

        // Attached before any data arrives, so the adapter shows it while the list is empty.
        emptyLayoutBinding = LoadingView(requireContext()).apply {
            showEmpty(context.resources.getText(R.string.no_friends).toString(), LOADING_URL)
            friendListAdapter.setEmptyView(this)
            setNetErrorClickListener(FriendsRefreshAction(this@GameDetailShareFriendsListDialog))
        }

        val viewLifecycleOwner = viewLifecycleOwner
        viewModel.friendUpdateCallback.observe(viewLifecycleOwner, FriendSelectedCallback(this))
        // The untyped LiveData value is cast to a nullable FriendInfo list before reaching
        // FriendListObserver.
        viewModel.friendListLiveData.observe(viewLifecycleOwner, ObserverAdapter(11) { @Suppress("UNCHECKED_CAST") FriendListObserver(this)(it as List<FriendInfo>?) })
    }

    /**
     * With a null info, all three bundle entries are stored as null. Dismissing with state loss
     * allowed lets the dialog close even after its state has been saved.
     */
    fun onFriendPicked(info: FriendInfo?) {
        Logger2.tag("Share-MetaFriends")
        Logger2.d("navBack $info")
        val bundle = Bundle()
        bundle.putString("game_detail_share_meta_friend_uuid", info?.uuid)
        bundle.putString("game_detail_share_meta_friend_name", info?.name)
        bundle.putString("game_detail_share_meta_friend_avatar", info?.avatar)
        setFragmentResult("game_detail_share_meta_friends", bundle)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val LOADING_URL = "https://cdn.example/1687162650642_566.zip"
    }
}
