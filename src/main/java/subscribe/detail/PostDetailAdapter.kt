/*
 * Renders article feed entries as rows inside a subscription detail card. Each row shows a title,
 * an info line made of the relative creation date and the formatted read count joined by " · ",
 * and a divider. The adapter starts with no data, and SubscribeDetailCardProvider fills it through
 * setNewInstance.
 */
package subscribe.detail

import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.setVisibilityAnimated
import app.viewbinding.LayoutItemSubscribeDetailPostBinding
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.TimeFormatter
import java.util.Date

class PostDetailAdapter : BaseBindingAdapter<CircleArticleFeedInfo, LayoutItemSubscribeDetailPostBinding>(null) {
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemSubscribeDetailPostBinding =
        LayoutItemSubscribeDetailPostBinding.bind(
            LayoutInflater
                .from(
                    parent.context
                ).inflate(
                    R.layout.layout_item_subscribe_detail_post,
                    parent,
                    false
                )
        )

    override fun convert(
        holder: ViewBindingHolder<LayoutItemSubscribeDetailPostBinding>,
        item: CircleArticleFeedInfo
    ) {
        // Only the first value of the helper's result is used, and it becomes the title.
        val feedInfo =
            AnalyzeTortaNoHelper.buildPostShowingContent(
                item
            )
        holder.binding.apply {
            tvTitle.text = feedInfo.first
            // The read count is formatted first and then inserted into the article_read_count
            // string resource.
            val clickCountStr =
                context.getString(
                    com.meta.box.R.string.article_read_count,
                    CommentUiHelper.formatCount(
                        item.clickCount,
                        null
                    )
                )
            // Date(long) treats createTime as epoch milliseconds.
            tvInfo.text =
                "${
                TimeFormatter.formatRelativeDate(
                    context,
                    Date(
                        item.createTime
                    )
                )
            } · $clickCountStr"
            // The divider is hidden on the last item
            viewLine.setVisibilityAnimated(
                holder.absoluteAdapterPosition != itemCount - 1
            )
        }
    }
}
