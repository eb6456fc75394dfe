package com.meta.box.ui.editor.photo.share

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.community.addgame.ChildClickHandler
import app.groupshare.ShareClickHandler
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.groupshare.GroupPairShareDialogArgs
import app.groupshare.GroupPairShareViewModel
import app.groupshare.HandleClick
import app.groupshare.NotifyDialogChanged
import app.groupshare.ShareResultHandler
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

    companion object


    override val binding by FragmentViewBindingProperty(this) {
        DialogGroupPairShareBinding.inflate(layoutInflater)
    }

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

        binding.shareList.layoutManager = GridLayoutManager(requireContext(),6)
        binding.shareList.adapter = shareAdapter

        binding.ryFriend.adapter = friendAdapter
        friendAdapter.onItemChildClickListener = ChildClickHandler(this, 2)

        shareAdapter.onItemChildClickListener = ShareClickHandler(this, 3)
        binding.imgClose.setClickListener(HandleClick(this))

        viewModel.shareResults.observe(this, NotifyDialogChanged(this))
        viewModel.shareDone.observe(viewLifecycleOwner, ShareResultHandler(this))

        viewModel.platformsLiveData.observe(this) { platforms ->
            shareAdapter.submitList(platforms)
        }

        viewModel.friendShareItems.observe(this){
            if (it.isNullOrEmpty()){
                binding.ryFriend.setVisibilityAnimatedPartial(true)
                binding.tvFriendCount.setVisibilityAnimatedPartial(true)
            } else{
                binding.ryFriend.setVisibleOrGone()
                binding.tvFriendCount.setVisibleOrGone()
                friendAdapter.submitList(it)
                val size = friendAdapter.items.count{it.isChecked}
                binding.tvFriendCount.text = getString(R.string.group_share_friend,size.toString())
            }
        }

        val platforms = buildList {
            if (args.type == "familyGroupPhoto"){
                add(
                    SharePlatformInfo(
                        platform = SharePlatformType.PrireNix,
                        icon =  R.drawable.icon_game_circle_share,
                        name =  R.string.game_detail_game_circle_title
                    )
                )
            }

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.WeChat,
                    icon = R.drawable.icon_game_detail_share_wechat,
                    name = R.string.game_detail_share_wechat
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.WeChatMoment,
                    icon = R.drawable.icon_wetchat_circle_share,
                    name = R.string.game_detail_share_wechat_moment
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.QQ,
                    icon = R.drawable.icon_game_detail_share_qq,
                    name = R.string.game_detail_share_qq
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.QZone,
                    icon = R.drawable.icon_game_detail_share_qzone,
                    name = R.string.game_detail_share_qq_zone
                )
            )

            add(
                SharePlatformInfo(
                    platform = SharePlatformType.Link,
                    icon = R.drawable.icon_game_detail_share_link,
                    name = R.string.community_link
                )
            )
        }

        viewModel.setPlatforms(platforms)
    }

    override fun onFirstCreated() {

    }

}
