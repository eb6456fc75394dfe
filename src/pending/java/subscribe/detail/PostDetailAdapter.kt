package subscribe.detail

import adapter.BaseAdapter
import app.ui.base.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.setVisibilityAnimated
import app.viewbinding.LayoutItemSubscribeDetailPostBinding
import numberformat.CountFormatter
import app.util6.TimeFormatter
import java.util.Date

/**
 * Row adapter for the posts inside a subscribe detail card. It starts with no data (null is passed
 * to the base adapter).
 */
class PostDetailAdapter : BaseAdapter<CircleArticleFeedInfo, LayoutItemSubscribeDetailPostBinding>(null) {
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
        holder: BindingViewHolder<LayoutItemSubscribeDetailPostBinding>,
        item: CircleArticleFeedInfo
    ) {
        // Only the first element of the returned pair is shown, as the row title.
        val feedInfo =
            AnalyzeTortaNoHelper.getTitleAndContent(
                item
            )
        holder.getBinding().apply {
            tvTitle.text = feedInfo.first
            val clickCountStr =
                context.getString(
                    com.meta.box.R.string.article_read_count,
                    CountFormatter.format(
                        item.clickCount,
                        null
                    )
                )
            // Reads as "<formatted create time> · <read count>". createTime goes to Date(long), so
            // it is taken as milliseconds since the epoch.
            tvInfo.text =
                "${
                TimeFormatter.formatTime(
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
