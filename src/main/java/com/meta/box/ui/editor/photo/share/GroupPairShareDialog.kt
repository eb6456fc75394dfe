/*
 * Shows a full-screen share panel with a six-column grid of share targets and a list of friends to
 * send to. bindViews sets up the adapters and click handlers. It observes the view model's
 * platform, friend and share-result data, and it listens for child-fragment results that replace
 * or submit the friend selection. As its last step it builds the platform list from args.type and
 * writes it into viewModel.platforms, and the observer registered earlier in the method passes
 * that list on to the grid adapter.
 */
package com.meta.box.ui.editor.photo.share

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.community.addgame.ChildClickHandler
import app.groupshare.ShareClickHandler
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.groupshare.GroupPairShareDialogArgs
import app.groupshare.GroupPairShareViewModel
import app.groupshare.DismissClickAction
import app.groupshare.SelectionSubmitAction
import app.groupshare.ShareCopyToastAction
import app.ui.base.BaseDialogFragment
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.getKoinScope
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import app.viewbinding.ShareDialogBinding2 as DialogGroupPairShareBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import share.ui.FriendShareAdapter
import share.ui.SharePlatformAdapter

/**
 * 分享面板：分享平台列表与好友列表
 */
class GroupPairShareDialog : BaseDialogFragment() {

    companion object {}


    override val binding by FragmentViewBindingProperty(this) {
        DialogGroupPairShareBinding.inflate(layoutInflater)
    }

    /**
     * The view model comes from a Koin factory bound to this fragment's Koin scope and is stored
     * in this fragment's viewModelStore, so it lives as long as the dialog fragment.
     */
    val viewModel by createViewModelLazy(
        GroupPairShareViewModel::class,
        { viewModelStore },
        { KoinViewModelFactory(GroupPairShareViewModel::class, this.getKoinScope()) }
    )

    val args by navArgs<GroupPairShareDialogArgs>()

    private val shareAdapter by lazy { SharePlatformAdapter() }

    private val friendAdapter by lazy { FriendShareAdapter() }

    override fun getWindowHeight(): Int = -1

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isFullScreenLayout(): Boolean = true

    override fun isImmersiveMode(): Boolean = true

    override fun bindViews() {

        // Six columns fit every platform in one row. A familyGroupPhoto share has six entries, and
        // any other type has five, which leaves one cell empty.
        binding.shareList.layoutManager = GridLayoutManager(requireContext(),6)
        binding.shareList.adapter = shareAdapter

        binding.ryFriend.adapter = friendAdapter
        // Child clicks reach the handlers only for view ids added here: R.id.iv on friend items
        // and R.id.iv_icon on platform items.
        friendAdapter.setOnItemChildClickListener(ChildClickHandler(this, 2))
        friendAdapter.addChildClickViewIds(R.id.iv)

        shareAdapter.setOnItemChildClickListener(ShareClickHandler(this, 3))
        shareAdapter.addChildClickViewIds(R.id.iv_icon)
        binding.imgClose.setClickListener(DismissClickAction(this))

        viewModel.shareResults.observe(this, ShareClickHandler(this))
        // shareDone is tied to viewLifecycleOwner, so it stops delivering when the view is
        // destroyed. shareResults is tied to the fragment itself.
        viewModel.shareDone.observe(viewLifecycleOwner, ShareCopyToastAction(this))
        // A child fragment result under "result" carries a string list that replaces the checked
        // friends in the view model. getStringArrayList yields null if the bundle has no such key.
        childFragmentManager.setFragmentResultListener("result", this) { _, result -> viewModel.setCheckedFriends(result.getStringArrayList("result")) }
        // A "status" result submits the friends currently marked checked in the adapter, gathered
        // into an ArrayList, with true as the first argument.
        childFragmentManager.setFragmentResultListener("status", this) { _, _ ->
            SelectionSubmitAction(this)(true, ArrayList(friendAdapter.data.filter { it.isChecked }))
        }

        viewModel.platforms.observe(this) { platforms ->
            shareAdapter.setList(platforms)
        }

        viewModel.friendShareItems.observe(this){
            // Null and empty lists are treated alike. Both views get
            // setVisibilityAnimatedPartial(true), and the adapter keeps its previous items because
            // setList is not called.
            if (it.isNullOrEmpty()){
                binding.ryFriend.setVisibilityAnimatedPartial(true)
                binding.tvFriendCount.setVisibilityAnimatedPartial(true)
            } else{
                binding.ryFriend.setVisibleOrGone()
                binding.tvFriendCount.setVisibleOrGone()
                friendAdapter.setList(it)
                // The count is taken from the adapter's data after setList. With five friends of
                // which two are checked, the label is formatted with "2".
                val size = friendAdapter.data.count{it.isChecked}
                binding.tvFriendCount.text = getString(R.string.group_share_friend,size.toString())
            }
        }

        // Insertion order is the grid order. The PrireNix entry comes first and is added only when
        // args.type equals "familyGroupPhoto", followed by WeChat, WeChat Moments, QQ, QZone and
        // Link.
        val platforms = buildList {
            if (args.type == "familyGroupPhoto"){
                add(
                    SharePlatformInfo(
                        platform = SharePlatformType.PrireNix,
                        iconRes = R.drawable.icon_game_circle_share,
                        titleRes = R.string.game_detail_game_circle_title
                    )
                )
            }

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.WeChat,
                    iconRes = R.drawable.icon_game_detail_share_wechat,
                    titleRes = R.string.game_detail_share_wechat
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.WeChatMoment,
                    iconRes = R.drawable.icon_wetchat_circle_share,
                    titleRes = R.string.game_detail_share_wechat_moment
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.QQ,
                    iconRes = R.drawable.icon_game_detail_share_qq,
                    titleRes = R.string.game_detail_share_qq
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.QZone,
                    iconRes = R.drawable.icon_game_detail_share_qzone,
                    titleRes = R.string.game_detail_share_qq_zone
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.Link,
                    iconRes = R.drawable.icon_game_detail_share_link,
                    titleRes = R.string.community_link
                )
            )
        }

        // This is assigned after the platforms observer is registered, so that observer receives
        // the list and fills shareAdapter.
        viewModel.platforms.value = platforms
    }

    override fun onFirstCreated() {

    }

}
