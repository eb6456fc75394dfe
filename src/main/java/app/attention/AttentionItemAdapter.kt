/*
 * Binds circle rows for both the recommended and the followed tabs, and the type passed in decides
 * which. Each bind loads the background, fills in the title, the description and a two-part post
 * count, then sets up the button. On the recommended tab the button shows the follow state and
 * gets a FollowButtonClickListener, which sends follow changes through the view model. On the
 * other tab it only reads as go-to-circle. Row taps go to listener with the circle id.
 */
package app.attention

import com.meta.box.util.extension.setCompoundDrawableRes
import com.meta.box.util.extension.setCompoundDrawablesWithPadding

import com.chad.library.adapter.base.module.LoadMoreModule

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.AttentionItem
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.AdapterAttentionItemBinding

/** 动态列表 Adapter：推荐/关注共用 */
class AttentionItemAdapter(
    val type: String?,
    val attentionTabViewModel: AttentionTabViewModel,
) : BaseBindingAdapter<AttentionItem, AdapterAttentionItemBinding>(null), LoadMoreModule {
    /**
     * Set by the owner of the adapter; while it is null, row taps do nothing.
     */
    var listener: AttentionItemListener? = null

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterAttentionItemBinding {
        return AdapterAttentionItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_attention_item, parent, false),
        )
    }

    override fun convert(
        holder: ViewBindingHolder<AdapterAttentionItemBinding>,
        item: AttentionItem,
    ) {
        val vb = holder.binding

        /* 背景图 */
        item.bgUrl?.let { bgUrl ->
            Glide.with(context)
                .load(bgUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, true)
                .into(vb.ivBackground)
        }

        /* 标题 */
        vb.tvGameTitle.text = item.name

        /* 描述 */
        vb.tvGameIntroduction.text = item.description

        /* 帖子/新帖 动态 */
        val postStr = CommentUiHelper.formatCount(item.feedCount ?: 0L, null)
        val newStr = CommentUiHelper.formatCount(item.newFeedCount ?: 0L, null)
        val postText = SpannableStringBuilder("$postStr 帖子 · $newStr 新帖")
        // The grey spans cover only the labels. With postStr "12" and newStr "3" the text is "12
        // 帖子 · 3 新帖". The first span is [2,5) over " 帖子". The second starts after " · " and the
        // new count, at 2+3+3+1=9, and ends at 12. Each fixed 3 is the length of " 帖子", " · " or "
        // 新帖".
        postText.setSpan(
            ForegroundColorSpan(Color.LTGRAY),
            postStr.length,
            postStr.length + 3,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        postText.setSpan(
            ForegroundColorSpan(Color.LTGRAY),
            postStr.length + 3 + 3 + newStr.length,
            postStr.length + 3 + 3 + newStr.length + 3,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        vb.tvPostNumber.text = postText

        /* 按钮状态 */
        val isRecommend = (type == "recommend_tab")
        // Only the exact string "recommend_tab" counts as the recommended tab; null or any other
        // type gives the go-to-circle button.
        val tvBtn = vb.tvBtn
        if (isRecommend) {
            // A null follow is shown as not followed.
            val isAttention = item.follow == true
            if (isAttention) {
                tvBtn.setCompoundDrawablesWithPadding(null, null, null, null, null)
                tvBtn.text = context.getString(R.string.comm_home_page_following)
                tvBtn.alpha = 0.7f
            } else {
                tvBtn.setCompoundDrawableRes(R.drawable.drawable_attention_add,
                    kotlin.jvm.internal.AppHelpers.dpToPx(3))
                tvBtn.text = context.getString(R.string.comm_home_page_follow)
                tvBtn.alpha = 1f
            }
            // The listener branches on item.follow, which each tap updates. Its two styles must
            // match the branches above.
            tvBtn.setOnClickListener(FollowButtonClickListener(isAttention, this, item, vb))
        } else {
            /* 关注列表：显示"进圈" */
            tvBtn.text = context.getString(R.string.goto_circle)
        }

        // A null circleId is passed on as an empty string.
        vb.gameItem.setOnClickListener { listener?.onItemClick(item.circleId ?: "") }
    }
}
