package com.meta.box.ui.community.article

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.article.ArticleDetailBinder
import app.community.article.ArticleDetailRefresher
import app.community.article.ArticleDetailFragmentArgs
import app.community.article.ArticleDetailViewModel
import app.community.article.ArticleGameExposureHandler
import app.community.article.ArticleItemClickHandler
import app.community.article.ArticleLikeClickListener
import app.community.article.ArticleReloadClickListener
import app.community.article.ArticleScrollToReplyListener
import app.community.article.CommentResultHandler
import app.community.article.CommentSetObserver
import app.community.article.CommentUpdateObserver
import app.community.article.DeletePostCallback
import app.community.article.ForbidStatusHandler
import app.community.article.InputTextHandler
import app.community.article.LoadStateObserver
import app.community.article.MoreMenuClickListener
import app.community.article.RefreshAction
import app.community.article.articleInitDataEvent
import app.dialog2.SimpleListDialog
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import app.ui.base.BaseFragment
import app.viewbinding.ArticleCommentBinding
import app.viewbinding.property.FragmentViewBindingProperty
import articlecomment.ArticleCommentDetailDialog
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.community.operate.ArticleOperateResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.util.extension.ChildAttachListener
import com.meta.box.util.extension.generateReportUrl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detail page of a circle article: the article, its likes, and its comments with their
 * replies. Opened by CommunityNav.openArticleDetail (destination articleDetail). What changed
 * here (likes, clicks, follow, deletion) goes back to the page below as the fragment result
 * "result_article_detail" under "key_article_change".
 */
class ArticleDetailFragment : BaseFragment(), ArticleAdapter.CommentListener {

    override val binding: ArticleCommentBinding by FragmentViewBindingProperty(this) {
        ArticleCommentBinding.bind(layoutInflater.inflate(R.layout.article_comment, null, false))
    }

    val args: ArticleDetailFragmentArgs by navArgs()

    val viewModel: ArticleDetailViewModel by viewModel()

    val accountInteractor: AccountInteractor by inject()

    val gameDownloadFloatingBallInteractor: GameDownloadFloatingBallInteractor by inject()

    lateinit var adapter: ArticleAdapter

    /** True until the first page of comments has arrived. */
    var firstLoad = true

    /** Set when loading the comments failed before any was shown. */
    var commentsEnabled = false

    /** The changes to hand back to the page below. */
    private val operateResult by lazy { ArticleOperateResult(resId = args.resId) }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBackWithResult()
        }
    }

    override fun getPageName(): String = "游戏圈-帖子详情"

    override fun initView() {
        adapter = ArticleAdapter(
            Glide.with(this),
            viewLifecycleOwner.lifecycleScope,
            viewModel.commentMap,
            this,
            ArticleDetailActionListener(this),
        )
        adapter.likedCommentIds = viewModel.starCommentIdsLiveData.value ?: HashSet()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnChildAttachStateChangeListener(
            ChildAttachListener(adapter, binding.recyclerView, ArticleGameExposureHandler(this))
        )
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            ArticleItemClickHandler(this)(quickAdapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMoreComments(args.resId) }

        binding.titleBar.setOnBackClickedListener { navigateBackWithResult() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        val moreClick = MoreMenuClickListener(this)
        binding.moreButton.setOnClickListener { moreClick(it) }
        val likeClick = ArticleLikeClickListener(this)
        binding.articleLike.setOnClickListener { likeClick(it) }
        binding.likeCount.setOnClickListener { likeClick(it) }
        val commentClick = ArticleReloadClickListener(this)
        binding.commentText.setOnClickListener { commentClick(it) }
        val scrollToReply = ArticleScrollToReplyListener(this)
        binding.commentCount.setOnClickListener { scrollToReply(it) }
        binding.loadingView.setRetryClickListener(RefreshAction(this))
        initData()
    }

    /** Observes the page's data; the article itself is loaded by [loadFirstData]. */
    fun initData() {
        val detailBinder = ArticleDetailBinder(this)
        viewModel.articleDetailLiveData.observe(viewLifecycleOwner) { detailBinder(it) }
        val commentUpdate = CommentUpdateObserver(this)
        viewModel.contentListLiveData.observe(viewLifecycleOwner) { pair ->
            commentUpdate(Pair(pair.first, pair.second))
        }
        val commentSet = CommentSetObserver(this)
        viewModel.starCommentIdsLiveData.observe(viewLifecycleOwner) { commentSet(it) }
        val commentResult = CommentResultHandler(this)
        viewModel.commentErrorLiveData.observe(viewLifecycleOwner) { commentResult(it) }
        val forbidStatus = ForbidStatusHandler(this)
        viewModel.forbidStatusLiveData.observe(viewLifecycleOwner) { forbidStatus(it) }
        val followRefresher = ArticleDetailRefresher(this)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { followRefresher(it) }
        val loadState = LoadStateObserver(this)
        viewModel.likeStateLiveData.observe(viewLifecycleOwner) { loadState(it) }
        val deleteCallback = DeletePostCallback(this)
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) { deleteCallback(it) }
    }

    override fun loadFirstData() {
        binding.loadingView.showLoading()
        loadArticle()
        lifecycleScope.launch { articleInitDataEvent() }
    }

    /** Loads the article, then its first page of comments. */
    fun loadArticle() {
        firstLoad = true
        viewModel.loadArticleDetail(args.gameId.toString(), args)
    }

    /** The article id as the events report it. */
    fun getResId(): String = args.resId ?: viewModel.articleDetailLiveData.value?.resId ?: ""

    fun getPrireNixName(): String = viewModel.articleDetailLiveData.value?.prireNixName ?: ""

    fun updateCommentCount() {
        val count = viewModel.articleDetailLiveData.value?.commentCount ?: 0L
        binding.commentCount.text = if (count > 0) count.toString() else getString(R.string.article_comment_empty)
        operateResult.commentCount = count
    }

    /** Shows the author of the article in the title bar. */
    fun bindAuthorInfo(detail: ArticleDetailBean?) {
        if (detail == null) return
        binding.authorInfo.username.text = detail.userInfo?.nickname ?: detail.uname
        Glide.with(this).load(detail.userInfo?.portrait ?: detail.uportrait)
            .placeholder(R.drawable.icon_default_avatar)
            .into(binding.authorInfo.avatar)
        val isFollow = detail.isFollow == 1
        binding.authorInfo.followText.visibility = if (isFollow) View.GONE else View.VISIBLE
        binding.authorInfo.unfollowText.visibility = if (isFollow) View.VISIBLE else View.GONE
    }

    /**
     * Records what changed on this page for the page below; a null argument leaves that value as
     * it was.
     */
    fun updateArticle(
        uid: String? = null,
        clickCount: Long? = null,
        blockIds: List<String>? = null,
        isDelete: Boolean? = null,
        isLike: Int? = null,
        likeCount: Long? = null,
        dizzyCount: Long? = null,
        hateCount: Long? = null,
        commentCount: Long? = null,
        isFollow: Boolean? = null,
    ) {
        operateResult.apply {
            if (uid != null) uuid = uid
            if (clickCount != null) this.clickCount = clickCount
            if (blockIds != null) blockIdList = blockIds
            if (isDelete != null) this.isDelete = isDelete
            if (isLike != null) evaluateType = isLike
            if (likeCount != null) this.likeCount = likeCount
            if (dizzyCount != null) this.dizzyCount = dizzyCount
            if (hateCount != null) this.hateCount = hateCount
            if (commentCount != null) this.commentCount = commentCount
            if (isFollow != null) this.isFollow = isFollow
        }
    }

    /** Hands the changes to the page below and leaves; false when there is nothing to go back to. */
    fun navigateBackWithResult(): Boolean {
        setFragmentResult("result_article_detail", Bundle().apply {
            putParcelable("key_article_change", operateResult)
        })
        return findNavController().navigateUp()
    }

    fun scrollToPosition(position: Int) {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Opens the comment input. Type 1 comments on the article, 2 replies to a comment, 3 replies
     * to a reply.
     */
    fun showCommentInput(
        type: Int,
        username: String? = null,
        commentId: String? = null,
        replyId: String? = null,
        replyUuid: String? = null,
        position: Int = 0,
    ) {
        val detail = viewModel.articleDetailLiveData.value
        val params = hashMapOf(
            "resid" to getResId(),
            "gamecirclename" to getPrireNixName(),
            "show_categoryid" to (args.categoryId2 ?: args.categoryId.toString()),
            "requestid" to (args.reqId ?: ""),
        )
        if (detail == null) return
        val handler = when (type) {
            2 -> InputTextHandler(params, 2, this, commentId, position, null, null, null)
            3 -> InputTextHandler(params, 3, this, replyUuid, null, username, commentId, replyId)
            else -> InputTextHandler(params, 1, this, null, null, null, null, null)
        }
        ArticleCommentInputDialog.show(this, username, 0.6f, true, "ArticleDetailFragment", handler)
    }

    /** Opens the UGC work; [isStartGame] also starts it. */
    fun onUgcGameClick(ugcGame: UgcGameBean, isStartGame: Boolean) {
        GameDetailNavigator.navigateToUgcDetail(
            this,
            ugcGame.ugcId,
            ResIdBean().setCategoryID(args.categoryId).setGameId(ugcGame.ugcId.toString()),
            isStartGame = isStartGame,
        )
    }

    /** Asks before deleting; [callback] gets true once the user confirmed. */
    fun showDeleteConfirmDialog(callback: (Boolean) -> Unit) {
        val builder = SimpleDialogFragment.Builder(this)
        builder.setTitle("确认删除吗？")
        builder.setContent(null, false)
        builder.setLeftButton(getString(R.string.dialog_cancel))
        builder.setRightButton(getString(R.string.dialog_confirm))
        builder.rightCallback = { callback(true) }
        builder.show()
    }

    /**
     * The long-press menu of a comment or a reply: its author may delete it ([onDelete] gets
     * true), anyone else may report it.
     */
    fun showReportDialog(
        uuid: String,
        id: String,
        avatar: String?,
        username: String?,
        content: String?,
        signature: String?,
        origin: String?,
        isReply: Boolean,
        onDelete: (Boolean) -> Unit,
    ) {
        val isSelf = uuid == accountInteractor.userInfoData.value?.uuid
        val item = SimpleListData(
            if (isSelf) getString(R.string.article_edit_del) else getString(R.string.home_page_friend_report)
        )
        val listDialog = SimpleListDialog()
        listDialog.items = listOf(item)
        listDialog.onItemSelected = {
            if (it == item) {
                if (isSelf) {
                    onDelete(true)
                } else {
                    val map = HashMap<String, String?>()
                    map["reportId"] = id
                    map["reporterId"] = accountInteractor.userInfoData.value?.uuid ?: ""
                    map["reportType"] = if (isReply) "回复举报" else "评论举报"
                    map["reportTypeCode"] = if (isReply) "5" else "4"
                    map["type"] = if (isReply) "reply" else "comment"
                    map["userType"] = origin ?: ""
                    map["reportedId"] = uuid
                    map["reportedName"] = username ?: ""
                    map["reportedAvatar"] = avatar ?: ""
                    map["reportedSignature"] = signature ?: ""
                    map["reportContent"] = content ?: ""
                    map["prireNixName"] = getPrireNixName()
                    WebNavigator.openWebPage(this, null, url = generateReportUrl(map), showTitle = false)
                }
            }
        }
        listDialog.show(childFragmentManager, "comment_report")
    }

    override fun onCommentShow(position: Int, comment: PlayerComment) {
        // Nothing is tracked for a comment coming into view on this page.
    }

    override fun onCommentLike(position: Int, comment: PlayerComment) {
        onLikeChanged(comment, position, comment.commentId !in adapter.likedCommentIds)
    }

    override fun onLikeChanged(comment: PlayerComment, position: Int, isLike: Boolean) {
        val resId = args.resId ?: return
        viewModel.likeComment(
            resId,
            comment.commentId,
            isLike,
            position,
            args.reqId,
            args.categoryId2?.toIntOrNull() ?: args.categoryId,
        )
    }

    override fun onUuidClick(uuid: String) {
        CommunityNav.openTelleVio(this, "article_detail", uuid)
    }

    /** Opens the comment with all its replies. */
    override fun onPositionClick(position: Int, comment: PlayerComment) {
        viewModel.replyCommentPosition = position
        viewModel.currentCommentData.value = comment
        ArticleCommentDetailDialog().show(childFragmentManager, "ArticleCommentDetailDialog")
    }

    override fun onCommentLongClick(position: Int, comment: PlayerComment) {
        showReportDialog(
            comment.uuid, comment.commentId, comment.avatar, comment.username, comment.content,
            comment.userInfo?.signature, comment.userInfo?.origin, false,
            ArticleCommentTrackLaunchAction(this, comment, position),
        )
    }

    override fun onReplyAction(position: Int, comment: PlayerComment, reply: Reply) {
        showCommentInput(3, reply.username, comment.commentId, reply.replyId, reply.uuid, position)
    }

    override fun onReplyLongClick(position: Int, comment: PlayerComment, reply: Reply) {
        showReportDialog(
            reply.uuid, reply.replyId, reply.avatar, reply.username, reply.content,
            reply.userInfo?.signature, reply.userInfo?.origin, true,
            ReplyTrackLaunchAction(this, reply, comment, position),
        )
    }

    override fun onReplyComment(comment: PlayerComment, replyId: String?, position: Int) {
        showCommentInput(2, comment.username, comment.commentId, replyId, comment.uuid, position)
    }

    override fun onReplyDelete(uuid: String) {
        onUuidClick(uuid)
    }

    override fun onReplyReport(comment: PlayerComment, replyId: String?, position: Int) {
        val reply = comment.reply?.firstOrNull { it.replyId == replyId } ?: return
        onReplyLongClick(position, comment, reply)
    }

    override fun onDestroyView() {
        adapter.releaseVideo()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        /** After the subscribe step of a game card's download button: plays, downloads or pauses the game. */
        fun updateDownloadState(fragment: ArticleDetailFragment, gameId: Long, resIdBean: ResIdBean, uiState: UIState?) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.uniGameStatusInteractor.handlePlay(fragment, gameId, uiState, resIdBean)
            }
        }
    }
}
