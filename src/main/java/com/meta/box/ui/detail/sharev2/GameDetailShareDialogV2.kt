/*
 * Shows a share dialog with a six-column grid of share platforms and, when the PrireNix toggle is
 * on, a horizontal list of share circles fetched for the dialog's share source. onFirstCreated
 * builds the platform list once and writes it to shareViewModel.platforms. bindViews then fills
 * both adapters from the view model's LiveData and routes OAuth and share results to helper
 * observers that wrap this dialog. Those helpers reach back through the public shareViewModel,
 * args, goPublishPost and the companion's onShareResult, which reports the outcome to the view
 * model and then to analytics.
 */
package com.meta.box.ui.detail.sharev2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.post.PublishPostViewModel
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setVisibilityAnimated
import app.viewbinding.ShareDialogBinding as DialogGameDetailShareV2Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2
import app.navigation.CommunityNav
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.PrireNixClickListener
import app.share.GameDetailShareDialogV2Args
import app.share.GameDetailShareViewModel
import app.share.PlatformClickListener
import app.share.SharePlatformV2Adapter
import app.share.SharePlatformsObserver
import app.share.ShareResultCallback
import app.share.ShareUtils
import app.viewbinding.property.FragmentViewBindingProperty

class GameDetailShareDialogV2 : BaseDialogFragment() {

    /**
     * Public because onShareResult reads it through the dialog instance it is given.
     */
    val shareViewModel: GameDetailShareViewModel by viewModel()

    /**
     * Supplies shareSource for the circle fetch and gameId for the post navigation.
     */
    val args: GameDetailShareDialogV2Args by navArgs()

    /**
     * Used only for its metaRepository when checking publish permission in goPublishPost.
     */
    private val publishPostViewModel: PublishPostViewModel by viewModel()

    override val binding: DialogGameDetailShareV2Binding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareV2Binding.bind(
            layoutInflater.inflate(
                R.layout.dialog_game_detail_share_v2,
                null,
                false
            )
        )
    }

    /**
     * Read once when the fragment is constructed, so bindViews and onFirstCreated both see the
     * same value for the dialog's whole life.
     */
    private val isPrireNixOpen = PandoraToggle.isOpenPrireNix

    override fun bindViews() {
        // The side padding plus the decoration's left and right offsets keep the gaps even: with
        // spacing at 8dp, outer items sit 16dp from the edge and neighbours sit 16dp apart.
        binding.rvSharePlatformList.setPadding(
            spacing,
            0,
            spacing,
            0,
        )
        // One decoration instance from the companion is shared by both lists and by every dialog
        // instance.
        binding.rvSharePlatformList.addItemDecoration(spacingItemDecoration)
        // Six columns: with MetaFriends there are eight platforms, giving a row of six and a row
        // of two; without it, six and one.
        binding.rvSharePlatformList.layoutManager = GridLayoutManager(requireContext(), 6)
        val sharePlatformAdapter = SharePlatformV2Adapter()
        binding.rvSharePlatformList.adapter = sharePlatformAdapter
        shareViewModel.platformsLiveData.observe(viewLifecycleOwner) {
            // Copies into a fresh ArrayList, and a null value clears the grid instead of failing.
            sharePlatformAdapter.setList(ArrayList(it ?: emptyList()))
        }
        sharePlatformAdapter.setOnItemClickListener(PlatformClickListener(this, sharePlatformAdapter))

        // 游戏圈
        if (isPrireNixOpen) {
            binding.rvSharePrireNixList.setPadding(
                spacing,
                0,
                spacing,
                0,
            )
            binding.rvSharePrireNixList.addItemDecoration(spacingItemDecoration)
            binding.rvSharePrireNixList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val prireNixAdapter = SharePlatformV2Adapter()
            binding.rvSharePrireNixList.adapter = prireNixAdapter
            // The circle title, list and divider appear only after the first non-empty list
            // arrives. A later empty list leaves both the old items and the visibility unchanged.
            // isPrireNixOpen is always true inside this branch, so setVisibilityAnimated only ever
            // shows them.
            shareViewModel.platformListLiveData.observe(viewLifecycleOwner) {
                val list = ArrayList(it ?: emptyList())
                if (list.isNotEmpty()) {
                    binding.tvCircleTitle.setVisibilityAnimated(isPrireNixOpen)
                    binding.rvSharePrireNixList.setVisibilityAnimated(isPrireNixOpen)
                    binding.hLine.setVisibilityAnimated(isPrireNixOpen)
                    prireNixAdapter.setList(list)
                }
            }
            prireNixAdapter.setOnItemClickListener(PrireNixClickListener(this, prireNixAdapter))
        }


        // Both observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        shareViewModel.oauthResultCallback.observe(
            viewLifecycleOwner,
            SharePlatformsObserver(this@GameDetailShareDialogV2)
        )
        shareViewModel.shareResultCallback.observe(
            viewLifecycleOwner,
            ShareResultCallback(this@GameDetailShareDialogV2)
        )
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on first creation only, so the list is built once and not rebuilt when the view is
     * recreated. The order of the add calls is the order of the grid cells.
     */
    override fun onFirstCreated() {
        val sharePlatform = mutableListOf<SharePlatformInfo>()
        // MetaFriends is offered only when both friend toggles are on.
        if (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle)
            sharePlatform.add(
                SharePlatformInfo(
                    SharePlatformType.MetaFriends,
                    R.drawable.icon_game_detail_share_metafriends,
                    R.string.game_detail_share_metafriends
                ),
            )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.WeChat,
                R.drawable.icon_game_detail_share_wechat,
                R.string.game_detail_share_wechat
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.WeChatMoment,
                R.drawable.icon_game_detail_share_wechat_moment,
                R.string.game_detail_share_wechat_moment
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.QQ,
                R.drawable.icon_game_detail_share_qq,
                R.string.game_detail_share_qq
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.QZone,
                R.drawable.icon_game_detail_share_qzone,
                R.string.game_detail_share_qq_zone
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.More,
                R.drawable.icon_game_detail_share_more,
                R.string.game_detail_share_more
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.LongBitmap,
                R.drawable.icon_game_detail_share_bitmap,
                R.string.game_detail_share_longbitmap
            )
        )
        sharePlatform.add(
            SharePlatformInfo(
                SharePlatformType.Link,
                R.drawable.icon_game_detail_share_link,
                R.string.game_detail_share_link
            )
        )
        // Grid contents reach the adapter only through the platformsLiveData observer set up in
        // bindViews.
        shareViewModel.platforms.value = sharePlatform
        if (isPrireNixOpen) {
            val shareSource = args.shareSource
            // Launched in viewModelScope rather than the fragment's scope, so the fetch is tied to
            // the view model's lifetime instead of the dialog's view.
            shareViewModel.viewModelScope.launch {
                shareViewModel.fetchShareCircles(shareSource)
            }
        }
    }

    // 是否有权限发布动态
    fun goPublishPost(
        circleId: String?,
        circleName: String,
        gameBean: GameBean?,
        ugcGameBean: UgcGameBean?,
        block: (authorResult: Boolean) -> Unit,
    ) {
        // Needs an existing view, since viewLifecycleOwner throws when there is none. If the view
        // is destroyed before the forbid status arrives, the coroutine is cancelled and block is
        // never called. circleId must be non-null, or the !! below throws.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until getForbidStatus emits once, then uses only that first value's data.
            val forbidStatusBean = publishPostViewModel.metaRepository.getForbidStatus().first().data
            // block receives the Boolean returned by navigateToPostOrRule.
            block(
                CommunityNav.navigateToPostOrRule(
                    fragment = this@GameDetailShareDialogV2,
                    forbidStatusBean = forbidStatusBean,
                    resId = args.gameId.toString(),
                    prireNixId = circleId!!,
                    prireNixName = circleName,
                    gameBean = gameBean,
                    ugcGameBean = ugcGameBean,
                )
            )
        }
    }

    companion object {
        private val spacing = 8f.dp
        private val spacingItemDecoration = SpacingItemDecoration()
        /**
         * Numeric codes sent as the "result" event parameter.
         */
        private const val SUCCESS = 1
        private const val FAIL = 2

        /**
         * Always reports the result to the view model first. It then sends either the friend-share
         * analytics event when the share came from game detail, or a ShareUtils report otherwise.
         */
        fun onShareResult(
            dialog: GameDetailShareDialogV2,
            shareInfo: GameDetailShareInfo,
            result: ShareResult,
            shareUUId: String?,
        ) {
            dialog.shareViewModel.reportShareResult(result)
            if (shareInfo.fromGameDetail()) {
                // Only Success maps to SUCCESS; Canceled and Failed both map to FAIL.
                val erroCode = if (result is ShareResult.Success) SUCCESS else FAIL
                // The reason is the literal "success" on success and the result's own message
                // otherwise.
                val errorMsg = when (result) {
                    is ShareResult.Success -> "success"
                    is ShareResult.Canceled -> result.message
                    is ShareResult.Failed -> result.message
                }
                // The game and share IDs come from result.shareInfo, not from the shareInfo
                // argument. A null shareUUId is sent as an empty string.
                val eventParams = mapOf(
                    "gameid" to result.shareInfo.gameInfo.id,
                    "shareid2" to result.shareInfo.shareId,
                    "result" to erroCode,
                    "reason" to errorMsg,
                    "share_uuid" to (shareUUId ?: "")
                )
                // 私信好友分享结果回调
                EventTracker.trackWithMap(EventCatalog.SHARE_RESULT_FRIEND, eventParams)
                Logger2.tag("Detail-Share-Analytics").d("私信好友分享结果回调 ${eventParams}")
            } else {
                // Takes the non-game-detail path with shareType fixed at 1, an empty sharetext,
                // and parentId set to the game code or an empty string.
                ShareUtils.reportPrivateFriendShare(
                    gameId = result.shareInfo.gameInfo.id.toLong(),
                    parentId = result.shareInfo.gameInfo.gameCode.orEmpty(),
                    result = result,
                    shareId = result.shareInfo.shareId,
                    uuid = shareUUId.orEmpty(),
                    shareType = 1,
                    sharetext = "",
                )
            }
        }
    }

    /**
     * Adds spacing to the left and right of every item and nothing above or below. Together with
     * the list padding, this gives even horizontal gaps.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
