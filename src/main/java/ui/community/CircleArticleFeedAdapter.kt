/*
 * Feed adapter for circle articles that changes only how the post time row is bound and leaves all
 * other binding to TortaNoAdapter.
 */
package ui.community

import androidx.core.view.isVisible
import app.circle.feed.TortaNoAdapter
import app.util6.TimeFormatter
import app.viewbinding.ItemTortaNoBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import java.util.Date

/**
 * Passes 1 as the third argument to TortaNoAdapter and forwards every other argument unchanged.
 */
class CircleArticleFeedAdapter(
    glide: RequestManager,
    screenWidthPx: Int,
    onItemClickCallback: (Int, CircleArticleFeedInfo) -> Unit,
    onTopCommentClick: (Int, CircleArticleFeedInfo.TopComment, CircleArticleFeedInfo) -> Unit,
    onPlayVideoCallback: () -> Unit,
    onCacheCallback: (String, String) -> Unit,
) : TortaNoAdapter(
    glide, screenWidthPx, 1, onItemClickCallback, onTopCommentClick, onPlayVideoCallback, onCacheCallback
) {

    /**
     * With a null or empty prireNixName the base binding is used unchanged. Otherwise tvPostPost
     * gets the relative date from createTime, read as epoch milliseconds by java.util.Date.
     * tvPostPostNew gets the comm_home_page_post_time_block string formatted with that name, and
     * the dot and that second text are made visible.
     */
    override fun bindPostTime(item: CircleArticleFeedInfo, binding: ItemTortaNoBinding) {
        if (item.prireNixName.isNullOrEmpty()) {
            super.bindPostTime(item, binding)
            return
        }

        binding.timeInfo.tvPostPost.text =
            TimeFormatter.formatRelativeDate(context, Date(item.createTime))
        binding.timeInfo.tvPostPostNew.text =
            context.getString(R.string.comm_home_page_post_time_block, item.prireNixName)
        binding.timeInfo.tvPostPostDot1.isVisible = true
        binding.timeInfo.tvPostPostNew.isVisible = true
    }
}
