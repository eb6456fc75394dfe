package ui.community

import androidx.core.view.isVisible
import app.circle.feed.TortaNoAdapter
import app.util6.TimeFormatter
import app.viewbinding.CommentItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import home.community.AddVideoHandler
import home.community.CommentClickHandler
import home.community.ImageClickHandler
import home.community.PlayVideoHandler
import java.util.Date

/**
 * Passes 1 as the third argument to TortaNoAdapter and forwards every other argument unchanged.
 */
class CircleArticleFeedAdapter(
    requestManager: RequestManager,
    setOfData: Int,
    setupViews: ImageClickHandler,
    handlePendingCreations: CommentClickHandler,
    offset: PlayVideoHandler,
    handlePicture: AddVideoHandler,
) : TortaNoAdapter(
    requestManager, setOfData, 1, setupViews, handlePendingCreations, offset, handlePicture
) {

    override fun bindPostTime(item: CircleArticleFeedInfo, binding: CommentItemBinding) {
        // Without a circle name the base layout is kept. Otherwise the time is shown beside the
        // circle-name label, with the separator dot made visible.
        if (item.prireNixName.isNullOrEmpty()) {
            super.bindPostTime(item, binding)
            return
        }

        binding.timeInfo.tvPostPost.text =
            TimeFormatter.formatDateTime(context, Date(item.createTime))
        binding.timeInfo.tvPostPostNew.text =
            context.getString(R.string.comm_home_page_post_time_block, item.prireNixName)
        binding.timeInfo.tvPostPostDot1.isVisible = true
        binding.timeInfo.tvPostPostNew.isVisible = true
    }
}
