/*
 * Shows the detail page of one UGC game: it loads the detail and comments through
 * UgcDetailViewModel, reflects download and launch progress from editorViewModel, and runs the
 * comment list, sort popup, follow buttons and reply flow. initView wires listeners and LiveData
 * observers, many of them small handler classes that call back into this fragment's public
 * methods, and loadFirstData starts the detail and editor loads whose results reach those
 * observers. The footer slide, refresh-strip height and reply scroll animations are held in
 * fields, so a new run cancels the old one, and onDestroyView cancels them and detaches click
 * listeners. startGame records the game in the companion and registers on CpEventBus, so that one
 * matching UgcCommentDialogEvent afterwards opens the comment publish dialog.
 */
package com.meta.box.ui.detail.ugc

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.model.event.UgcCommentDialogEvent
import com.meta.box.data.model.game.ugc.MenuOp
import com.meta.box.data.model.game.ugc.UgcCommentReply
import app.viewbinding.FragmentUgcDetailV2Binding
import app.viewbinding.ViewUgcCommentEmptyBinding
import app.viewbinding.ViewUgcCommentSortPopupBinding
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimated
import app.ugc.detail.AnimatorEndListener
import app.ugc.detail.BanStatusHandler
import app.ugc.detail.CloseClickHandler
import app.ugc.detail.CommentCountBinder
import app.ugc.detail.CopyResultHandler
import app.ugc.detail.CoverVisibilityAction
import app.ugc.detail.UgcDetailBinder
import app.ugc.detail.DownloadStateHandler2
import app.ugc.detail.FailureToastCallback
import app.ugc.detail.FollowResultHandler
import app.ugc.detail.FollowToastHandler
import app.ugc.detail.HangAnimatorUpdateListener
import app.ugc.detail.PopupDismissClickHandler
import app.ugc.detail.NetworkCheckAction
import app.ugc.detail.NonBlankMessageHandler
import app.ugc.detail.OverscrollHandler
import app.ugc.detail.PopupDismissClick
import app.ugc.detail.ReportResultHandler
import app.ugc.detail.RevealAnimatorListener
import app.ugc.detail.RocketUpdateFunction
import app.ugc.detail.ScrollEndHandler
import app.ugc.detail.StateObserver
import app.ugc.detail.TemplateSelectHandler2
import app.ugc.detail.UgcDetailFragmentV2Args
import app.ugc.detail.UgcDetailV2ProgressHandler
import app.ugc.detail.UgcDetailV2ProgressRef
import app.ugc.detail.UgcDetailViewModel
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.click.DispatchAnimatorUpdateListener
import app.elvotec.CpEventBus
import app.navigation.CommunityNav
import app.navigation.LoginNav
import app.util2.GameAppraiseReport
import app.util6.OffsetSmoothScroller
import app.util6.ToastUtil2
import app.ui.DropDownPopupWindow
import app.ui.EndLoadMoreView
import analytics.circle.AppBarOffsetListener
import app.editor2.BaseEditorFragment
import app.ui.click2.ActionClickListener
import app.prinora.AnimatorUpdater
import app.viewbinding.property.FragmentViewBindingProperty
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Most public methods check hasView() first because they are called from dialogs, observers and
 * animator callbacks that can fire after the view is destroyed.
 */
class UgcDetailFragmentV2 : BaseEditorFragment() {

    companion object {
        /**
         * Process-wide record of the game last launched by startGame, shared by every instance of
         * this fragment; onEvent and onDestroyView reset both to 0 and an empty string.
         */
        var currentUgcId = 0L
        var currentPackageName = ""
    }

    /**
     * Inflated with no parent and attachToRoot false, so the root gets no layout params from a
     * container at this point.
     */
    override val binding: FragmentUgcDetailV2Binding by FragmentViewBindingProperty(this) {
        FragmentUgcDetailV2Binding.bind(
            layoutInflater.inflate(R.layout.fragment_ugc_detail_v2, null, false)
        )
    }
    val viewModel: UgcDetailViewModel by viewModel()
    val args: UgcDetailFragmentV2Args by navArgs()

    /**
     * Pixel sizes computed once at construction. paddingSmall is added for non-first rows when
     * measuring a reply scroll. collapsedHeight is the refresh strip height during a sort reload.
     * hideOffset is how far the footer slides down when hidden. loadingOffset is subtracted from
     * the progress animation margin. scrollThreshold decides whether the footer is forced visible
     * during a reply scroll.
     */
    val paddingSmall = kotlin.jvm.internal.AppHelpers.dpToPx(12)
    val paddingMedium = kotlin.jvm.internal.AppHelpers.dpToPx(16)
    val collapsedHeight = kotlin.jvm.internal.AppHelpers.dpToPx(32)
    val hideOffset = kotlin.jvm.internal.AppHelpers.dpToPx(36)
    val loadingOffset = kotlin.jvm.internal.AppHelpers.dpToPx(39)
    val scrollThreshold = kotlin.jvm.internal.AppHelpers.dpToPx(88)

    /**
     * needStartGame survives recreation through onSaveInstanceState. hasDownloadProgress is set
     * once download progress arrives. coverShown and coverAnimating are the show and hide flags
     * read by updateFooterVisibility.
     */
    var needStartGame = false
    var hasDownloadProgress = false
    var pendingTimestamp = 0L
    var coverShown = false
    var coverAnimating = true

    /**
     * commentLoading blocks a second sort reload until hideComments clears it; heightAnimator is
     * the running refresh-height animation that updateCover replaces.
     */
    var commentLoading = false
    var heightAnimator: ValueAnimator? = null

    override fun getPageName() = "UGC详情页"

    /**
     * Lazy, so layoutInflater is only used once the fragment is attached.
     */
    val emptyBinding: ViewUgcCommentEmptyBinding by lazy {
        ViewUgcCommentEmptyBinding.bind(
            layoutInflater.inflate(R.layout.view_ugc_comment_empty, null, false)
        )
    }

    /**
     * Lazy, which also lets it use commentActionListener, declared further down: by the first
     * access the constructor has finished and that field is set.
     */
    val commentAdapter: UgcCommentReplyAdapter by lazy {
        UgcCommentReplyAdapter(Glide.with(this), commentActionListener)
    }

    /**
     * Content of the sort popup; setCommentSortTab recolors its two labels.
     */
    val sortPopupBinding: ViewUgcCommentSortPopupBinding by lazy {
        ViewUgcCommentSortPopupBinding.bind(
            layoutInflater.inflate(R.layout.view_ugc_comment_sort_popup, null, false)
        )
    }
    /**
     * sortPopup is built in initView. hasLoadedDetail gates onEvent and is true only between
     * startGame and the first matching event or onDestroyView. footerAnimator is the current
     * footer slide and is cleared when it ends. While canShowCover is false,
     * updateFooterVisibility ignores non-forced calls. pendingScrollAnimation is set when a reply
     * scroll forces the footer visible.
     */
    var sortPopup: DropDownPopupWindow? = null
    var hasLoadedDetail = false
    var initialized = true
    var footerAnimator: ValueAnimator? = null
    var canShowCover = true
    var pendingScrollAnimation = false

    /**
     * Removed from the app bar in onDestroyView.
     */
    val scrollListener = AppBarOffsetListener(this, 1)
    /**
     * Tab 1 is never left selected: selecting it logs the click, may open the community page, then
     * selects tab 0 again.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The second tab opens the game circle and then switches back to the first tab
            if (tab.position == 1) {
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_UGC_DETAIL_CIRCLE_TAB_CLICK,
                    "ugcid" to getUgcId(),
                    "parentid" to getParentId(),
                    "type" to 2L
                )

                // The community page opens only when the loaded detail has hasPrireNix and its
                // gameCode parses as a Long; a null detail or a code such as "abc" skips
                // navigation but still resets the tab.
                val ugcDetailInfo = viewModel.detailLiveData.value
                if (ugcDetailInfo != null && ugcDetailInfo.hasPrireNix) {
                    val prireNixId = ugcDetailInfo.gameCode?.toLongOrNull()
                    if (prireNixId != null) {
                        CommunityNav.openPrireNixMain(
                            fragment = this@UgcDetailFragmentV2,
                            prireNixId = prireNixId.toString(),
                            packageName = ugcDetailInfo.packageName,
                            isFromUgcDetail = true
                        )
                    }
                }

                // With no tab at index 0 the method returns here and tab 1 stays selected.
                val homeTab = binding.tabLayout.getTabAt(0) ?: return
                binding.tabLayout.selectTab(homeTab, true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
    /**
     * Callbacks from the comment adapter. The like callbacks pick likeComment or likeReply by
     * item.isComment; the click callbacks check hasView() since an item click can arrive after the
     * view is destroyed.
     */
    val commentActionListener = object : UgcCommentReplyAdapter.UgcCommentListener {
        override fun onExpandChanged(item: UgcCommentReply) {
        }

        // Passes -1 as the tab, while onAuthorClick passes 1.
        override fun onUserClick(item: UgcCommentReply) {
            if (hasView()) {
                updateReplyTarget(-1, item.uid)
            }
        }

        override fun onCommentLongClick(item: UgcCommentReply) {
            if (hasView()) {
                // Stored so that onMenuClick, reached later through MenuClickReference, knows
                // which item the chosen menu action applies to.
                viewModel.replyingComment = item
                UgcCommentMenuDialog.show(
                    this@UgcDetailFragmentV2,
                    getGameId(),
                    item,
                    MenuClickReference(this@UgcDetailFragmentV2)
                )
            }
        }

        override fun onReplyItemClick(item: UgcCommentReply) {
            if (hasView()) {
                if (item.isComment) {
                    viewModel.likeComment(item, false)
                } else {
                    viewModel.likeReply(item)
                }
            }
        }

        override fun onReplyUserClick(item: UgcCommentReply) {
            if (hasView()) {
                updateReplyTarget(-1, item.replyUid)
            }
        }

        // For a top-level comment, this requires login and real-name verification. It then scrolls
        // the app bar and list so the row reaches its target line before the reply dialog shows.
        // For a reply item, it opens the comment detail dialog aimed at that reply.
        override fun onReplyActionAt(item: UgcCommentReply, index: Int) {
            if (hasView()) {
                if (item.isComment) {
                    if (ensureLoggedIn()) {
                        // Every nested and list scroll is stopped so a fling cannot move the views
                        // while the distances measured below are in use.
                        binding.cdl.stopNestedScroll()
                        binding.abl.stopNestedScroll()
                        binding.rvComment.stopScroll()
                        binding.rvComment.stopNestedScroll()
                        // The comment being replied to is kept in the view model; scrollOffset is
                        // reset before the scroll animation starts.
                        viewModel.pendingReply = item
                        scrollOffset = 0

                        val layoutManager =
                            binding.rvComment.layoutManager as? OverscrollLinearLayoutManager
                        if (layoutManager != null) {
                            // findViewByPosition returns null when the row is not laid out, and
                            // then nothing happens at all.
                            val itemView = layoutManager.findViewByPosition(index)
                            if (itemView != null) {
                                val behavior =
                                    (binding.abl.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
                                // appBarOffset is how far the app bar has already collapsed, and
                                // collapsedDistance is what remains. Example: totalScrollRange 600
                                // px and offset -200 give appBarOffset 200 and collapsedDistance
                                // 400.
                                val appBarOffset = abs(behavior?.topAndBottomOffset ?: 0)
                                val collapsedDistance = binding.abl.totalScrollRange - appBarOffset
                                val headerCanCollapse = collapsedDistance > 0
                                // Sum of the row's top and, for any row but the first,
                                // paddingSmall. With top 100 and paddingSmall 36 px it is 136. It
                                // is 0 only when the first row's top is 0 or another row's top is
                                // -paddingSmall.
                                val itemVisibilityFraction =
                                    itemView.top + if (index != 0) paddingSmall else 0
                                // sharedOffset is true whenever that sum is not 0. When the sum is
                                // 0 and the app bar has no collapse left, no scroll is needed.
                                val sharedOffset = itemVisibilityFraction != 0

                                if (!headerCanCollapse && !sharedOffset) {
                                    // Already in place: show the input right away
                                    binding.vCover.alpha = 0.7f
                                    binding.vCover.setVisibilityAnimated()
                                    UgcReplyPublishDialog.show(
                                        this@UgcDetailFragmentV2,
                                        CoverVisibilityAction(this@UgcDetailFragmentV2)
                                    )
                                } else {
                                    // Auto load more is turned off so reaching the list end during
                                    // the animation does not page in comments; the cover starts
                                    // fully transparent.
                                    commentAdapter.loadMoreModule.isAutoLoadMore = false
                                    binding.vCover.alpha = 0.0f
                                    binding.vCover.setVisibilityAnimated()
                                    val remainingRef = kotlin.jvm.internal.Ref.IntRef()
                                    remainingRef.element = collapsedDistance
                                    val progressRef = kotlin.jvm.internal.Ref.BooleanRef()
                                    // scrollDown means the row sits below its target; only then is
                                    // the overscroll handler installed on the layout manager.
                                    val scrollDown = itemVisibilityFraction > 0
                                    if (scrollDown) {
                                        layoutManager.overscrollListener =
                                            OverscrollHandler(this@UgcDetailFragmentV2)
                                    }
                                    // If the app bar had collapsed less than scrollThreshold, the
                                    // footer is forced visible. canShowCover is cleared so later
                                    // non-forced updateFooterVisibility calls cannot hide it
                                    // during the scroll.
                                    if (appBarOffset < scrollThreshold) {
                                        pendingScrollAnimation = true
                                        canShowCover = false
                                        updateFooterVisibility(true, true)
                                    }
                                    // Scroll the app bar and the comment to the top, then show the input
                                    val totalDistance = abs(itemVisibilityFraction) + collapsedDistance
                                    // Runs from 0 to both distances added, 536 with the numbers
                                    // above, in 150 ms. HangAnimatorUpdateListener receives the
                                    // pieces plus the shared remainingRef, starting at
                                    // collapsedDistance, and progressRef, starting false.
                                    // RevealAnimatorListener receives the row index and direction.
                                    val animator = ValueAnimator.ofInt(0, totalDistance)
                                    animator.duration = 150L
                                    animator.addUpdateListener(
                                        HangAnimatorUpdateListener(
                                            this@UgcDetailFragmentV2,
                                            collapsedDistance,
                                            progressRef,
                                            headerCanCollapse,
                                            sharedOffset,
                                            remainingRef,
                                            scrollDown,
                                            totalDistance
                                        )
                                    )
                                    animator.addListener(
                                        RevealAnimatorListener(
                                            index,
                                            this@UgcDetailFragmentV2,
                                            layoutManager,
                                            scrollDown
                                        )
                                    )
                                    animator.start()
                                }
                            }
                        }
                    }
                } else {
                    // Passing true targets this reply's id in the detail dialog.
                    showReplyDialog(item, true)
                }
            }
        }

        override fun onReplyCountClick(item: UgcCommentReply) {
            if (hasView()) {
                showReplyDialog(item, false)
            }
        }

        override fun isCurrentUser(uuid: String?): Boolean {
            return viewModel.isSelfUuid(uuid)
        }

        override fun getCurrentUserId(): Long {
            return getGameId()
        }

        // Returns false without a view; otherwise ensureLoggedIn may open login or the real-name
        // dialog and return false.
        override fun hasPermission(): Boolean {
            if (hasView()) {
                return ensureLoggedIn()
            }
            return false
        }

        override fun getGameId(): Long = this@UgcDetailFragmentV2.getGameId()

        override fun isLoggedIn(): Boolean = viewModel.accountInteractor.isLoggedIn()

        override fun onReplyLike(reply: UgcCommentReply) {
            if (reply.isComment) viewModel.likeComment(reply, false) else viewModel.likeReply(reply)
        }
    }


    /**
     * scrollOffset is reset to 0 before each reply scroll; pendingAnimator is cancelled and
     * cleared in onDestroyView.
     */
    var scrollOffset = 0
    var pendingAnimator: ValueAnimator? = null
    /**
     * The setter's JVM name is changed because the default setCoverVisible(boolean) would clash
     * with the setCoverVisible function below.
     */
    @set:JvmName("coverVisibleValue")
    var coverVisible = false

    /**
     * Puts the row at position with offset, optionally collapsing the app bar first. If the layout
     * manager is not an OverscrollLinearLayoutManager, only the app bar part happens.
     */
    fun scrollCommentTo(
        position: Int,
        smooth: Boolean = true,
        collapseAppBar: Boolean = true,
        offset: Int = 0
    ) {
        if (collapseAppBar) {
            binding.abl.setExpanded(false, smooth)
        }
        val layoutManager = binding.rvComment.layoutManager as? OverscrollLinearLayoutManager
        if (layoutManager != null) {
            if (smooth) {
                // The smooth path carries offset as extraOffset on OffsetSmoothScroller; the
                // instant path gives the same offset to scrollToPositionWithOffset.
                val smoothScroller = OffsetSmoothScroller(binding.rvComment.context)
                smoothScroller.targetPosition = position
                smoothScroller.extraOffset = offset
                layoutManager.startSmoothScroll(smoothScroller)
            } else {
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
        }
    }

    /**
     * Stores the target in viewModel.reportAction as commentId and replyId, with null turned into
     * an empty string. The stored flag is true only when both expandReply and scrollToTarget hold.
     * It then shows a new UgcCommentDetailDialog on the child fragment manager.
     */
    fun showCommentDetailDialog(
        commentId: String,
        replyId: String?,
        expandReply: Boolean = true,
        scrollToTarget: Boolean = true
    ) {
        viewModel.reportAction = Triple(commentId, replyId.orEmpty(), expandReply && scrollToTarget)
        val dialog = UgcCommentDetailDialog()
        dialog.show(childFragmentManager, "UgcCommentDetailDialog")
    }

    /**
     * Logs type 2 when the user already follows and 1 when not, then toggles through changeFollow;
     * before the detail loads nothing happens.
     */
    fun onFollowClick() {
        if (hasView()) {
            val ugcDetailInfo = viewModel.detailLiveData.value ?: return
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_UGC_DETAIL_FOLLOW_CLICK,
                "type" to if (ugcDetailInfo.followUser) 2L else 1L
            )
            viewModel.changeFollow()
        }
    }

    fun changeCommentSort(sortType: Int) {
        if (hasView()) {
            // Logged type is 0 for sortType 3 and 1 for any other value.
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_UGC_COMMENT_SORT_CLICK,
                "gameid" to getGameId(),
                "type" to if (sortType == 3) 0L else 1L
            )
            // Ignored while a sort reload or another view model load is running; commentLoading
            // stays true until hideComments resets it.
            if (!commentLoading && !viewModel.isLoading) {
                commentLoading = true
                // The list goes back to the first comment without collapsing the app bar. The
                // refresh strip animates to collapsedHeight, then the view model reloads the
                // sorted comments.
                scrollCommentTo(0, collapseAppBar = false)
                binding.vCoverCdl.setVisibilityAnimated()
                setCommentSortTab(sortType)
                binding.commentRefreshPb.setVisibilityAnimated()
                binding.commentRefreshDesc.setVisibleOrInvisible(true)
                updateCover(null, collapsedHeight)
                viewModel.sortComments(getUgcId(), sortType)
            }
        }
    }

    /**
     * Nothing happens until the detail, and so its userUuid, is loaded.
     */
    fun onAuthorClick() {
        if (hasView()) {
            val userUuid = viewModel.detailLiveData.value?.userUuid ?: return
            // 1 selects the recent tab of the homepage
            updateReplyTarget(1, userUuid)
        }
    }

    /**
     * Launches only when GlVersionChecker allows it and the detail is loaded. It records the game
     * in the companion, sets hasLoadedDetail and registers on CpEventBus, so onEvent can later
     * open the comment dialog for this game.
     */
    fun startGame() {
        if (GlVersionChecker.checkSupportAndShowTip(this)) {
            val ugcDetailInfo = viewModel.detailLiveData.value ?: return
            currentUgcId = ugcDetailInfo.id
            currentPackageName = ugcDetailInfo.packageName ?: ""
            hasLoadedDetail = true
            CpEventBus.register(this)
            launchHelper.startPackageGame(
                ugcDetailInfo.id,
                ugcDetailInfo.packageName,
                args.resIdBean,
                ugcDetailInfo.gameCode,
                ugcDetailInfo.ugcGameName ?: "",
                ugcDetailInfo
            )
        }
    }

    /**
     * Skipped when the status value's second field is true. Otherwise the button is put in state
     * 1, which updateLottieProgress also checks, and progress, a 0 to 1 fraction, is mapped to a
     * display percent.
     */
    fun updateDownloadProgress(progress: Float) {
        val startGameState = editorViewModel.statusLiveData.value
        if (!(startGameState != null && startGameState.second)) {
            hasDownloadProgress = true
            binding.dpb.setState(1)
            val percent = progress * 100
            // Stretch the real progress so the button moves quickly at first and slows down near the end
            val displayProgress = when {
                percent <= 0.0f -> 3.5f
                percent <= 30.0f -> 3.5f + percent * 46.5f / 30
                percent <= 50.0f -> percent + 20
                percent <= 99.0f -> (percent - 50) * 29 / 49 + 70
                else -> 100.0f
            }
            binding.dpb.animateToProgress(displayProgress, true)
        }
    }

    /**
     * Both labels, the main one and the one in the hang header, get the same text so they never
     * disagree.
     */
    fun setCommentSortTab(sortType: Int) {
        val textRes: Int
        // 5 sorts by newest, anything else by hottest
        if (sortType == 5) {
            sortPopupBinding.tvNewestComment.setTextColorRes(R.color.black_90)
            sortPopupBinding.tvHottestComment.setTextColorRes(R.color.black_40)
            textRes = R.string.newest_comment
        } else {
            sortPopupBinding.tvHottestComment.setTextColorRes(R.color.black_90)
            sortPopupBinding.tvNewestComment.setTextColorRes(R.color.black_40)
            textRes = R.string.hottest_comment
        }
        val text = getString(textRes)
        binding.tvCommentSort.text = text
        binding.tvHangCommentSort.text = text
    }

    /**
     * Resets commentLoading even without a view, so a later sort can run. With a view, it sets the
     * refresh strip height straight to 0 instead of animating.
     */
    fun hideComments() {
        commentLoading = false
        if (hasView()) {
            binding.commentRefreshPb.setVisibilityAnimated()
            binding.commentRefreshDesc.setVisibleOrInvisible(true)
            binding.clRefresh.setHeight(0)
            binding.vCoverCdl.gone(true)
        }
    }

    /**
     * Logs the author click event for every caller, including comment user clicks, then calls
     * CommunityNav.openTelleVio with source ugc_game_detail, the uuid and the tab.
     */
    fun updateReplyTarget(tab: Int, uuid: String) {
        if (hasView()) {
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_UGC_DETAIL_AUTHOR_CLICK,
                "ugcid" to getUgcId(),
                "parentid" to getParentId()
            )
            CommunityNav.openTelleVio(this, "ugc_game_detail", uuid, tab)
        }
    }

    /**
     * True when the hang header is visible and the list is either not shifted or shifted exactly
     * as far as the app bar.
     */
    fun isHangVisible(): Boolean {
        return binding.flHang.visibility == View.VISIBLE &&
                (binding.rvComment.translationY == 0.0f ||
                        binding.rvComment.translationY == binding.abl.translationY)
    }

    /**
     * expandReply follows isReply; scrollToTarget keeps its default true.
     */
    fun showReplyDialog(reply: UgcCommentReply, isReply: Boolean) {
        val commentId = reply.comment.commentId
        val replyId = if (isReply) reply.reply?.replyId else null
        showCommentDetailDialog(commentId, replyId, isReply)
    }

    /**
     * Alpha is reset to 0.7 on every call, overriding the 0 set at the start of a reply scroll.
     */
    fun setCoverVisible(visible: Boolean) {
        coverVisible = visible
        binding.vCover.alpha = 0.7f
        binding.vCover.setVisibilityAnimated(visible)
    }

    /**
     * force bypasses canShowCover. Show slides the footer to translation 0 and makes it clickable;
     * hide slides it down by hideOffset and makes it unclickable. The flags make a repeated show
     * or hide a no-op until the opposite one runs. The alpha checks skip a show when the footer is
     * fully opaque and a hide when it is fully transparent.
     */
    fun updateFooterVisibility(show: Boolean, force: Boolean) {
        if (!canShowCover && !force) {
            return
        }
        if (show && !coverShown && binding.clFooter.alpha < 1.0f) {
            coverShown = true
            coverAnimating = false
            animateFooterTo(0.0f, true)
        } else if (!show && !coverAnimating && binding.clFooter.alpha > 0.0f) {
            coverAnimating = true
            coverShown = false
            animateFooterTo(hideOffset.toFloat(), false)
        }
    }

    /**
     * The header follow button and the toolbar follow button get matching text, color and
     * background in both states.
     */
    fun updateFollowState() {
        val ugcDetailInfo = viewModel.detailLiveData.value ?: return
        if (ugcDetailInfo.followUser) {
            binding.ivFollow.gone(true)
            binding.tvFollow.setText(R.string.user_concern)
            binding.tvFollow.setTextColorRes(R.color.black_40)
            binding.llFollow.setBackgroundResource(R.drawable.bg_corner_20_a9a9a9_stroke_1)
            binding.tvToolbarFollow.setText(R.string.user_concern)
            binding.tvToolbarFollow.setTextColorRes(R.color.black_40)
            binding.tvToolbarFollow.setBackgroundResource(R.drawable.bg_corner_black_a_40_s_20_stroke_1)
        } else {
            binding.ivFollow.setVisibilityAnimated()
            binding.tvFollow.setText(R.string.user_unconcern)
            binding.tvFollow.setTextColorRes(R.color.color_FF7210)
            binding.llFollow.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20_stroke_1)
            binding.tvToolbarFollow.setText(R.string.user_unconcern)
            binding.tvToolbarFollow.setTextColorRes(R.color.color_FF7210)
            binding.tvToolbarFollow.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20_stroke_1)
        }
    }

    /**
     * progress here is a 0 to 100 percent. The animation runs only below 100, while a launch is
     * running or the button is in download state 1, and while the status value is null or its
     * second field is false. Every other case stops and hides it. Example margin: progress 50 on a
     * 300 px wide download area gives 150 minus loadingOffset.
     */
    fun updateLottieProgress(progress: Float) {
        val startGameState = editorViewModel.statusLiveData
        if (startGameState.value == null || startGameState.value?.second == false) {
            if ((editorViewModel.launching.get() || binding.dpb.state == 1) && progress < 100.0f) {
                binding.lav.setVisibilityAnimated()
                if (!binding.lav.isAnimating) {
                    binding.lav.playAnimation()
                }
                // Keep the animation at the head of the progress bar
                binding.lav.setMargins((progress / 100 * binding.clDownload.width).toInt() - loadingOffset)
                return
            }
        }
        binding.lav.cancelAnimation()
        binding.lav.gone(true)
    }

    /**
     * Resets the footer flags, wires listeners, adapter and popup, logs the page show, and
     * subscribes to the view model streams for this view's lifetime.
     */
    override fun initView() {
        coverShown = false
        coverAnimating = false
        val metrics = requireContext().resources.displayMetrics
        // scaledDensity above density means the user font scale is over 1. Sizes in dp make
        // these toolbar labels ignore font scaling.
        if (metrics.scaledDensity > metrics.density) {
            binding.tvToolbarAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
            binding.tvToolbarFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
        }


        // Puts the refresh strip and its cover into their idle state before anything is shown.
        hideComments()
        binding.titleBar.setOnBackClickedListener(CloseClickHandler(this))
        binding.loading.setRetryClickListener(ScrollEndHandler(this))
        binding.loading.setNetErrorClickListener(NetworkCheckAction(this))
        commentAdapter.setDebouncedItemClick(ReplyItemClickHandler(this))
        // A long press goes down the same path as the adapter's long-click callback and always
        // consumes the event.
        commentAdapter.setOnItemLongClickListener { _, _, position ->
            commentActionListener.onCommentLongClick(commentAdapter.getItem(position))
            true
        }

        binding.rvComment.layoutManager = OverscrollLinearLayoutManager(requireContext())
        binding.rvComment.adapter = commentAdapter
        val loadMore = commentAdapter.loadMoreModule
        loadMore.isAutoLoadMore = true
        // Only while the module still has a SimpleLoadMoreView is it swapped for an
        // EndLoadMoreView with the empty-comments end text. It also gets a listener that asks the
        // view model for the next page.
        if (loadMore.loadMoreView is SimpleLoadMoreView) {
            loadMore.isEnableLoadMore = true
            val view = EndLoadMoreView().also {
                it.endText = getString(R.string.article_comment_empty)
            }
            loadMore.loadMoreView = view
            loadMore.setOnLoadMoreListener { viewModel.requestGameComments(getUgcId(), null, false) }
        }

        // Touchable, focusable and dismissed by an outside touch; clipping is off, so the window
        // may extend past the screen edge.
        sortPopup = DropDownPopupWindow(
            sortPopupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
            animationStyle = R.style.PopupAnimation
        }


        sortPopupBinding.root.setOnClickListener(ActionClickListener(this, 9))
        sortPopupBinding.tvNewestComment.setClickListener(PopupDismissClick(this))
        sortPopupBinding.tvHottestComment.setClickListener(PopupDismissClickHandler(this))
        // Label and colors start from the view model's current sort, so a recreated view shows the
        // order already chosen.
        setCommentSortTab(viewModel.commentSortType)

        EventTracker.trackWithPairs(
            EventCatalog.EVENT_UGC_DETAIL_SHOW,
            "ugcid" to getUgcId(),
            "parentid" to getParentId(),
            "show_categoryid" to args.resIdBean.categoryID,
            "show_param1" to args.resIdBean.param1,
            "show_param2" to args.resIdBean.param2,
            "show_source" to args.resIdBean.source,
            "show_paramextra" to (args.resIdBean.paramExtra ?: ""),
        )

        // Starts with the app bar and list unshifted and the hang header gone, which is the state
        // isHangVisible reads.
        binding.abl.translationY = 0.0f
        binding.rvComment.translationY = 0.0f
        binding.flHang.gone(true)
        initialized = true

        // Same key that onDestroyView clears.
        setFragmentResultListener("RESULT_FOLLOW_CHANGE", FollowResultHandler(this))

        // Every observer uses viewLifecycleOwner, so it stops with the view and is added again for
        // each new view.
        viewModel.followChangeCallback.observe(viewLifecycleOwner, FollowToastHandler(this))
        viewModel.detailData.observe(viewLifecycleOwner, UgcDetailBinder(this))
        viewModel.editorTemplateCallback.observe(viewLifecycleOwner, TemplateSelectHandler2(this))


        binding.dpb.showRocket = true

        binding.dpb.progressListeners.observe(viewLifecycleOwner, RocketUpdateFunction(this))
        editorViewModel.statusLiveData.observe(viewLifecycleOwner, Observer(DownloadStateHandler2(this)))
        editorViewModel.progressLiveData.observe(viewLifecycleOwner, Observer(UgcDetailV2ProgressHandler(this)))

        editorViewModel.versionProgressLiveData.observe(viewLifecycleOwner, Observer(UgcDetailV2ProgressRef(this)))
        viewModel.detailIdData.observe(viewLifecycleOwner, Observer(CommentCountBinder(this)))

        viewModel.reportCallback.observe(viewLifecycleOwner, NonBlankMessageHandler(this))
        viewModel.followResultCallback.observe(viewLifecycleOwner, ReportResultHandler(this))
        viewModel.pageCallback.observe(viewLifecycleOwner, StateObserver(this))


        // If the view model already holds a detail, only the comments are refreshed after 300 ms.
        // Otherwise StateObserver is invoked directly with 2, as if pageCallback had emitted it.
        if (viewModel.detailLiveData.value != null) {
            viewModel.refreshCommentsDelayed(300L, 2)
        } else {
            viewModel.deleteResultCallback.observe(viewLifecycleOwner, CopyResultHandler(this))
            StateObserver(this)(2)
        }

        viewModel.shareCallback.observe(viewLifecycleOwner, BanStatusHandler(this))
        viewModel.toastCallback.observe(viewLifecycleOwner, FailureToastCallback(this))
        viewModel.dismissCallback.observe(viewLifecycleOwner, PopupDismissClick(this))


    }


    /**
     * Starts both loads; their results arrive through the observers set in initView.
     */
    override fun loadFirstData() {
        binding.loading.showLoading(false)
        viewModel.loadUgcDetail(args.ugcId, args.parentId.toString())
        editorViewModel.loadData()
    }

    /**
     * Animates the refresh strip from its current height to targetHeight in 500 ms. Any running
     * height animation is cancelled first, so the new one starts wherever the old one stopped;
     * onEnd goes to AnimatorEndListener.
     */
    fun updateCover(onEnd: (() -> Unit)?, targetHeight: Int) {
        if (!hasView()) return
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(binding.clRefresh.height, targetHeight).apply {
            duration = 500L
            addUpdateListener(AnimatorUpdater(this@UgcDetailFragmentV2, 1))
            addListener(AnimatorEndListener(onEnd, this@UgcDetailFragmentV2))
            start()
        }
    }



    /**
     * Slides the footer from its current translation, so an interrupted slide continues without a
     * jump. Cancelling the old animator fires its onAnimationEnd before the new one is stored, so
     * that null write cannot clear the new field.
     */
    fun animateFooterTo(targetY: Float, isClickable: Boolean) {
        if (!hasView()) return
        binding.clFooter.isClickable = isClickable

        footerAnimator?.cancel()
        footerAnimator = ValueAnimator.ofFloat(binding.clFooter.translationY, targetY).apply {
            duration = 150L
            addUpdateListener(DispatchAnimatorUpdateListener(this@UgcDetailFragmentV2, 1))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    footerAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * needStartGame comes from saved state when present, else from the navigation argument;
     * display metrics reach the view model before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        needStartGame = savedInstanceState?.getBoolean("key_need_start_game", args.isStartGame)
            ?: args.isStartGame
        viewModel.initDisplayMetrics(requireContext().resources.displayMetrics)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to viewLifecycleOwner, so the back callback is removed with the view and not
        // stacked up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp3()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Drops view and popup listeners and cancels every held animator so nothing calls into a
     * destroyed view. It also undoes the startGame state, so a late event is not handled.
     */
    override fun onDestroyView() {
        commentAdapter.setOnItemClickListener(null)
        commentAdapter.setOnItemLongClickListener(null)
        sortPopupBinding.root.setOnClickListener(null)
        sortPopupBinding.tvNewestComment.setOnClickListener(null)
        sortPopupBinding.tvHottestComment.setOnClickListener(null)
        binding.sivToolbarAuthorAvatar.setOnClickListener(null)
        binding.tvToolbarAuthorName.setOnClickListener(null)
        binding.tvToolbarFollow.setOnClickListener(null)
        binding.sivAuthorAvatar.setOnClickListener(null)
        binding.tvAuthorName.setOnClickListener(null)
        binding.llFollow.setOnClickListener(null)
        binding.vLikeCount.setOnClickListener(null)
        binding.tvCommentCount.setOnClickListener(null)
        binding.sivDesc.setOnClickListener(null)
        binding.dpb.setOnClickListener(null)
        binding.tvCraftSame.setOnClickListener(null)
        binding.tvCommentSort.setOnClickListener(null)
        binding.tvCommentWrite.setOnClickListener(null)
        binding.titleBar.setOnBackClickedListener(null as View.OnClickListener?)
        binding.titleBar.setOnRightIconClickedListener(null)
        val loading = binding.loading
        loading.bind.tvRetry.setOnClickListener(null)
        loading.bind.llNetError.setOnClickListener(null)
        footerAnimator?.cancel()
        footerAnimator = null
        pendingAnimator?.cancel()
        pendingAnimator = null
        currentUgcId = 0L
        currentPackageName = ""
        hasLoadedDetail = false
        CpEventBus.unregister(this)
        heightAnimator?.cancel()
        heightAnimator = null
        binding.abl.removeOnOffsetChangedListener(scrollListener)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        clearFragmentResultListener("RESULT_FOLLOW_CHANGE")
        super.onDestroyView()
    }

    /**
     * Runs on the main thread and acts only after startGame, and only for the same game id and
     * package. It opens the publish dialog with handlePublishComment as the callback, then
     * unregisters, so one launch yields at most one dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UgcCommentDialogEvent) {
        if (!hasLoadedDetail) {
            return
        }
        val ugcDetailInfo = viewModel.detailLiveData.value ?: return
        if (ugcDetailInfo.id == event.ugcId && ugcDetailInfo.packageName == event.pkg) {
            UgcCommentPublishBottomDialog.show(this, ugcDetailInfo, ::handlePublishComment)
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_UGC_COMMENT_PUBLISH_SHOW,
                "gameid" to ugcDetailInfo.id
            )
            currentUgcId = 0L
            currentPackageName = ""
            hasLoadedDetail = false
            CpEventBus.unregister(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_need_start_game", needStartGame)
        super.onSaveInstanceState(outState)
    }

    /**
     * Not logged in opens login and returns false. Logged in but not real-name verified opens the
     * real-name dialog and returns false. Returns true only when both checks pass.
     */
    fun ensureLoggedIn(): Boolean {
        if (!viewModel.accountInteractor.isLoggedIn()) {
            LoginNav.openLogin(this)
        } else {
            if (viewModel.accountInteractor.isRealNameVerified()) {
                return true
            }
            UgcCommentRealNameDialog.show(this)
        }
        return false
    }

    /**
     * Before the detail loads, these fall back to the navigation arguments, so early analytics
     * still carry ids.
     */
    fun getParentId(): String {
        return (viewModel.detailLiveData.value?.gameCode ?: args.parentId).toString()
    }

    fun getUgcId(): String {
        val ugcDetailInfo = viewModel.detailLiveData.value
        return (ugcDetailInfo?.id ?: args.ugcId).toString()
    }

    fun getGameId(): Long {
        return viewModel.detailLiveData.value?.id ?: args.ugcId
    }

    /**
     * Acts on viewModel.replyingComment, set by onCommentLongClick, and does nothing if it is
     * null. The field is cleared after any choice, including ones the else branch ignores, so the
     * delete callback relies on the captured local reply.
     */
    fun onMenuClick(op: MenuOp) {
        val reply = viewModel.replyingComment ?: return
        when (op) {
            MenuOp.TOP -> {
                // toptype 0 is logged for pinning and 1 for unpinning below.
                viewModel.topComment(reply.comment.commentId, true)
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_UGC_COMMENT_TOP,
                    "gameid" to getGameId(),
                    "reviewid" to reply.comment.commentId,
                    "toptype" to 0L
                )
            }

            MenuOp.UN_TOP -> {
                viewModel.topComment(reply.comment.commentId, false)
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_UGC_COMMENT_TOP,
                    "gameid" to getGameId(),
                    "reviewid" to reply.comment.commentId,
                    "toptype" to 1L
                )
            }

            MenuOp.COPY -> {
                val context = requireContext()
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copied as plain text with an empty label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", reply.content))
                ToastUtil2.showToastRes(R.string.copied_to_clipboard)
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_UGC_COMMENT_COPY,
                    "gameid" to getGameId(),
                    "reviewid" to reply.id,
                    "reviewtype" to if (reply.isComment) 0L else 1L
                )
            }

            MenuOp.DELETE -> {
                // Deletion runs only when the dialog reports true; comments are deleted by
                // commentId, replies by replyId.
                UgcCommentDeleteDialog.show(this, reply.isComment) { confirmed: Boolean ->
                    if (confirmed) {
                        if (reply.isComment) {
                            viewModel.deleteComment(reply.comment.commentId)
                        } else {
                            viewModel.deleteReply(reply.reply?.replyId ?: "")
                        }
                    }
                }
            }

            MenuOp.REPORT -> {
                // Reports by the item's id, with COMMENT or REPLY chosen from isComment.
                viewModel.report(
                    reply.id,
                    if (reply.isComment) GameAppraiseReport.COMMENT else GameAppraiseReport.REPLY
                )
            }

            else -> {
            }
        }
        viewModel.replyingComment = null
    }

    /**
     * Blank ids, empty ones included, are ignored.
     */
    fun handlePublishComment(commentId: String) {
        if (!commentId.isBlank()) {
            viewModel.insertPublishedComment(commentId)
        }
    }

}
