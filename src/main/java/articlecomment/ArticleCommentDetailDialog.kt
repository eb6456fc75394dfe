/*
 * A bottom sheet over an article page shows one comment as a header row, with its replies listed
 * beneath it, and lets the user page through, report and answer those replies. It shares
 * ArticleDetailViewModel with the parent article fragment. It reads the current comment, article
 * detail and liked ids from it, and asks it to fetch or send replies. Reply updates arrive as a
 * status/list pair, which updateReplyList applies to the adapter; each status carries an isUsed
 * flag so one-shot actions run once. onDetach clears the shared state the sheet set up, so the
 * next sheet starts fresh.
 */
package articlecomment

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.article.ArticleDetailViewModel
import app.ui.base.BaseBottomSheetDialog
import app.ui.click.DispatchClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply
import app.viewbinding.ReplyPanelBinding as DialogUgcCommentDetailBinding
import app.viewbinding.ItemArticleDetailCommentBinding
import app.viewbinding.ViewUgcCommentEmptyBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.currentDestinationId
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.ui.click2.EmojiCache
import app.ui.helper.ArticleViewHelper
import kotlin.jvm.internal.AppHelpers
import listeners.ClickHandler
import logging.Logger2
import app.navbar.NavigationBarUtils
import app.navigation.CommunityNav
import app.navigation.AppraiseRealNameHelper.showAppraiseRealNameDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.RecommendState
import app.util6.AppContext
import app.util6.TimeFormatter
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.EndLoadMoreView

/**
 * The header row, empty view and load-more setup are each guarded by checks on the adapter, so a
 * recreated view reuses what the lazy bindings and adapter already hold.
 */
class ArticleCommentDetailDialog : BaseBottomSheetDialog() {

    /**
     * The layout is inflated with no parent and not attached; the sheet's base class places the
     * root.
     */
    override val binding: DialogUgcCommentDetailBinding by FragmentViewBindingProperty(this) {
        DialogUgcCommentDetailBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_ugc_comment_detail,
                null,
                false
            )
        )
    }

    /** The view model of the article page this sheet opens over. */
    val viewModel: ArticleDetailViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * One header row for the whole sheet, built lazily from layoutInflater and reused across view
     * recreations, because onViewReady adds it only while the adapter has no header.
     */
    val commentItemBinding by lazy {
        ItemArticleDetailCommentBinding.bind(
            layoutInflater.inflate(R.layout.item_article_detail_comment, null, false)
        )
    }

    /**
     * Built on first use and handed to the adapter once as its empty view.
     */
    private val emptyCommentBinding by lazy {
        ViewUgcCommentEmptyBinding.bind(
            layoutInflater.inflate(R.layout.view_ugc_comment_empty, null, false)
        )
    }

    /**
     * Lazy, so replyListener, declared below, is already set by the time onViewReady first reads
     * the adapter.
     */
    val replyAdapter by lazy {
        ArticleCommentAdapter(Glide.with(this), replyListener)
    }

    /**
     * Returns null when the sheet is hosted by another fragment type; report actions then do
     * nothing.
     */
    fun getParentArticleFragment(): ArticleDetailFragment? {
        return parentFragment as? ArticleDetailFragment
    }

    /**
     * An offset of 0 puts the item at the top edge of the list; nothing happens if the layout
     * manager is not a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int) {
        (binding.replyList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            0
        )
    }

    private val replyListener = object : ArticleCommentAdapter.ReplyListener {
        override fun onReplyClick(item: Reply, position: Int) {
            // The adapter reports a data index; adding 1 turns it into the adapter position behind
            // the header, the same convention computeTargetIndex uses.
            replyToReply(item, position + 1)
        }

        override fun onReport(item: Reply, position: Int) {
            // Without a current comment or an article parent there is nothing to report against,
            // so the tap is dropped.
            val parentComment = viewModel.currentCommentLiveData.value ?: return
            val fragment = getParentArticleFragment() ?: return
            val uuid = item.uuid
            val replyId = item.replyId
            val avatar = item.avatar
            val username = item.username
            val content = item.content
            val signature = item.userInfo?.signature
            val origin = item.userInfo?.origin

            val onDeleteAction =
                ReplyFragmentShowAction(
                    this@ArticleCommentDetailDialog,
                    item,
                    parentComment,
                    position
                )

            // The true flag marks the target as a reply; replyToArticleComment passes false for
            // the comment itself.
            fragment.showReportDialog(
                uuid, replyId, avatar, username, content,
                signature, origin, true,
                onDeleteAction
            )
        }

        override fun onItemClick(item: Reply) {
            val uuid = item.uuid
            // Both this and onRepliedClick go through the companion, which navigates from this
            // sheet's parent fragment.
            ArticleCommentDetailDialog.openArticleDetail(
                replyFragment = this@ArticleCommentDetailDialog,
                uuid = uuid
            )
        }

        override fun onRepliedClick(item: Reply) {
            val repliedUuid = item.repliedUuid
            // A reply with no replied user opens nothing.
            if (repliedUuid != null) {
                ArticleCommentDetailDialog.openArticleDetail(
                    replyFragment = this@ArticleCommentDetailDialog,
                    uuid = repliedUuid
                )
            }
        }
    }

    /**
     * Suspends while the adapter diffs the new list, so calls must come from a coroutine. A null
     * pair or null status is ignored.
     */
    suspend fun updateReplyList(pair: Pair<RecommendState?, List<Reply>?>?) {
        var indexWillReply = -1
        val firstBean = pair?.first ?: return

        Logger2.d("updateReplayList ${firstBean.status}  ${firstBean.isUsed}")

        val list = pair.second

        // ArticleLoadStatus carries a single change to apply in place. A null list returns before
        // isUsed is set, which is how onDetach's reset value passes through without effect.
        if (firstBean is ArticleLoadStatus) {
            if (list == null) return
            when (firstBean.message) {
                "updateReplayExpand" -> {
                    // This runs even when the status is already used; updateSize is passed as the
                    // change payload.
                    replyAdapter.notifyItemChanged(firstBean.position, firstBean.updateSize)
                }
                "delComment" -> {
                    // A deleted comment closes the sheet, but only on first delivery, so a
                    // replayed status cannot dismiss a newly opened sheet.
                    if (!firstBean.isUsed) {
                        dismissAllowingStateLoss()
                    }
                }
                "delReply" -> {
                    if (!firstBean.isUsed) {
                        // Shifts by the header, for example data position 3 becomes adapter
                        // position 4 when the header is present.
                        replyAdapter.notifyItemRemoved(firstBean.position + (if (replyAdapter.hasHeaderLayout()) 1 else 0))
                    }
                }
                "insertReply" -> {
                    Logger2.d("updateReplayList ${firstBean.position}  ${replyAdapter.data.size}")
                    if (!firstBean.isUsed) {
                        // New replies go in at the top, just under the header, and the list
                        // scrolls there so the user sees their own reply.
                        replyAdapter.notifyItemInserted(if (replyAdapter.hasHeaderLayout()) 1 else 0)
                        scrollToPosition(if (replyAdapter.hasHeaderLayout()) 1 else 0)
                    }
                }
            }

            // Marks the event as consumed, so a later delivery of the same value skips the
            // one-shot branches above.
            firstBean.isUsed = true
            return
        }
        when (firstBean.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                if (!firstBean.isUsed) {
                    // A reply id is taken from resultCallback only when its third value is true.
                    val latest = viewModel.resultCallback
                        ?.takeIf { result -> result.third }
                        ?.second
                    // Must run before submitDataAndAwait, because computeTargetIndex gives -1 once
                    // the adapter holds data, so only the first fill of an empty list can jump.
                    indexWillReply = computeTargetIndex(latest, list)
                }
                replyAdapter.submitDataAndAwait(list, true)
                replyAdapter.reloadPlaceholder()
            }

            LoadType.LoadMore -> {
                replyAdapter.submitDataAndAwait(list)
                replyAdapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.End -> {
                replyAdapter.submitDataAndAwait(list)
                // In this library, false keeps the end view visible, showing the end text set in
                // onViewReady.
                replyAdapter.loadMoreModule.loadMoreEnd(false)
            }

            LoadType.Update -> {
                replyAdapter.submitDataAndAwait(list, false)
                replyAdapter.loadMoreModule.loadMoreComplete()
            }

            LoadType.Fail -> {
                replyAdapter.loadMoreModule.loadMoreFail()
                // A failure with a network shows the server message, if any; without a network a
                // fixed string is shown instead.
                if (AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastIfNotEmpty(firstBean.message)
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                }
            }

            else -> {}
        }

        // For example, a target at list index 2 gives indexWillReply 3. Either the input opens for
        // getItem(2), or the list scrolls to adapter position 3.
        if (indexWillReply != -1) {
            if (viewModel.hasPendingRequest) {
                viewModel.hasPendingRequest = false
                // The flag is cleared first, so the input opens once, even if the same refresh is
                // delivered again.
                replyToReply(replyAdapter.getItem(indexWillReply - 1) as Reply, indexWillReply)
            } else {
                scrollToPosition(indexWillReply)
            }
        }

        // Non-status pairs are marked consumed only after the target handling, so a replayed
        // refresh neither recomputes nor reopens the input.
        firstBean.isUsed = true
    }

    // Adapter position of the reply to jump to (the header takes position 0), or -1.
    private fun computeTargetIndex(targetId: String?, list: List<Reply>?): Int {
        // Any of these three cases means there is nothing to jump to: no id, a list already shown,
        // or no new replies.
        if (targetId.isNullOrBlank()) return -1
        if (replyAdapter.data.isNotEmpty()) return -1
        if (list.isNullOrEmpty()) return -1

        for ((index, info) in list.withIndex()) {
            if (info?.replyId == targetId) {
                // For example, a match at index 0 returns 1, the first row after the header.
                return index + 1
            }
        }
        return -1
    }

    /**
     * Computed on first read and needs an attached context; it is the screen width less 82 dp.
     */
    private val screenWidth by lazy {
        requireContext().resources.displayMetrics.widthPixels - AppHelpers.dpToPx(82)
    }

    /**
     * Taken from the Koin-held Context in init, because the fragment has no context of its own
     * while it is being constructed.
     */
    private val screenHeight: Int

    private val bottomOffset: Int

    init {
        // Fails construction with an error if Koin has not been started.
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        val context = koin.koin.get<Context>()
        this.screenHeight = context.resources.displayMetrics.heightPixels
        this.bottomOffset = AppHelpers.dpToPx(132)
    }

    /**
     * Called each time the view is ready. The adapter and header binding outlive the view, so each
     * setup step below checks whether it has already been done.
     */
    override fun onViewReady() {
        val container = binding.vCoverClick
        // Both cover views start hidden; updateReplyTarget later shows vCover while a reply is
        // being composed.
        container.gone(true)
        val vCover = binding.vCover
        vCover.gone(true)

        binding.ivClose.setOnClickListener(DispatchClickListener(this, 3))
        binding.loadingView.setRetryClickListener(RetryRequestAction(this))
        binding.loadingView.setNetErrorClickListener(NetworkRetryAction(this))

        val tvReply = binding.tvReply
        tvReply.setClickListener(BackClickAction(this))

        // headerWithEmptyEnable lets the header show the comment even when it has no replies.
        if (!replyAdapter.hasEmptyView()) {
            val empty = emptyCommentBinding
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.topMargin = AppHelpers.dpToPx(80)
            params.bottomMargin = AppHelpers.dpToPx(50)
            empty.root.setLayoutParams(params)
            (empty.root as? TextView)?.setText(R.string.appraise_reply_empty)
            replyAdapter.setEmptyView(empty.root)
            // Keeps the header showing the comment while it has no replies, as the UGC comment sheet does.
            replyAdapter.headerWithEmptyEnable = true
        }

        val loadMoreModule = replyAdapter.loadMoreModule
        // Lets load-more fire even when the first page does not fill the screen, so short lists
        // can still reach their end view.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // The custom end view and load-more listener are installed once; a recreated view keeps
        // them.
        if (loadMoreModule.loadMoreView !is EndLoadMoreView) {
            loadMoreModule.isEnableLoadMore = true
            val loadMoreView = EndLoadMoreView()
            val endText = getString(R.string.appraise_reply_end)
            loadMoreView.endText = endText
            loadMoreModule.loadMoreView = loadMoreView
            loadMoreModule.setOnLoadMoreListener { loadMoreReplies() }
        }

        // If there is no current comment yet, the header is still added, with its views unfilled.
        if (!replyAdapter.hasHeaderLayout()) {
            val currentComment = viewModel.currentCommentLiveData.value
            if (currentComment != null) {
                Glide.with(requireContext())
                    .load(currentComment.userInfo?.portrait ?: currentComment.avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .into(commentItemBinding.userAvatar)
                commentItemBinding.usernameText.setText(
                    currentComment.userInfo?.nickname ?: currentComment.username
                )
                commentItemBinding.vBottom.setVisibilityAnimatedPartial()
                commentItemBinding.vBottomDivider.gone(true)

                val honorLabel = commentItemBinding.hlvHonor
                val labelInfo = currentComment.labelInfo
                val canShow: Boolean = labelInfo?.canShow(viewModel.articleDetailLiveData.value?.prireNixId) == true
                honorLabel.setVisibilityAnimatedPartial(canShow)
                honorLabel.bindLabel(Glide.with(requireContext()), currentComment.labelInfo)
                bindLikeState(currentComment.ups, currentComment.commentId, false)

                val content = currentComment.content
                val ryView = commentItemBinding.root.findViewById<RecyclerView>(R.id.ry_view)
                val replaced = ArticleViewHelper.replaceGifEmojis(ryView, content)
                // Converts dp to px and rounds to the nearest pixel, for example density 2.75
                // gives 66 and density 3 gives 72.
                val imageSize24 = (requireContext().getResources().getDisplayMetrics().density * 24.0f + 0.5f).toInt()
                val emojiSize17 = (requireContext().getResources().getDisplayMetrics().density * 17.0f + 0.5f).toInt()
                val expandableText = EmojiCache.toSpannable(requireContext(), replaced, imageSize24, emojiSize17)
                commentItemBinding.tvContent.setText(expandableText)
                val isBlank = expandableText.isBlank()
                commentItemBinding.tvContent.setVisibilityAnimatedPartial(!isBlank)

                var hasTopTag = false
                val tvUp = commentItemBinding.root.getViewById(R.id.tv_up)
                if (currentComment.top == 1) {
                    hasTopTag = true
                }
                tvUp.setVisibilityAnimatedPartial(hasTopTag)

                val tvCommentFloor = commentItemBinding.root.getViewById(R.id.tv_comment_floor) as TextView
                var hasFloor = false
                if (!currentComment.floor.isNullOrBlank()) {
                    hasFloor = true
                }
                if (!currentComment.floor.isNullOrBlank()) {
                    tvCommentFloor.setText(requireContext().getString(R.string.article_floor, currentComment.floor))
                }
                tvCommentFloor.setVisibilityAnimatedPartial(hasFloor)

                val vDivider0 = commentItemBinding.root.getViewById(R.id.v_divider_0)
                vDivider0.setVisibilityAnimatedPartial(hasFloor)

                // isSelf is computed here but does not change what is shown; the delete action and
                // its divider are hidden for every comment.
                val isSelf = currentComment.uuid == viewModel.accountInteractor.userInfoLiveData.value?.uuid

                val tvDelete = commentItemBinding.root.getViewById(R.id.tv_delete)
                tvDelete.gone(true)

                val vDivider = commentItemBinding.root.getViewById(R.id.v_divider_1)
                vDivider.gone(true)

                val tvTime = commentItemBinding.root.getViewById(R.id.tv_time) as TextView
                val formatted = TimeFormatter.formatRelativeTime(currentComment.commentTime, requireContext())
                tvTime.setText(formatted)

                val rootLayout = commentItemBinding.root
                // The header's click actions each hold this sheet, and the like action also holds
                // the comment it was built for.
                rootLayout.setClickListener(CloseClickAction(this))

                commentItemBinding.tvContent.setOnClickListener(ClickHandler(this, 7))

                val authorLayer = commentItemBinding.layerAuthor
                authorLayer.setClickListener(CommentUuidClickAction(this))

                val likeLayer = commentItemBinding.layerLike
                likeLayer.setClickListener(CommentLikeToggleAction(this, currentComment))

                // The row and its content text share one long-press handler, built with index 0.
                commentItemBinding.root.setOnLongClickListener(FragmentLongClickListener(this, 0))
                commentItemBinding.tvContent.setOnLongClickListener(FragmentLongClickListener(this, 0))

                val replyCount = currentComment.replyCount
                val replyList = currentComment.reply
                val isEmpty = replyList?.isEmpty()
                Logger2.d("commentList  %s   %s", replyCount, isEmpty)
            }

            replyAdapter.addHeaderView(commentItemBinding.root)
        }

        binding.replyList.setLayoutManager(OverscrollLinearLayoutManager(requireContext()))

        binding.replyList.setAdapter(replyAdapter)
        val replyListObserver = CommentDetailObserver(this)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // while the adapter stays.
        viewModel.replyListLiveData.observe(viewLifecycleOwner) { replyListObserver(it) }
        val replyCountBinder = ReplyCountBinder(this)
        viewModel.currentCommentLiveData.observe(viewLifecycleOwner) { replyCountBinder(it) }
    }

    /** The next page of replies, after the last one shown. */
    private fun loadMoreReplies() {
        // Without an article resource id or a current comment id, no page is requested and the
        // load-more state is left as it is.
        val resId = viewModel.articleDetailLiveData.value?.resId ?: return
        val commentId = viewModel.currentCommentLiveData.value?.commentId ?: return
        // Pages by cursor: the last shown reply's id, or null when the list is empty. The false
        // flag marks this request as a follow-up page.
        viewModel.fetchReplies(commentId, replyAdapter.data.lastOrNull()?.replyId, resId, false)
    }

    public override fun onFirstViewCreated() {
        // The first page is fetched with a null cursor and the true flag; it does nothing if the
        // article detail or its resId is missing.
        val description = viewModel.articleDetailLiveData.value ?: return
        val resId = description.resId ?: return
        val comment = viewModel.currentCommentLiveData.value
        // An empty string stands in for a missing comment id.
        val commentId = comment?.commentId ?: ""
        viewModel.fetchReplies(commentId, null, resId, true)
    }

    /**
     * For example, heightPixels 2400 with a bottomOffset of 396 px gives a peek height of 2004 px.
     * Both peek values use the same formula.
     */
    override fun getPeekHeight(): Int = this.screenHeight - this.bottomOffset

    override fun getInitialPeekHeight(): Int = this.screenHeight - this.bottomOffset

    override fun getTheme(): Int = R.style.CustomBottomDialog

    override fun onDetach() {
        super.onDetach()
        // The view model belongs to the parent and outlives this sheet, so the state this sheet
        // set up is reset here.
        val replyData = viewModel.replyListData
        // The reset status is already marked used and carries a null list, so updateReplyList
        // drops it without touching the adapter.
        val loadStatus = ArticleLoadStatus().apply { isUsed = true }
        replyData.value = Pair(loadStatus, null)
        // Clearing the comment, the reply position and resultCallback stops a later sheet from
        // reusing this comment or jumping to its target reply.
        viewModel.currentCommentLiveData.value = null
        viewModel.replyCommentPosition = -1
        viewModel.resultCallback = null
    }

    override fun getPageName(): String {
        return "ArticleCommentDetailDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setReplyHint(username: String?) {
        // The hint is a fixed prefix, then the username (empty when null), then a colon.
        binding.tvReply.setHint("回复@" + (username ?: "") + "：")
    }

    /**
     * Shows vCover while the input is open for a reply; the input callback passes false to hide it
     * again.
     */
    fun updateReplyTarget(commentBean: PlayerComment?, isComment: Boolean) {
        setReplyHint(commentBean?.username ?: "")
        binding.vCover.setVisibilityAnimatedPartial(isComment)
    }

    /**
     * Type 2 replies to the comment and type 3 replies to a reply; any other type opens the input
     * but sends nothing.
     */
    fun showCommentInput(type: Int, commentId: String?, username: String?, uuid: String?, position: Int?, replyId: String?) {
        val detail = viewModel.articleDetailLiveData.value ?: return
        val defaultValue = ""
        // A string template turns a null resId or prireNixName into the text "null", not an
        // empty value.
        val resId = "${viewModel.articleDetailLiveData.value?.resId}"
        val prireNixName = "${viewModel.articleDetailLiveData.value?.prireNixName}"
        val categoryId2 = detail.categoryId2 ?: defaultValue
        val reqId = detail.reqId ?: defaultValue

        val params = hashMapOf(
            "resid" to resId,
            "gamecirclename" to prireNixName,
            "show_categoryid" to categoryId2,
            "requestid" to reqId
        )
        // The enter event is sent before "type" is put into params; the send event below goes out
        // after it.
        params["from"] = NavigationBarUtils.fromCode
        EventTracker.trackWithMap(EventCatalog.COMMENT_DETAIL_ENTER, params)
        if (type == 2 || type == 3) {
            params["type"] = "2"
        } else {
            params["type"] = "1"
        }

        // A user who has not completed real-name verification gets that dialog instead of the
        // input.
        if (!viewModel.accountInteractor.isBound()) {
            showAppraiseRealNameDialog(this, this.currentDestinationId, 13, "community", getString(R.string.appraise_need_real_name_for_community))
            return
        }

        // The callback first resets the reply target, so the cover hides whether or not anything
        // is sent. Blank content then stops before the send event.
        ArticleCommentInputDialog.show(this, username, 0.6f, false, "ArticleCommentDetailDialog") { commentContent ->
            updateReplyTarget(viewModel.currentCommentLiveData.value, false)
            if (commentContent.isNullOrBlank()) {
                return@show
            }
            params["from"] = NavigationBarUtils.fromCode
            EventTracker.trackWithMap(EventCatalog.COMMENT_DETAIL_SEND, params)
            when (type) {
                2 -> {
                    // A missing position becomes 0.
                    val safePosition = position ?: 0
                    viewModel.requestPostCommentReplyComment(
                        commentId,
                        commentContent,
                        detail.resId,
                        detail.gameId,
                        safePosition
                    )
                }
                3 -> {
                    // A missing replyId is sent as an empty string.
                    viewModel.sendComment(detail.resId, commentId, commentContent, replyId ?: "", username, uuid, detail.gameId)
                }
            }
        }
    }

    /**
     * position is an adapter position, counting the header; it is used only by type 2 sends, so it
     * has no effect here.
     */
    fun replyToReply(reply: Reply, position: Int) {
        val currentComment = viewModel.currentCommentLiveData.value ?: return
        updateReplyTarget(currentComment, true)
        showCommentInput(3, currentComment.commentId, reply.username, reply.uuid, position, reply.replyId)
    }

    /**
     * Uses replyCommentPosition from the view model, which onDetach resets to -1.
     */
    fun replyToComment() {
        val currentComment = viewModel.currentCommentLiveData.value ?: return
        updateReplyTarget(currentComment, true)
        // No uuid or reply id is passed, since the target is the comment itself.
        showCommentInput(2, currentComment.commentId, currentComment.username, null, viewModel.replyCommentPosition, null)
    }

    /**
     * Opens the report dialog for the header comment; its delete action asks the parent to confirm
     * before acting on the comment.
     */
    fun replyToArticleComment() {
        val cmt = viewModel.currentCommentLiveData.value ?: return
        val parentFragment = getParentArticleFragment() ?: return
        val uuid = cmt.uuid
        val commentId = cmt.commentId
        val commentAvatar = cmt.avatar
        val commentNickname = cmt.username
        val commentContent = cmt.content
        val signature = cmt.userInfo?.signature
        val origin = cmt.userInfo?.origin
        parentFragment.showReportDialog(
            uuid, commentId, commentAvatar, commentNickname, commentContent,
            signature, origin, false
        ) {
            // The parent is looked up again when the callback runs, so it does nothing if the
            // sheet is no longer hosted by an article fragment.
            getParentArticleFragment()?.showDeleteConfirmDialog(CommentLikeResultAction(this, cmt))
        }
    }

    fun bindLikeState(ups: Long, commentId: String?, isTemp: Boolean) {
        val lavLikeCount = commentItemBinding.root.findViewById<LottieAnimationView>(R.id.lav_like_count)
        val ivLike = commentItemBinding.root.findViewById<ImageView>(R.id.iv_like)
        val tvLikeCount = commentItemBinding.root.findViewById<TextView>(R.id.tv_like_count)
        val context = requireContext()
        // A comment counts as liked only if its id is in the view model's liked set; a null set
        // means not liked.
        val isLiked = viewModel.starCommentIdsLiveData.value?.contains(commentId) ?: false
        ArticleViewHelper.updateLikeButton(context, lavLikeCount, ivLike, tvLikeCount, ups, isTemp, isLiked)
    }

    companion object {

        /**
         * Navigates from the given fragment's parent, so it throws if that fragment has no parent
         * fragment.
         */
        fun openArticleDetail(replyFragment: Fragment, uuid: String) {
            CommunityNav.openTelleVio(replyFragment.requireParentFragment(), "article_detail", uuid)
        }
    }
}
