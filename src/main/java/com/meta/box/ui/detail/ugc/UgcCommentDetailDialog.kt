/*
 * Shows one selected comment as the list header, with its paged replies below it, in a bottom
 * sheet that shares UgcDetailViewModel with the parent fragment. Observers on the view model's
 * LiveData do four things: rebind the header, append new replies, set the load-more state and
 * update the title count. Clicks on the header or a reply row go through handleReplyClick, which
 * tracks the click and requires login plus real-name verification. It then moves the tapped row to
 * the top of the list and opens the publish dialog, moving the list back when the reply is
 * cancelled. onDetach resets the shared view-model state, so the next opening starts empty.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.util.extension.getAppendedItems

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheetDialog
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.view.ExpandableTextView
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.getFirstVisibleItemInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.showToastRes
import app.viewbinding.DialogUgcCommentDetailBinding
import app.viewbinding.UgcCommentItemBinding
import app.viewbinding.ViewUgcCommentEmptyBinding
import kotlin.jvm.internal.AppHelpers
import kotlin.math.abs
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.navigation.LoginNav
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.util6.OffsetSmoothScroller
import app.result.RecommendState
import app.ugc.detail.UgcDetailViewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.EndLoadMoreView

class UgcCommentDetailDialog : BaseBottomSheetDialog() {

    /**
     * The view model is scoped to the parent fragment, so this dialog and UgcDetailFragmentV2
     * share selection, list and count state. requireParentFragment fails if the dialog is not
     * shown as a child fragment.
     */
    val viewModel by viewModel<UgcDetailViewModel>(ownerProducer = { requireParentFragment() })
    override val binding by FragmentViewBindingProperty(this) {
        DialogUgcCommentDetailBinding.inflate(layoutInflater)
    }
    /**
     * Row for the selected comment, inflated once and added as the adapter header in onViewReady.
     * The selectedReplyLiveData observer rebinds its views.
     */
    private val itemBinding by lazy {
        UgcCommentItemBinding.inflate(layoutInflater, null, false)
    }
    private val emptyBinding by lazy {
        ViewUgcCommentEmptyBinding.bind(layoutInflater.inflate(R.layout.view_ugc_comment_empty, null, false))
    }

    /**
     * First visible position and its pixel offset, saved before scrolling up to the header so that
     * a cancelled reply can return there. -1 means nothing has been saved yet.
     */
    private var scrollOffset = -1
    private var scrollExtra = 0

    /**
     * Pixels scrolled so far by the forward animation in handleReplyClick. Each frame scrolls only
     * the difference from this value, so animated values 0, 40, 90 scroll 40 and then 50.
     */
    var savedTranslationY = 0
    /**
     * The running scroll animator, kept so that onDestroyView can cancel it.
     */
    var overscrollAnimator: ValueAnimator? = null
    private val replyListener = object : UgcReplyAdapter.ReplyActionListener {
        override fun getGameId(): Long = viewModel.detailId
        override fun onExpandChanged(item: UgcCommentReply) {
        }

        override fun onUserClick(item: UgcCommentReply) {
            notifyReplyUid(item.uid)
        }

        // Reply rows follow the header, so the data index is shifted by one to get the list
        // position. clickType 1 marks a reply started from a row's menu action in tracking.
        override fun onReplyMenu(item: UgcCommentReply, position: Int) {
            handleReplyClick(item, position + 1, 1)
        }

        override fun onReplyReport(item: UgcCommentReply) {
            notifyReplyUid(item.replyUid)
        }

        override fun onReplyDelete(reply: UgcCommentReply) {
            openReplyEditor(reply)
        }

        override fun onReplyLike(item: UgcCommentReply) {
            UgcDetailViewModel.sendReply(viewModel, item)
        }

        override fun isSelfUid(uid: String?): Boolean {
            return viewModel.isSelfUuid(uid)
        }

        override fun isLoggedIn(): Boolean {
            return ensureLoggedIn()
        }
    }

    private val adapter by lazy {
        UgcReplyAdapter(Glide.with(this), replyListener)
    }

    private val screenHeight: Int
    /**
     * Height in pixels left uncovered above the sheet; see getPeekHeight.
     */
    private val bottomSheetOffset = AppHelpers.dpToPx(132)

    init {
        // Read once when the dialog object is created, so later changes in display size are not
        // picked up.
        screenHeight = GlobalContext.get().get<Context>().resources.displayMetrics.heightPixels
    }

    override fun getPageName() = "UgcCommentDetailDialog"

    override fun shouldDisableDim(): Boolean {
        return true
    }

    override fun getTheme(): Int = R.style.CustomBottomDialog

    override fun onViewReady() {
        // Both covers start hidden. vCover shows while a reply target is active, and vCoverClick
        // shows only during a scroll-and-publish sequence. The parent's cover stays on until
        // onDestroyView.
        binding.vCoverClick.gone(true)
        binding.vCover.gone(true)
        getParentDetailFragment()?.setCoverVisible(true)

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.loadingView.setRetryClickListener {
            viewModel.loadMore()
        }
        binding.loadingView.setNetErrorClickListener {
            viewModel.loadMore()
        }
        binding.tvReply.setClickListener {
            scrollToLatestReply()
        }
        adapter.setDebouncedItemClick { _, _, position ->
            handleReplyClick(adapter.data[position], position + 1, 0)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            openReplyEditor(adapter.data.getOrNull(position))
        }

        // The adapter is lazy and lives as long as the fragment, so these checks keep a rebuilt
        // view from adding the header and the empty view a second time.
        if (!adapter.hasHeaderLayout()) {
            itemBinding.run {
                lavLikeCount.setMinAndMaxProgress(0F, 1F)
                groupReplyCount.run { gone(true) }
                groupReplyUser.gone(true)
                ivAvatar.setMarginsPartial(top = 0)
                vSplitBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    leftMargin = 0
                    height = AppHelpers.dpToPx(8)
                }
                ivAvatar.setClickListener {
                    notifyReplyUid(viewModel.selectedReplyLiveData.value?.uid)
                }
                tvUsername.setClickListener {
                    notifyReplyUid(viewModel.selectedReplyLiveData.value?.uid)
                }
                ftvContent.setExpandListener(object : ExpandableTextView.ExpandListener {
                    override fun onStateChanged(
                        expandableTextView: ExpandableTextView,
                        isExpanded: Boolean
                    ) {
                        viewModel.selectedReplyLiveData.value?.isExpand = isExpanded
                    }
                }
                )
                ftvContent.setClickListener {
                    scrollToLatestReply()
                }
                ftvContent.setOnLongClickListener {
                    openReplyEditor(viewModel.selectedReplyLiveData.value)
                    true
                }
                // A like from the header needs a selected comment and a logged-in, verified user,
                // and it is sent only when toggleLike returns true.
                vLikeCount.setClickListener {
                    val comment = viewModel.selectedReplyLiveData.value
                    // Toggled here as a reply row toggles its own (ReplyExposureHandler), then sent.
                    if (comment != null && ensureLoggedIn() && CommentUiHelper.toggleLike(this, comment)) {
                        UgcDetailViewModel.sendReply(viewModel, comment)
                    }
                }
                root.setClickListener {
                    scrollToLatestReply()
                }
                root.setOnLongClickListener {
                    openReplyEditor(viewModel.selectedReplyLiveData.value)
                    true
                }
                adapter.addHeaderView(root)
            }
        }

        // Shown under the header (headerWithEmptyEnable) when there are no replies, with margins
        // of 80 dp above and 50 dp below.
        if (!adapter.hasEmptyView()) {
            emptyBinding.root.run {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = AppHelpers.dpToPx(80)
                    bottomMargin = AppHelpers.dpToPx(50)
                }
                setText(R.string.appraise_reply_empty)
            }
            adapter.setEmptyView(emptyBinding.root)
            adapter.headerWithEmptyEnable = true
        }

        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.isAutoLoadMore = true
        // Runs only while the default load-more view is still in place. After it is replaced with
        // EndLoadMoreView the check fails, so the listener is set once per adapter.
        if (loadMoreModule.loadMoreView is SimpleLoadMoreView) {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.loadMoreView = EndLoadMoreView().apply {
                endText = getString(R.string.appraise_reply_end)
            }
            loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

        binding.rv.layoutManager = OverscrollLinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        // Clears any translation that an overscroll pull from handleOverscroll left on the list.
        if (binding.rv.translationY != 0F) {
            binding.rv.translationY = 0F
        }

        viewModel.selectedReplyLiveData.observe(viewLifecycleOwner) { target ->
            // The header shows the selected comment.
            if (target != null) CommentUiHelper.bindCommentItem(Glide.with(this), viewModel.isSelfUuid(target.comment.uid), itemBinding, target)
            updateReplyTarget(target, false)
        }
        viewModel.commentListLiveData.observe(viewLifecycleOwner) { (recommendState, comments) ->
            binding.loadingView.hide()
            // A reply sent here goes into the list where insertReply put it (the rows follow the header).
            if (recommendState is ArticleLoadStatus && recommendState.message == "insertReply" && !recommendState.isUsed && comments != null) {
                // One-shot marker: setting isUsed keeps a repeat emission of the same state from
                // inserting the reply again.
                recommendState.isUsed = true
                adapter.addData(recommendState.position, recommendState.getUpdateList(comments))
            }
            // findReplyIndex also appends the replies that are not yet in the adapter. It returns
            // the row to jump to, or -1.
            val scrollPosition = findReplyIndex(comments)
            when (recommendState.status) {
                LoadType.End -> adapter.loadMoreModule.loadMoreEnd()
                LoadType.LoadMore -> adapter.loadMoreModule.loadMoreComplete()
                LoadType.Fail -> adapter.loadMoreModule.loadMoreFail()
                else -> {}
            }
            if (scrollPosition != -1) {
                // Jumps without animation, so a reply opened from a report lands at the top of the
                // list at once.
                scrollToPosition(scrollPosition, selected = false)
            }
        }
        viewModel.commentCountLiveData.observe(viewLifecycleOwner) { count ->
            var title = getString(R.string.appraise_reply)
            // For example, count 5 gives the title "<reply text> 5". Zero or negative counts show
            // the bare text.
            if (count != null && count > 0) title += " $count"
            binding.tvTitle.text = title
        }
        viewModel.likeCallback.observe(viewLifecycleOwner) { success ->
            if (!success) {
                showToastRes(R.string.operation_fail)
            }
        }
        viewModel.deleteCallback.observe(viewLifecycleOwner) { _, success ->
            if (!success) {
                showToastRes(R.string.operation_fail)
            }
        }
    }

    override fun getInitialPeekHeight(): Int {
        // Screen height minus AppHelpers.dpToPx(132) leaves that much of the parent page visible above the
        // sheet.
        return screenHeight - bottomSheetOffset
    }

    /**
     * Same value as getInitialPeekHeight. For example, a 2400 px screen at density 3 gives 2400 −
     * 396 = 2004 px.
     */
    override fun getPeekHeight(): Int {
        return screenHeight - bottomSheetOffset
    }

    public override fun onFirstViewCreated() {
        // Shows loading and then asks for the comment detail. The results arrive through the
        // observers set in onViewReady.
        binding.loadingView.showLoading(false)
        viewModel.fetchCommentDetail()
    }

    fun getParentDetailFragment(): UgcDetailFragmentV2? {
        return parentFragment as? UgcDetailFragmentV2
    }

    public override fun createViewBinding() = binding

    /**
     * Returns true only for a logged-in, real-name-verified user. Otherwise it opens login or the
     * real-name dialog and returns false, so the caller stops.
     */
    fun ensureLoggedIn(): Boolean {
        if (!viewModel.accountInteractor.isLoggedIn()) {
            LoginNav.openLogin(this)
            return false
        }
        if (!viewModel.accountInteractor.isRealNameVerified()) {
            UgcCommentRealNameDialog.show(this)
            return false
        }
        return true
    }

    /**
     * When a reportAction with addReply set is pending and the adapter is still empty, looks up
     * its reply id in the fresh list. A match at index 3 returns 4, because the header takes
     * position 0. No match shows a toast and returns -1. Either way, the items from
     * getAppendedItems are then appended to the adapter.
     */
    fun findReplyIndex(replies: List<UgcCommentReply>?): Int {
        val replyId = viewModel.reportAction?.let {
            val (_, target, addReply) = it
            if (addReply) target else null
        }

        var index = -1
        if (adapter.data.isEmpty() && !replyId.isNullOrBlank()) {
            val targetIndex = replies?.indexOfFirst { it.reply?.replyId == replyId } ?: -1
            if (targetIndex == -1) {
                showToastRes(R.string.no_reply_found)
            } else {
                index = targetIndex + 1
            }
        }

        val newItems = getAppendedItems(replies, adapter.data)
        adapter.addData(newItems)
        return index
    }

    private fun refreshReplyHint() {
        updateReplyTarget(viewModel.selectedReplyLiveData.value, false)
    }

    fun notifyReplyUid(uid: String?) {
        // A null uid is ignored. Otherwise the parent fragment targets that user, with position
        // -1.
        uid ?: return
        getParentDetailFragment()?.updateReplyTarget(-1, uid)
    }

    /**
     * With selected set to true, the list animates through OffsetSmoothScroller and calls the
     * listener. With false, it jumps at once and the listener is never called.
     */
    fun scrollToPosition(
        position: Int,
        extraOffset: Int = 0,
        listener: OffsetSmoothScroller.ScrollListener? = null,
        selected: Boolean = true,
    ) {
        (binding.rv.layoutManager as? LinearLayoutManager)?.run {
            if (selected) {
                val scroller = OffsetSmoothScroller(binding.rv.context)
                scroller.targetPosition = position
                scroller.extraOffset = extraOffset
                scroller.listener = listener
                startSmoothScroll(scroller)
            } else {
                scrollToPositionWithOffset(position, extraOffset)
            }
        }
    }

    fun setHintName(name: String?) {
        binding.tvReply.hint = "回复@${name ?: ""}："
    }

    /**
     * isReply true fades vCover in and false hides it. refreshReplyHint passes false with the
     * selected comment, which resets the hint.
     */
    private fun updateReplyTarget(target: UgcCommentReply?, isReply: Boolean) {
        setHintName(target?.name ?: "")
        binding.vCover.setVisibilityAnimatedPartial(isReply)
    }

    /**
     * Replying to the header comment uses position 0, so the list first scrolls to the top.
     */
    fun scrollToLatestReply() {
        val targetReply = viewModel.selectedReplyLiveData.value
        if (targetReply != null) {
            handleReplyClick(targetReply, 0, 0)
        }
    }

    /**
     * Does nothing without a reply or a parent detail fragment. Otherwise it records the reply as
     * viewModel.replyingComment and opens the menu dialog on the parent, whose onMenuClick
     * receives the choice.
     */
    fun openReplyEditor(targetReply: UgcCommentReply?) {
        targetReply ?: return
        val detailFragment = getParentDetailFragment() ?: return
        viewModel.replyingComment = targetReply
        UgcCommentMenuDialog.show(
            detailFragment,
            viewModel.detailId,
            targetReply
        ) { detailFragment.onMenuClick(it) }
    }

    /**
     * The click is tracked before the login check, so clicks are counted even when login stops
     * them. Position is the row's list position (0 is the header), and clickType 0 or 1 goes into
     * the event.
     */
    fun handleReplyClick(item: UgcCommentReply, position: Int, clickType: Int) {
        when (clickType) {
            0, 1 -> EventTracker.trackWithPairs(
                EventCatalog.UGC_COMMENT_REPLY_CLICK,
                "reviewid" to item.id,
                "gameid" to viewModel.detailId,
                "replaytype" to clickType.toLong(),
            )
        }

        if (!ensureLoggedIn()) {
            return
        }

        viewModel.pendingReply = item
        // For the header: if the list is already at the top (position 0, offset 0), control falls
        // through to the direct publish at the end. Otherwise the current place is saved, the list
        // scrolls to the top, and the publish dialog opens when the scroll stops.
        if (position == 0) {
            val (hasFirst, firstPosition, firstOffset) = binding.rv.getFirstVisibleItemInfo()
            if (!hasFirst) return

            if (firstPosition != 0 || firstOffset != 0) {
                scrollOffset = firstPosition
                scrollExtra = firstOffset
                binding.vCoverClick.setVisibilityAnimatedPartial()
                updateReplyTarget(item, true)

                scrollToPosition(0, selected = true, listener = object : OffsetSmoothScroller.ScrollListener {
                    override fun onStart() {
                    }

                    override fun onStop() {
                        // The scroll can end after the dialog is hidden, detached or has saved its
                        // state, and in that case no publish dialog is shown.
                        if (!isVisible || isStateSaved || isDetached) {
                            return
                        }
                        UgcReplyPublishDialog.show(this@UgcCommentDetailDialog, callback = {
                            val cancelled = !it
                            refreshReplyHint()
                            if (cancelled) {
                                // A cancelled reply scrolls back to the saved position and offset.
                                // A sent one stays at the top.
                                scrollToPosition(scrollOffset, scrollExtra, object : OffsetSmoothScroller.ScrollListener {
                                    override fun onStart() {
                                    }

                                    override fun onStop() {
                                        binding.vCoverClick.gone(true)
                                    }
                                }, selected = true)
                            } else {
                                binding.vCoverClick.gone(true)
                            }
                        })
                    }
                })
                return
            }
        } else {
            // For a reply row: delta is the row's top edge, so a top of 300 scrolls 300 px in 150
            // ms and brings the row to the top. Auto load-more is paused while the list moves, and
            // each ending path turns it back on.
            savedTranslationY = 0
            val layoutManager = binding.rv.layoutManager
            if (layoutManager !is OverscrollLinearLayoutManager) {
                return
            }
            // Returns without action when the row is not laid out on screen.
            val targetView = layoutManager.findViewByPosition(position) ?: return
            val delta = targetView.top
            if (delta != 0) {
                val loadMoreModule = adapter.loadMoreModule
                loadMoreModule.isAutoLoadMore = false

                binding.vCoverClick.setVisibilityAnimatedPartial()
                updateReplyTarget(item, true)

                // A positive delta can run past the end of the list. The layout manager then
                // reports the extra distance to handleOverscroll, which moves translationY
                // instead.
                val overscrollEnabled = delta > 0
                if (overscrollEnabled) {
                    layoutManager.overscrollListener = ::handleOverscroll
                }

                ValueAnimator.ofInt(0, delta).apply {
                    duration = 150L
                    addUpdateListener { valueAnimator ->
                        val value = valueAnimator.animatedValue as Int
                        binding.rv.scrollBy(0, value - savedTranslationY)
                        savedTranslationY = value
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            if (isVisible && !isStateSaved && !isDetached) {
                                // The callback's argument is false when the reply was cancelled. A
                                // cancelled reply undoes the distance scrolled
                                // (savedTranslationY). A sent one undoes only the overscroll
                                // translation, and when there is nothing to undo the list is
                                // restored immediately.
                                UgcReplyPublishDialog.show(this@UgcCommentDetailDialog, callback = {
                                    if (overscrollEnabled) {
                                        layoutManager.overscrollListener = null
                                    }
                                    val cancelled = !it
                                    refreshReplyHint()
                                    val finalDelta = if (cancelled) savedTranslationY else binding.rv.translationY.toInt()
                                    if ((cancelled && finalDelta == 0) || (!cancelled && binding.rv.translationY == 0F)) {
                                        loadMoreModule.isAutoLoadMore = true
                                        binding.vCoverClick.gone(true)
                                    } else {
                                        var lastValue = 0
                                        // Scrolls by lastValue − value each frame, moving back by
                                        // abs(finalDelta) in total. For example, finalDelta 300
                                        // scrolls −300 over 150 ms.
                                        ValueAnimator.ofInt(0, abs(finalDelta)).apply {
                                            duration = 150L
                                            addUpdateListener { valueAnimator ->
                                                val value = valueAnimator.animatedValue as Int
                                                binding.rv.scrollBy(0, lastValue - value)
                                                lastValue = value
                                            }
                                            addListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    // Translation is cleared first. For a sent reply,
                                                    // the list then jumps so that the replied row sits
                                                    // at the top again.
                                                    binding.rv.translationY = 0F
                                                    if (!cancelled) {
                                                        scrollToPosition(position, selected = false)
                                                    }
                                                    adapter.loadMoreModule.isAutoLoadMore = true
                                                    binding.vCoverClick.gone(true)
                                                    overscrollAnimator = null
                                                }
                                            })
                                        }.let {
                                            it.start()
                                            overscrollAnimator = it
                                        }
                                    }
                                })
                            } else {
                                // The dialog can't show the publish sheet any more, so the
                                // listener, hint, auto load-more and cover are restored, and the
                                // list is left where the animation ended.
                                if (overscrollEnabled) {
                                    layoutManager.overscrollListener = null
                                }
                                refreshReplyHint()
                                loadMoreModule.isAutoLoadMore = true
                                binding.vCoverClick.gone(true)
                            }
                            overscrollAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.let {
                    it.start()
                    overscrollAnimator = it
                }
                return
            }
        }
        // Reached when the target is already aligned: the header at the top, or a row whose top is
        // 0. Publishing starts directly, and the callback only restores the hint.
        updateReplyTarget(item, true)
        UgcReplyPublishDialog.show(this) { refreshReplyHint() }
    }

    // Moves the list down by the vertical overscroll reported by the layout manager.
    private fun handleOverscroll(dx: Int, dy: Int) {
        // Translation takes up the distance that the list could not scroll.
        binding.rv.translationY -= dy
    }

    override fun onDestroyView() {
        // Cancelling keeps the animator's listeners from touching this view after it is gone.
        overscrollAnimator?.cancel()
        overscrollAnimator = null
        getParentDetailFragment()?.setCoverVisible(false)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The view model belongs to the parent fragment and outlives this dialog, so its state is
        // reset. The list marker is a used RecommendState, so the insertReply branch is skipped,
        // count -1 gives the bare title, and sortType returns to 1.
        viewModel.reportAction = null
        viewModel.selectedReplyLiveData.value = null
        viewModel.commentListLiveData.value = Pair(RecommendState(isUsed = true), null)
        viewModel.commentCountLiveData.value = -1L
        viewModel.mutedCommentIds.clear()
        viewModel.sortType = 1
    }
}
