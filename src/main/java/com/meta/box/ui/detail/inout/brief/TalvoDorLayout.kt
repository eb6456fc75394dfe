/*
 * Shows one game's brief detail panel: a swipeable cover strip, the description or an author card,
 * support warnings, operation entries, one recommendation row and a feedback entry. The view
 * inflates its layout once, then bindGame fills every section from a MetaAppInfoEntity. bindGame
 * also stores the callbacks that the click handlers use later, so it must run before any click or
 * updateAuthorFollow. Its last step sizes the description to whatever page height the other
 * sections leave free, so it depends on sections bound earlier in the same call.
 */
package com.meta.box.ui.detail.inout.brief

import app.valvolor.BtRecommendAdapter
import app.valvolor.GameCoverAdapter
import app.valvolor.OperationAdapter
import app.valvolor.TagRecommendAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.InstallEnv
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.removeAllItemDecorations
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAll
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.GameDetailBinding4
import app.share.help.SpaceItemDecoration
import app.gamelist.AppClickListener
import app.gamelist.AuthorClickListener
import app.gamelist.DescriptionClickListener
import app.gamelist.GameItemClickListener
import app.gamelist.GameListCallback
import app.gamelist.SpanProvider
import app.gesture.InterceptTouchListener
import kotlin.jvm.internal.AppHelpers
import logging.Logger2
import app.gamedetail.inout.InterceptScrollable
import app.ui.CenterSnapHelper

/**
 * FrameLayout that holds the inflated brief layout and reports to its parent whether the inner
 * scroll view can still scroll up.
 */
class TalvoDorLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs), InterceptScrollable {
    /**
     * Pixel sizes are converted from dp on first use and then reused by the height budget in
     * bindGame.
     */
    private val dp16 by lazy { AppHelpers.dpToPx(16) }
    private val dp12 by lazy { AppHelpers.dpToPx(12) }
    private val dp8 by lazy { AppHelpers.dpToPx(8) }

    lateinit var binding: GameDetailBinding4

    /**
     * Set by bindGame; reading it earlier, for example through updateAuthorFollow, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: GameListCallback

    lateinit var adapterListener: SpanProvider

    init {
        // Inflated with attachToRoot false and added by hand, so the binding can be built from the
        // returned root view.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_detail_game_detail_in_out, this, false)
        addView(itemView)
        binding = GameDetailBinding4.bind(itemView)
    }

    /**
     * Returns true only when the scroll helper's touchMode is 0 and its view group can still
     * scroll upward, since direction -1 means up.
     */
    override fun canScrollUpFromTop(): Boolean {
        val touchHelper = binding.nsvBrief.touchHelper
        return touchHelper.touchMode == 0 && touchHelper.viewGroup.canScrollVertically(-1)
    }

    /**
     * Uses the shorter display side. Landscape-style first media gets two thirds of it, then 60%
     * of that, for example 720 → 480 → 288. Otherwise it gets about 0.61 of that side. An empty
     * list takes the second branch.
     */
    fun calculateCoverHeight(medias: ArrayList<GameCoverInfo>): Int {
        val displayHeight = context.resources.displayMetrics.heightPixels
        val displayWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = if (displayHeight > displayWidth) displayWidth else displayHeight
        return if (medias.firstOrNull()?.isHor == true) {
            (screenHeight * (2f / 3f)).toInt().let { value -> (value * 0.6f).toInt() }
        } else {
            (screenHeight * 0.6111111f).toInt()
        }
    }

    /**
     * Because && binds tighter than ||, the video is added when the ad toggle is on for an
     * ad-content game, or for any metaverse game. The video always comes before the images, and a
     * null video or null images are skipped.
     */
    private fun collectCoverMedia(entity: MetaAppInfoEntity): ArrayList<GameCoverInfo> {
        val media = arrayListOf<GameCoverInfo>()
        if (PandoraToggle.showVideoForAdGame && entity.isAdContentTypeGame() || entity.isMetaverseGame()) {
            entity.video?.let { video -> media.add(video) }
        }
        entity.images?.let { images -> media.addAll(images) }
        return media
    }

    fun bindGame(
        item: MetaAppInfoEntity,
        isLandscape: Boolean,
        videoController: GameDetailCoverVideoPlayerController,
        listener: GameListCallback,
        adapterListener: SpanProvider
    ) {
        // Kept so that the adapters' and views' click handlers, set up below, can reach the caller
        // later.
        this.listener = listener
        this.adapterListener = adapterListener
        val images = item.images
        // Only images decide whether the cover strip shows, so a game with a video but no images
        // gets no strip.
        binding.rvGameDetailGameCover.isVisible = !images.isNullOrEmpty()
        binding.spaceTop1.isVisible = !isLandscape
        binding.spaceTop2.isVisible = isLandscape
        // TS games show their description inside the author card instead, as set below.
        if (item.isTsGame()) {
            binding.ftvGameDetailDesc.gone(true)
        } else {
            binding.ftvGameDetailDesc.setVisibilityAnimatedPartial()
            binding.ftvGameDetailDesc.text = item.description
        }

        val authorInfo = item.gameAdditionInfo?.gameExtraInfo?.authorInfo
        if (item.isTsGame() && authorInfo != null) {
            binding.dradeTix.root.setVisibilityAnimatedPartial()
            binding.dradeTix.root.setClickListener(AuthorClickListener(this, authorInfo))
            binding.dradeTix.llDradeTixFollow.setClickListener(AppClickListener(this, item, authorInfo))
            Glide.with(context)
                .load(authorInfo.avatar)
                .into(binding.dradeTix.ivAvatarDradeTix)
            binding.dradeTix.tvNameDradeTix.text = authorInfo.nickname
            binding.dradeTix.tvIdDradeTix.text = context.getString(R.string._233_number_formatted, authorInfo.developerId)
            binding.dradeTix.tsGameDetailDesc.text = item.description
            // This call returns early while the card is not visible, so it comes after the card's
            // visibility has been set.
            updateAuthorFollow(item)
        } else {
            binding.dradeTix.root.gone(true)
        }

        val isVirtualUnsupported = item.installEnv == InstallEnv.VirtualNotSupport
        val hasMwTip = !item.mwTip.isNullOrEmpty()
        // Must run before the height budget, which reads tvFeedback's visibility.
        setFeedback(item)

        val gameNotSupportMessage = item.unsupportedTipNotice
        val gameLightSupportTips = item.mwTip
        binding.llUnsupportedMsgContainer.isVisible = isVirtualUnsupported || hasMwTip
        if (isVirtualUnsupported) { binding.tvUnsupportedMsg.text = gameNotSupportMessage }
        // When both messages apply, the mw tip is written last and replaces the not-supported
        // notice.
        if (hasMwTip && !gameLightSupportTips.isNullOrEmpty()) { binding.tvUnsupportedMsg.text = gameLightSupportTips }
        setOperationList(item.gameAdditionInfo?.operationList)
        val tsRecommendList = item.gameAdditionInfo?.tsRecommendData?.list
        setTsRecommendList(tsRecommendList)
        Logger2.d("tsRecommendData  ${item.displayName} ${tsRecommendList.isNullOrEmpty()}")
        // Cleared first so that a list from an earlier bindGame call does not remain when this
        // item has none.
        binding.moreRecommend.root.isVisible = false
        binding.moreRecommend.rvGarvoBex.adapter = null
        // The BT row is filled only when there is no TS recommendation list, so at most one of the
        // two rows gets content. The height budget below follows the same rule.
        if (tsRecommendList.isNullOrEmpty()) {
            Logger2.d("garvoBexInfoItemList ${item.displayName} ${item.garvoBexInfoItemList}")
            if (!item.garvoBexInfoItemList.isNullOrEmpty()) {
                Logger2.d("setBtRecommendList  gid ${item.id} ${item.garvoBexInfoItemList.isNullOrEmpty()}")
                val list = item.garvoBexInfoItemList
                binding.moreRecommend.root.isVisible = !list.isNullOrEmpty()
                val moreRecommendBinding = binding.moreRecommend
                moreRecommendBinding.rvGarvoBex.adapter = null
                if (!list.isNullOrEmpty()) {
                    moreRecommendBinding.rvGarvoBex.adapter = BtRecommendAdapter().apply {
                        setList(list)
                        setDebouncedItemClick(GameItemClickListener(this@TalvoDorLayout))
                    }
                }
            }
        }

        // Stays null when there are no images, and is reused by the height budget to avoid a
        // second calculation.
        var coverHeight: Int? = null
        if (!images.isNullOrEmpty()) {
            val adapter = GameCoverAdapter(videoController)
            val medias = collectCoverMedia(item)
            adapter.setList(medias)
            coverHeight = calculateCoverHeight(medias)
            binding.rvGameDetailGameCover.setHeight(coverHeight)
            binding.rvGameDetailGameCover.adapter = adapter
            // Old decorations are removed so that repeated binds do not stack extra spacing.
            removeAllItemDecorations(binding.rvGameDetailGameCover)
            val divider = SpaceItemDecoration(AppHelpers.dpToPx(10))
            binding.rvGameDetailGameCover.addItemDecoration(divider)
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
            // listener, such as one left by an earlier snap helper, so it is cleared first.
            binding.rvGameDetailGameCover.onFlingListener = null
            val snapHelper: SnapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(binding.rvGameDetailGameCover)
            adapter.setOnItemClickListener { _, _, position -> listener.onCoverClick(adapter, position) }
        }

        val descView = if (item.isTsGame()) binding.dradeTix.tsGameDetailDesc else binding.ftvGameDetailDesc
        val index: Int
        // With the toggle on, -1 is used as the target instead of a computed budget.
        if (PandoraToggle.gameDetailBriefScroll) {
            index = -1
        } else {
            // The description gets the page height minus every other section. For example, a page
            // of 1600px with 900px of other sections leaves 700px.
            val maxText = adapterListener.getPageHeight(isLandscape)
            // Height taken by everything else in the brief, so the description gets the rest
            val imgHeight = if (images.isNullOrEmpty()) 0 else dp12 + (coverHeight ?: calculateCoverHeight(collectCoverMedia(item)))
            // Reads the container's current laid-out height, which is 0 before its first layout.
            // Only the not-supported case is counted, not an mw tip.
            val warningHeight = if (item.installEnv == InstallEnv.VirtualNotSupport) {
                binding.llUnsupportedMsgContainer.height + dp8
            } else {
                0
            }
            val operationSize = item.gameAdditionInfo?.operationList?.size ?: 0
            // Operation rows are capped at three of 30dp plus 16dp padding. Five operations give 3
            // × 30dp + 16dp = 106dp.
            val operationHeight = if (operationSize > 0) AppHelpers.dpToPx(30) * minOf(operationSize, 3) + dp16 else 0
            // The author card (84dp) and the plain description spacing (6dp + 16dp) are mutually
            // exclusive, since both depend on showAuthorInfo.
            val dradeTixHeight = if (item.showAuthorInfo()) AppHelpers.dpToPx(84) else 0
            val descSpaceHeight = if (!item.showAuthorInfo()) AppHelpers.dpToPx(6) + dp16 else 0
            val tsRecommendSize = item.gameAdditionInfo?.tsRecommendData?.list?.size ?: 0
            val tsRecLayoutHeight = if (tsRecommendSize > 0) AppHelpers.dpToPx(125) else 0
            val feedbackHeight = if (binding.tvFeedback.isVisible) AppHelpers.dpToPx(38) else 0
            val spaceBottom = dp12
            val btRecLayoutHeight = if (tsRecLayoutHeight == 0 && !item.garvoBexInfoItemList.isNullOrEmpty()) {
                AppHelpers.dpToPx(145)
            } else {
                0
            }
            val otherHeight = imgHeight + operationHeight + tsRecLayoutHeight + dradeTixHeight + warningHeight +
                descSpaceHeight + feedbackHeight + spaceBottom + btRecLayoutHeight
            Logger2.d(
                "updateGameDescHeight-${item.displayName} getOtherDp result=$otherHeight imgHeight=$imgHeight" +
                    " warningHeight=$warningHeight operationHeight=$operationHeight dradeTixHeight=$dradeTixHeight" +
                    " tsRecLayoutHeight=$tsRecLayoutHeight descSpaceHeight=$descSpaceHeight" +
                    " feedbackHeight=$feedbackHeight spaceBottom=$spaceBottom btRecLayoutHeight=$btRecLayoutHeight"
            )
            // This can be negative when the other sections already fill the page.
            index = maxText - otherHeight
        }
        Logger2.d("updateGameDescHeight-${item.displayName} desHeight=$index curHeight=${descView.maxHeightParam}")
        // If the view already has this max height, the method returns early and leaves the click
        // listener and visibility unchanged.
        if (descView.maxHeightParam == index) { return }
        // The text size is the smallest useful height: a budget at or below one text size hides
        // the description.
        val minHeight = descView.getTextSize()
        val curHeight = index.toFloat()
        // For example, a 700px budget with a 42px text size sets a 700px cap and makes the view
        // clickable. A budget of -1 sets nothing.
        if (curHeight > minHeight) {
            Logger2.d("updateGameDescHeight-${item.displayName} minHeight=$minHeight setMaxShowHeight=$index")
            descView.setMaxShowHeight(index)
            descView.setClickListener(DescriptionClickListener(descView, item, this))
        }
        val isIndeed = curHeight > minHeight
        if ((descView.isVisible != isIndeed)) {
            descView.isVisible = isIndeed
        }
    }

    /**
     * The adapter is always reset, so an empty or null list leaves the hidden list with no
     * adapter.
     */
    private fun setOperationList(operationList: List<OperationInfo>?) = with(binding.rvCircleInfo) {
        isVisible = !operationList.isNullOrEmpty()
        adapter = null
        if (operationList.isNullOrEmpty()) return@with
        val operationListAdapter = OperationAdapter().apply {
            setList(operationList)
            setDebouncedItemClick { adapter, _, position ->
                val info = adapter.getItem(position) as OperationInfo
                listener.onOperationClick(info)
            }
        }
        this.adapter = operationListAdapter
    }

    /**
     * Hides the whole TS recommendation block when the list is empty. The "more" click is wired
     * either way.
     */
    private fun setTsRecommendList(tsRecommendList: List<TagGameItem>?) = with(binding.tsMoreRecommend.root){
        this.isVisible = !tsRecommendList.isNullOrEmpty()
        binding.tsMoreRecommend.tsMore.setClickListener { listener.onTsRecommendMoreClick() }
        val recyclerView = binding.tsMoreRecommend.rvRecommend
        recyclerView.adapter = null
        if (tsRecommendList.isNullOrEmpty()) return@with
        val operationListAdapter = TagRecommendAdapter().apply {
            setList(tsRecommendList)
            setDebouncedItemClick { adapter, _, position ->
                val info = adapter.getItem(position) as TagGameItem
                listener.onTagGameClick(info)
            }
        }
        recyclerView.adapter = operationListAdapter
    }

    /**
     * The entry shows only while the feedback toggle is on. When it is off, no click handler is
     * set.
     */
    private fun setFeedback(entity: MetaAppInfoEntity) {
        setVisibilityAll(arrayOf<View>(binding.tvFeedback), visible = PandoraToggle.isOpenGameDetailFeedbackEnter)
        if (!PandoraToggle.isOpenGameDetailFeedbackEnter) { return }
        setVisibilityAll(arrayOf<View>(binding.tvFeedback), visible = true)
        binding.tvFeedback.setClickListener {
            // The tag is read at click time, so a tip shown after binding still counts. A missing
            // tag counts as false.
            val shownFeedbackTip = it.getTag(R.id.tag_shown_feedback_tip) == true
            EventTracker.trackWithBuilder(EventCatalog.FeedbackClick, BriefAnalyticsSender(entity, shownFeedbackTip))
            listener.onFeedbackClick(shownFeedbackTip)
        }
    }

    /**
     * Public so it can run again when follow state changes. It does nothing while the author card
     * is hidden or the author has no uuid.
     */
    fun updateAuthorFollow(item: MetaAppInfoEntity) {
        if (binding.dradeTix.root.isVisible) {
            val author = item.gameAdditionInfo?.gameExtraInfo?.authorInfo?.userUuid ?: return
            // When canOpenLink is true for the author, the follow button is hidden. Otherwise the
            // button shows either the followed style or the follow style.
            if (listener.canOpenLink(author)) {
                binding.dradeTix.llDradeTixFollow.gone(true)
            } else {
                binding.dradeTix.llDradeTixFollow.setVisibilityAnimatedPartial()
                val isFollowing = listener.isFollowing(author)
                if (isFollowing) {
                    binding.dradeTix.ivDradeTixFollowIcon.gone(true)
                    binding.dradeTix.tvDradeTixFollow.setText(R.string.user_concern)
                    binding.dradeTix.tvDradeTixFollow.setTextColorRes(R.color.black_40)
                    binding.dradeTix.llDradeTixFollow.setBackgroundResource(R.drawable.sp_black_40_corner_24_stroke_1)
                } else {
                    binding.dradeTix.ivDradeTixFollowIcon.setVisibilityAnimatedPartial()
                    binding.dradeTix.tvDradeTixFollow.setText(R.string.user_unconcern)
                    binding.dradeTix.tvDradeTixFollow.setTextColorRes(R.color.color_FF7210)
                    binding.dradeTix.llDradeTixFollow.setBackgroundResource(R.drawable.sp_ff7210_corner_24_stroke_1)
                }
            }
        }
    }

    /**
     * Returns null when no GameCoverAdapter is set. A bind without images does not replace an
     * adapter left by an earlier bind.
     */
    fun getCoverAdapter() = binding.rvGameDetailGameCover.adapter as? GameCoverAdapter

    fun setInterceptTouchListener(listener: InterceptTouchListener) {
        // Only forwards the listener once the binding exists.
        if (::binding.isInitialized) {
            binding.nsvBrief.setInterceptTouchListener(listener)
        }
    }

    /**
     * Passes the position to the inner scroll view without checking it.
     */
    fun setPosition(position: Int) {
        binding.nsvBrief.setPosition(position)
    }
}
