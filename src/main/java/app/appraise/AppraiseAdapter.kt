/*
 * Binds game appraisal comments into a list, each row showing the author, an expandable text, the
 * like state and, outside the self view, a preview of its replies in a nested
 * AppraiseReplyAdapter. User actions leave through AppraiseActionListener, either directly or
 * through small handler objects that capture this adapter and the row's item. DIFF_CALLBACK
 * matches rows by commentId and builds a list of keys naming what changed. The payload overload of
 * convert then rebinds only those parts, so a like toggle can animate without a full rebind.
 */
package app.appraise

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.view.ExpandableTextView
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.appraise2.AppraiseReplyAdapter
import app.handlers.ReplyChildLongClickListener
import app.handlers.ReplyClickHandler
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.util.extension.dp
import app.ui.helper.ViewAnimationUtils
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.TimeFormatter
import app.viewbinding.AppraiseReplyBinding2
import java.util.Date

/**
 * isSelfView switches every row to the self layout: the comment count is shown, the bottom divider
 * is hidden and the reply preview is never bound.
 */
class AppraiseAdapter(
    val requestManager: RequestManager,
    val isSelfView: Boolean,
    val listener: AppraiseActionListener,
) : BaseDifferAdapter<GameAppraiseData, AppraiseReplyBinding2>(DIFF_CALLBACK), LoadMoreModule {

    private val outerMargin by lazy { 60.dp }
    private val innerPadding by lazy { 16.dp }
    /**
     * Computed once, on first use. For example, with a screen 1080 px wide and the two margins
     * evaluating to 180 and 48, the width is 852, which is passed to setContent as the text's
     * available width.
     */
    private val contentWidth by lazy { (context.resources.displayMetrics.widthPixels - outerMargin - innerPadding) }

    /**
     * Receives every user action from rows and their nested reply lists; nothing in this adapter
     * changes the items itself.
     */
    interface AppraiseActionListener {
        fun onExpandToggle(item: GameAppraiseData, isExpand: Boolean, position: Int, isSelf: Boolean)
        fun onCommentDelete(commentId: String)
        fun onReplyReport(reply: AppraiseReply, item: GameAppraiseData?)
        fun onReplyDelete(commentId: String, reply: AppraiseReply)
        fun onReplyMoreAction(
            item: GameAppraiseData,
            reply: AppraiseReply,
            isAuthor: Boolean,
            position: Int,
            adapterPosition: Int,
            isSelf: Boolean
        )

        fun onReplyLikeClick(
            isSelf: Boolean,
            item: GameAppraiseData,
            reply: AppraiseReply?,
            position: Int
        )

        fun refreshReplyAdapter(item: GameAppraiseData, replyAdapter: AppraiseReplyAdapter)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AppraiseReplyBinding2 {
        return AppraiseReplyBinding2.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.appraise_reply2, parent, false)
        )
    }

    fun bindCommentContent(item: GameAppraiseData, holder: ViewBindingHolder<AppraiseReplyBinding2>) {
        val binding = holder.binding.appraiseBinding
        binding.tvCommentCount.isVisible = isSelfView
        binding.ibCommentIcon.isVisible = isSelfView
        // The position is looked up when the text toggles, not at bind time, so the host gets the
        // row's current index even after rows above it were inserted or removed.
        binding.ftvCommentContent.setExpandListener(object : ExpandableTextView.ExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                listener.onExpandToggle(
                    item = item,
                    isExpand = true,
                    position = getItemPosition(item),
                    isSelf = isSelfView
                )
            }

            override fun onCollapse(view: ExpandableTextView) {
                listener.onExpandToggle(
                    item = item,
                    isExpand = false,
                    position = getItemPosition(item),
                    isSelf = isSelfView
                )
            }
        })
        // A null localIsExpand counts as collapsed.
        binding.ftvCommentContent.setContent(item.content, contentWidth, item.localIsExpand == true)

        // isInvisible hides the divider in the self view but keeps its space in the layout.
        holder.binding.bottomLineDivider.isInvisible = isSelfView
        if (isSelfView) {
            // A missing reply page shows a count of 0.
            binding.tvCommentCount.text = CommentUiHelper.formatCount(item.replyCommonPage?.total ?: 0, null)
        }
    }

    fun bindLikeState(holder: ViewBindingHolder<AppraiseReplyBinding2>, item: GameAppraiseData, isAnim: Boolean) {
        val binding = holder.binding.appraiseBinding
        // Only opinion is compared in DIFF_CALLBACK, so a likeCount change on its own triggers no
        // rebind here.
        binding.tvLikeCount.text = CommentUiHelper.formatCount(item.likeCount, null)
        binding.tvLikeCount.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isLike()) R.color.color_ff7210 else R.color.text_dark_3
            )
        )
        binding.ibLikeIcon.setImageResource(
            if (item.isLike()) R.drawable.like_select_icon else R.drawable.icon_article_like

        )
        // isAnim is true only on the payload path, so the bounce plays when a like changes, not
        // when a row is first bound or recycled, and never on an unlike.
        if (isAnim && item.isLike()) {
            ViewAnimationUtils.bounceView(binding.ibLikeIcon)
        }
    }

    fun bindReplyList(item: GameAppraiseData, holder: ViewBindingHolder<AppraiseReplyBinding2>) {
        // Only the first two replies are previewed under a comment
        val categories = try {
            item.replyCommonPage?.dataList?.take(2)?.toList()
        } catch (e: Throwable) {
            // Any failure while reading the page yields null, which hides the reply list.
            null
        }
        holder.binding.replyList.isVisible = !categories.isNullOrEmpty()

        // A new nested adapter is built on every call, so a reply-total payload replaces the whole
        // preview. Load more is turned off, so the preview never pages.
        val replyAdapter = AppraiseReplyAdapter(
            requestManager,
            true,
            item.replyCommonPage?.total ?: 0L,
            ReplyLikeAction(this, item),
            ReplyActionHandler(this, item)
        ).apply {
            loadMoreModule.isEnableLoadMore = false
            setOnItemClickListener(ReplyClickHandler(this, this@AppraiseAdapter, item))
            addChildLongClickViewIds(R.id.ftvContent)
            setOnItemChildLongClickListener(ReplyChildLongClickListener(this, this@AppraiseAdapter, item))
            setOnItemLongClickListener(ReplyLongClickListener(this, this@AppraiseAdapter, item))
            // Only these child views deliver child clicks to ReplyChildClickListener; ftvContent
            // is also registered for long clicks above.
            addChildClickViewIds(R.id.layer_appraise_reply_like, R.id.ivUserAvatar, R.id.llUserName, R.id.layerMoreReply, R.id.ftvContent)
            setOnItemChildClickListener(ReplyChildClickListener(this, this@AppraiseAdapter, item))
            setList(categories)
        }
        holder.binding.replyList.adapter = replyAdapter
    }

    fun bindUserInfo(item: GameAppraiseData, holder: ViewBindingHolder<AppraiseReplyBinding2>) {
        val binding = holder.binding.appraiseBinding
        binding.tvMyCommentFlag.setVisibilityAnimatedPartial(isSelfView, 2)
        requestManager.load(item.avatar)
            .circleCrop()
            .placeholder(R.drawable.placeholder_corner_360)
            .into(binding.ivUserAvatar)
        binding.tvUserName.text = item.nickname

        // commentTime is read as milliseconds since the epoch, as Date(Long) expects.
        val date = Date(item.commentTime)
        binding.tvTimeDesc.text = TimeFormatter.formatRelativeDate(context, date)
        binding.rateView.rating = item.score.toFloat()
        binding.ivGoodComment.setVisibilityAnimatedPartial(item.isQuality, 2)
    }

    /**
     * Full bind with the like animation off; the reply preview is bound only outside the self
     * view.
     */
    override fun convert(holder: ViewBindingHolder<AppraiseReplyBinding2>, item: GameAppraiseData) {
        bindUserInfo(item, holder)
        bindCommentContent(item, holder)
        bindLikeState(holder, item, false)
        if (!isSelfView) bindReplyList(item, holder)
    }

    override fun convert(
        holder: ViewBindingHolder<AppraiseReplyBinding2>,
        item: GameAppraiseData,
        payloads: List<Any>
    ) {
        // Only the first payload is examined. An empty key list, meaning no tracked field changed,
        // rebinds nothing.
        when (val payload = payloads[0]) {
            is List<*> -> {
                if (payload.isNotEmpty()) {
                    payload.forEach {
                        when (it) {
                            "PAYLOAD_LIKE" -> bindLikeState(holder, item, true)
                            "PAYLOAD_CONTENT" -> bindCommentContent(item, holder)
                            "PAYLOAD_USER" -> bindUserInfo(item, holder)
                            "PAYLOAD_REPLY_TOTAL" -> if (isSelfView) bindCommentContent(item, holder) else bindReplyList(item, holder)
                            is Pair<*, *> -> {
                                if (it.first == "PAYLOAD_REPLY_LIKE") {
                                    // A pair whose second element is not a String, such as the
                                    // null id produced for a missing reply, skips to the next key.
                                    // Otherwise the host refreshes the nested adapter currently
                                    // attached.
                                    val replyId = it.second as? String ?: return@forEach
                                    (holder.binding.replyList.adapter as? AppraiseReplyAdapter)?.let { ad ->
                                        listener.refreshReplyAdapter(item, ad)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GameAppraiseData>() {
            override fun areItemsTheSame(oldItem: GameAppraiseData, newItem: GameAppraiseData): Boolean {
                // Rows with the same commentId are treated as the same item.
                return oldItem.commentId == newItem.commentId
            }

            override fun areContentsTheSame(oldItem: GameAppraiseData, newItem: GameAppraiseData): Boolean {
                // Always false, so DiffUtil calls getChangePayload for every matched item and the
                // key list decides what is rebound.
                return false
            }

            override fun getChangePayload(oldItem: GameAppraiseData, newItem: GameAppraiseData): Any? {
                return buildList {
                    if (oldItem.opinion != newItem.opinion) {
                        add("PAYLOAD_LIKE")
                    }
                    if (oldItem.content != newItem.content) {
                        add("PAYLOAD_CONTENT")
                    }
                    if (oldItem.avatar != newItem.avatar
                        || oldItem.nickname != newItem.nickname
                        || oldItem.commentTime != newItem.commentTime
                    ) {
                        add("PAYLOAD_USER")
                    }
                    // When the total changed the preview is rebuilt anyway, so the per-reply like
                    // checks in the else branch are skipped.
                    if (oldItem.replyCommonPage?.total != newItem.replyCommonPage?.total) {
                        add("PAYLOAD_REPLY_TOTAL")
                    } else {
                        // Replies are matched by position; a missing new reply counts as a change
                        oldItem.replyCommonPage?.dataList?.forEachIndexed { index, category ->
                            val newReplyLike = newItem.replyCommonPage?.dataList?.getOrNull(index)
                            // Example: the old list has three replies and the new one has two. At
                            // index 2, newReplyLike is null, null differs from the old Boolean,
                            // and a pair with a null id is added, which convert then skips. New
                            // replies past the old list's length are never compared.
                            if (newReplyLike?.isLike() != category.isLike()) {
                                add(
                                    Pair<Any?, Any?>(
                                        "PAYLOAD_REPLY_LIKE",
                                        newReplyLike?.replyId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
