/*
 * Shows one game appraisal as a header above a paged list of its replies in a bottom sheet, with
 * like, report, delete and reply actions. The first view creation calls the view model's refresh,
 * and `onViewReady` wires the header, adapter and list, then observes the view model's live data
 * through handler objects that receive this dialog. Changes are collected in `operateResult`
 * through `updateOperateResult`. In `onDestroyView` they are merged with the latest reply page and
 * posted under "result_appraise_detail". `scrollToReply` brings the target row to the top before
 * it opens the reply publish dialog.
 */
package com.meta.box.ui.detail.appraise.detail

import com.meta.box.util.extension.setDebouncedItemClick

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.appraise.AppraiseOperateResult
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.AppraiseReplyPublishBundle
import com.meta.box.data.model.appraise.GameAppraiseData
import app.viewbinding.AppraiseReplyBinding
import app.viewbinding.ContentDetailBinding as FragmentAppraiseDetailBinding
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.getFirstVisibleItemInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.appraise.AppraiseReplyPublishDialog
import app.appraise2.AppraiseDataObserver
import app.appraise2.AppraiseDetailDialogArgs
import app.appraise2.AppraiseDetailViewModel
import app.appraise2.AppraiseDialogLongClickListener
import app.appraise2.AppraiseMultiLongClickListener
import app.appraise2.AppraiseReplyAdapter
import app.appraise2.AppraiseReplyItemClickAction
import app.appraise2.AppraiseReplyItemClickListener
import app.appraise2.DetailDialogLongClickListener
import app.appraise2.DismissClickListener
import app.appraise2.LikeClickListener
import app.appraise2.LoadStateHandler
import app.appraise2.NetworkRetryAction
import app.appraise2.ReloadClickListener
import app.appraise2.ReplyDialogLongClickListener
import app.appraise2.ReplyLoadAction
import app.appraise2.ReportClickListener
import app.appraise2.ReportResultHandler
import app.appraise2.RetryAction
import app.appraise2.ScrollToReplyAction
import app.appraise2.SubmitResultHandler
import app.appraise2.ToastHandler
import app.comment.CommentScrollHelper
import app.comment.CommentScrollListener
import app.comment.OverscrollStopListener
import app.comment.ResetEndListener
import app.comment.ScrollCompleteAction
import app.navigation.AppraiseRealNameHelper
import app.dialog2.SimpleListDialog
import app.util2.GameAppraiseReport
import app.ui.EndLoadMoreView
import app.ui.base.BaseBottomSheetDialog
import app.ui.click.DispatchClickListener
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.property.FragmentViewBindingProperty
import kotlin.jvm.internal.AppHelpers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class AppraiseDetailDialog : BaseBottomSheetDialog() {

    /**
     * `FragmentAppraiseDetailBinding` is an import alias of `ContentDetailBinding`, inflated
     * through the fragment view binding delegate.
     */
    override val binding: FragmentAppraiseDetailBinding by FragmentViewBindingProperty(this) {
        FragmentAppraiseDetailBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<AppraiseDetailViewModel>()

    val navArgs by navArgs<AppraiseDetailDialogArgs>()

    private val accountInteractor: AccountInteractor by inject()

    /**
     * Created on first use with avatars hidden and a reply count of 0. `onViewReady` attaches the
     * header view and the load-more setup to it.
     */
    val adapter by lazy {
        AppraiseReplyAdapter(
            Glide.with(this),
            showAvatar = false,
            replyCount = 0L,
            onReplyClick = OnClickReplyFunction(this),
            onExpandChanged = OnUpdateReplyExpandStateFunction(this)
        )
    }

    // 头部评论布局
    val headerBinding by lazy {
        // Inflated with no parent and attachToRoot false, because the adapter adds it as a header
        // view. It reads `context`, so it must first be touched while the dialog is attached.
        AppraiseReplyBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.header_game_appraise_detail,
                null,
                false
            )
        )
    }

    // 评价操作后的返回结果
    private val operateResult by lazy {
        // Starts out keyed only by the comment id from the nav args. `updateOperateResult` and
        // `onDestroyView` fill in its other fields.
        AppraiseOperateResult(navArgs.commentId)
    }

    // 标题离屏幕顶部的距离
    private val bottomOffset by lazy { AppHelpers.dpToPx(132) }

    var firstLoad = true

    /**
     * Sent with the show event on each `onResume`.
     */
    val eventParams by lazy {
        mapOf(
            "gameid" to navArgs.gameId,
            "reviewid" to navArgs.commentId
        )
    }

    /**
     * Holds the scroll listener, offset and animator that `scrollToReply` uses. `onDestroyView`
     * also reads it to cancel a running animation.
     */
    val simpleListenerHolder by lazy {
        CommentScrollHelper().apply {
            simpleListener = AppraiseDetailListener(this@AppraiseDetailDialog)
        }
    }

    override fun getPageName(): String = "游戏评价详情"

    override fun onViewReady() {
        // Tells the caller the sheet is showing. `onDestroyView` posts "hide" under the same key.
        setResult(
            "result_appraise_detail",
            bundleOf("key_cover_show" to "show")
        )
        // Two retry paths on the loading view, one for a network error and one for a general
        // retry, each handled by its own action object.
        binding.loading.setNetErrorClickListener(RetryAction(this))
        binding.loading.setRetryClickListener(NetworkRetryAction(this))

        // 点击退出
        binding.ivClose.setClickListener(DismissClickListener(this))

        // 点赞
        headerBinding.includeAppraise.layerAppraiseReplyLike.setClickListener(LikeClickListener(this))

        headerBinding.root.setOnLongClickListener(ReplyDialogLongClickListener(this))

        headerBinding.includeAppraise.apply {
            container.setOnLongClickListener(AppraiseMultiLongClickListener(this@AppraiseDetailDialog, 0))
            layerUserHeader.setOnLongClickListener(DetailDialogLongClickListener(this@AppraiseDetailDialog))
            tvUserName.setOnLongClickListener(AppraiseDialogLongClickListener(this@AppraiseDetailDialog))
            layerUserHeader.setClickListener(ReportClickListener(this@AppraiseDetailDialog))
        }

        // 二级评论
        binding.tvReply.setClickListener(ReloadClickListener(this))

        headerBinding.includeAppraise.apply {
            container.setOnClickListener(DispatchClickListener(this@AppraiseDetailDialog, 5))
            tvUserName.setClickListener(ReportClickListener(this@AppraiseDetailDialog))
        }

        adapter.run {
            // The header takes adapter position 0, which `scrollToReply` treats as the appraisal
            // itself.
            addHeaderView(headerBinding.root)
            loadMoreModule.run {
                isEnableLoadMore = true
                loadMoreView = EndLoadMoreView().also {
                    it.endText = getString(R.string.appraise_reply_end)
                }
                setOnLoadMoreListener(androidx.activity.result.ListenerDispatcher(this@AppraiseDetailDialog, 11))
            }
            addChildClickViewIds(
                R.id.ivUserAvatar,
                R.id.llUserName,
                R.id.layer_appraise_reply_like,
                R.id.clItemLayout,
                R.id.ftvContent
            )
            // Of the clickable child views, only the content text also takes long clicks.
            addChildLongClickViewIds(R.id.ftvContent)
            setOnItemChildLongClickListener(androidx.activity.result.ActivityResultDispatcher(this@AppraiseDetailDialog, 8))
            setOnItemChildClickListener(AppraiseReplyItemClickListener(this@AppraiseDetailDialog))
            this.setDebouncedItemClick(AppraiseReplyItemClickAction(this@AppraiseDetailDialog))
            addAttachListener(ScrollToReplyAction(this@AppraiseDetailDialog))
        }
        // 置顶的评论内容
        binding.rvDetail.run {
            // The overscroll layout manager is required here, since `scrollToReply` attaches an
            // overscroll stop listener to it.
            layoutManager = OverscrollLinearLayoutManager(requireContext())
            setAdapter(this@AppraiseDetailDialog.adapter)
        }

        // All observers are bound to `viewLifecycleOwner`, so they stop when the view is
        // destroyed, while the view model keeps its data.
        viewModel.detailLiveData.observe(viewLifecycleOwner, AppraiseDataObserver(this))
        viewModel.replyListLiveData.observe(viewLifecycleOwner, Observer(LoadStateHandler(this)))
        // Null emissions are dropped before they reach the handler. The same applies to
        // `actionResultFlow` below.
        viewModel.toastFlow.observe(viewLifecycleOwner, Observer { it?.let(ToastHandler(this)) })
        viewModel.actionResult.observe(viewLifecycleOwner, Observer(SubmitResultHandler(this)))
        viewModel.actionResultFlow.observe(viewLifecycleOwner, Observer { it?.let(ReportResultHandler(this)) })
    }

    override fun getPeekHeight(): Int {
        // The peek height is the same as the initial peek height.
        return getInitialPeekHeight()
    }

    override fun onFirstViewCreated() {
        // Starts the first load of the appraisal and its replies.
        loadAppraiseDetail()
    }

    override fun getInitialPeekHeight(): Int {
        // The Context comes from the Koin global container, not from the fragment. Peek is the
        // screen height minus 132dp. For example, a 2400px screen at density 3 gives 2400 − 396 =
        // 2004px.
        val context = GlobalContext.get().get<Context>()
        return context.resources.displayMetrics.heightPixels - bottomOffset
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomDialog
    }

    /**
     * Returns false and opens the real-name dialog when the account is not bound. Callers such as
     * `scrollToReply` stop on false.
     */
    fun checkLogin(): Boolean {
        if (!accountInteractor.isBound()) {
            AppraiseRealNameHelper.showAppraiseRealNameDialog(this, R.id.appraise_detail, 12, "appraise", null)
            return false
        }
        return true
    }

    fun loadAppraiseDetail() {
        // Passes comment, game and reply ids to the view model, then shows the loading state until
        // an observer replaces it.
        viewModel.refresh(navArgs.commentId, navArgs.gameId, navArgs.replyId)
        binding.loading.showLoading(true)
    }

    fun showReplyMenu(reply: AppraiseReply?) {
        // A null `reply` means the header appraisal. The uid falls back to the appraisal author,
        // and if neither is known no menu appears.
        val replyUid = reply?.uid ?: viewModel.detailLiveData.value?.second?.data?.uid ?: return
        val deleteData = SimpleListData(getString(R.string.article_edit_del))
        val reportData = SimpleListData(getString(R.string.community_report))
        SimpleListDialog().run {
            // Only one item is offered: delete when the current user owns the target, otherwise
            // report.
            items = listOf(
                if (accountInteractor.getUserUuid() == replyUid) deleteData else reportData
            )
            onItemSelected = {
                if (it == reportData) {
                    // A reply is reported by its reply id with type REPLY. The appraisal is
                    // reported by the comment id with type COMMENT.
                    viewModel.reportReply(reply?.replyId ?: navArgs.commentId, if (reply == null) GameAppraiseReport.COMMENT else GameAppraiseReport.REPLY)
                } else if (it == deleteData) {
                    val host = this@AppraiseDetailDialog
                    SimpleDialogFragment.Builder(host).apply {
                        setTitle(host.getString(R.string.alert))
                        setContent(host.getString(if (reply != null) R.string.delete_reply_content else R.string.delete_comment_content))
                        setLeftButton(host.getString(R.string.dialog_cancel))
                        setRightButton(host.getString(R.string.comment_delete), true)
                        // Confirming runs `ReplyLoadAction` with the reply, or with null when the
                        // appraisal itself is being deleted.
                        rightCallback = ReplyLoadAction(reply, host)
                    }.show()
                }
            }
            show(this@AppraiseDetailDialog.childFragmentManager, "appraiseDetail")
        }
    }

    // 滚动到评论列表
    fun scrollToReply(reply: AppraiseReply?, position: Int) {
        // Needs loaded detail data and a bound account, otherwise nothing happens.
        val appraiseData = viewModel.detailLiveData.value?.second?.data ?: return
        if (!checkLogin()) return
        // Runs after any scrolling. It acts only if user info is present and the fragment is
        // visible, not state-saved and not detached. It stores the publish bundle on the view
        // model before launching the publish dialog. A null `replyId` targets the appraisal, and
        // the Boolean and position go on to the expand animation action.
        val onComplete: (Boolean) -> Unit = {
            accountInteractor.userInfoData.value?.let { data ->
                if (isVisible && !isStateSaved && !isDetached) {
                    viewModel.publishBundle = AppraiseReplyPublishBundle(
                        uid = data.uuid.orEmpty(),
                        nickName = data.nickname.orEmpty(),
                        avatar = data.avatar.orEmpty(),
                        commentId = appraiseData.commentId,
                        replyUid = reply?.uid ?: appraiseData.uid,
                        replyId = reply?.replyId,
                        replyNickname = reply?.nickname ?: appraiseData.nickname
                    )
                    AppraiseReplyPublishDialog.Launcher(this, ExpandAnimationAction(this, it, position))
                }
            }
        }
        simpleListenerHolder.run {
            val recyclerView = simpleListener.getRecyclerView()
            val layoutManager = simpleListener.getLayoutManager() ?: return
            // 当前位置是头部
            if (position == 0) {
                // 头部列表是否可见
                val (isVisible, offsetY, extraOffset) = recyclerView.getFirstVisibleItemInfo()
                // 如果处于折叠或者不可见
                if (!isVisible) {
                    // A header that is collapsed or off-screen ends here without calling
                    // `onComplete`, so no publish dialog opens.
                    return
                }
                // 如果没有完全显示
                if (offsetY != 0 || extraOffset != 0) {
                    // A partly shown header expands the app bar and scrolls to position 0.
                    // `onComplete` then runs through `ScrollCompleteAction`.
                    simpleListener.setAppBarExpanded(true)
                    scrollToPosition(layoutManager, recyclerView, 0, collapseAppBar = false, callback = ScrollCompleteAction(onComplete))
                    return
                }
            } else {
                // The helper's offset is reset to 0 before a new animation starts for a reply row.
                offset = 0
                // 当前位置不是头部，滚动到具体位置
                val targetView = layoutManager.findViewByPosition(position) ?: return
                val top = targetView.top
                // 如果坐标不在头部，才执行滚动操作
                if (top != 0) {
                    // Load more stays off while the animation runs.
                    simpleListener.getBinding().isEnableLoadMore = false
                    // The sheet is expanded before the animation moves the list.
                    simpleListener.setAppBarExpanded(true)
                    val dy: Int
                    // Both branches animate by `top`, and only a row below the top also installs
                    // the overscroll stop listener. For example, top = 240 animates from 0 to 240
                    // over 150ms, and top = −80 animates from 0 to −80 without it.
                    if (top > 0) {
                        dy = top
                        layoutManager.overscrollListener = OverscrollStopListener(this, recyclerView)
                    } else {
                        dy = top
                    }
                    animator = ValueAnimator.ofInt(0, dy).apply {
                        duration = 150L
                        addUpdateListener(CommentScrollListener(this@run, recyclerView))
                        // `ResetEndListener` receives `onComplete` and the helper when the
                        // animation finishes.
                        addListener(ResetEndListener(onComplete, this@run))
                        start()
                    }
                    return
                }
            }
            // 不需要滚动
            simpleListener.setAppBarExpanded(true)
            onComplete(false)
        }
    }

    fun bindLikeState(data: GameAppraiseData) {
        val likeCount = data.likeCount
        // A positive count is formatted, for example `formatCount(1200, null)`. Zero or less shows
        // the plain like label instead of "0".
        val text = if (likeCount > 0) CommentUiHelper.formatCount(likeCount, null) else getString(R.string.article_like)
        val iconResId: Int
        val colorResId: Int
        // 当前点赞状态
        if (data.isLike()) {
            iconResId = R.drawable.like_select_icon
            colorResId = R.color.color_ff7210
        } else {
            iconResId = R.drawable.icon_article_like
            colorResId = R.color.text_dark_3
        }
        headerBinding.includeAppraise.ibLikeIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, iconResId, null))
        headerBinding.includeAppraise.tvLikeCount.text = text
        headerBinding.includeAppraise.tvLikeCount.setTextColor(ContextCompat.getColor(requireContext(), colorResId))
    }

    fun bindReplyCount(data: GameAppraiseData) {
        // A missing reply page counts as 0. The same string fills both the header count and the
        // sheet title.
        val totalCount = data.replyCommonPage?.total ?: 0L
        val replyCountStr = if (totalCount > 0) CommentUiHelper.formatCount(totalCount, null) else "0"
        headerBinding.includeAppraise.tvCommentCount.text = replyCountStr
        binding.tvTitle.text = getString(R.string.aricle_replay_expand, replyCountStr)
    }

    /**
     * A null argument leaves its field unchanged. For example, `updateOperateResult(likeCount =
     * 5)` keeps the earlier delete and opinion values.
     */
    fun updateOperateResult(delete: Boolean? = null, likeCount: Long? = null, opinion: Int? = null) {
        operateResult.apply {
            delete?.let { this.isDelete = it }
            likeCount?.let { this.likeCount = it }
            opinion?.let { this.opinion = it }
        }
    }

    override fun onDestroyView() {
        // The latest detail is read before the result is posted. When a reply page exists, its
        // list and total are copied into `operateResult`.
        val appraiseData = viewModel.detailLiveData.value?.second
        setResult(
            "result_appraise_detail",
            bundleOf(
                "key_appraise_change" to operateResult.apply {
                    appraiseData?.data?.replyCommonPage?.let {
                        newReplyList = it.dataList
                        replyCount = it.total
                    }
                },
                "key_cover_show" to "hide"
            )
        )
        // The adapter is detached and the load-more listener cleared before `super`, so no load
        // callback reaches the destroyed view.
        binding.rvDetail.adapter = null
        adapter.loadMoreModule.run {
            setOnLoadMoreListener(null)
            loadMoreComplete()
        }
        simpleListenerHolder.run {
            // Any running scroll animation is cancelled and its listeners removed, so `onComplete`
            // cannot fire after the view is gone.
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            animator = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        // Logs the show event with the game id and review id on every resume, not only the first.
        EventTracker.trackWithMap(EventCatalog.APPRAISE_DETAIL_SHOW, eventParams)
        super.onResume()
    }

    companion object
}
