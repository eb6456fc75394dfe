/*
 * Binds feed items as the base adapter does, except for the post time. When an item carries a
 * non-empty prireNixName, the row shows a relative post date plus a formatted block label with its
 * separator dot.
 */
package app.community.article2

import android.view.View
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import app.circle.feed.TortaNoAdapter
import app.viewbinding.ItemTortaNoBinding
import app.util6.TimeFormatter
import java.util.Date

/**
 * Only the post-time binding differs from TortaNoAdapter.
 */
class ArticleFeedAdapter(
    requestManager: RequestManager,
    imageWidth: Int,
    onClickImgHandler: OnClickImgHandler,
    onClickCommentHandler: OnClickCommentHandler,
    onPlayVideoHandler: PlayVideoHandler,
    onAddVideoHandler: AddVideoHandler
) : TortaNoAdapter(
    requestManager,
    imageWidth,
    1,
    onClickImgHandler,
    onClickCommentHandler,
    onPlayVideoHandler,
    onAddVideoHandler
) {
    override fun bindPostTime(item: CircleArticleFeedInfo, binding: ItemTortaNoBinding) {
        // A null or empty name falls back to the base post-time binding unchanged.
        if (item.prireNixName.isNullOrEmpty()) {
            super.bindPostTime(item, binding)
            return
        }
        val timeBinding = binding.timeInfo
        // createTime is read as epoch milliseconds by Date and shown as a relative date.
        timeBinding.tvPostPost.text = TimeFormatter.formatRelativeDate(context, Date(item.createTime))
        // The name fills the placeholder of the format string. The dot and label are set visible
        // explicitly, so a reused row that had them hidden still shows them.
        val blockText = context.getString(R.string.comm_home_page_post_time_block, item.prireNixName)
        timeBinding.tvPostPostNew.text = blockText
        timeBinding.tvPostPostDot1.visibility = View.VISIBLE
        timeBinding.tvPostPostNew.visibility = View.VISIBLE
    }
}
