/*
 * Binds a load-more list of homepage comment entries into item_home_page_comment rows, with
 * diffing driven by HomepageCommentDiffCallback. For each item, convert sets the comment text with
 * emoji spans, fills in the author through bindUserInfo, shows an optional relative time line, and
 * then builds a preview of the commented source. That preview is a deleted placeholder when
 * feedDetail is null, and otherwise the source text plus an optional cover image and video mark.
 * Because rows are recycled, every branch resets the image visibility and the end margin of the
 * source text, using smallMargin or largeMargin.
 */
package app.community.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.ui.click2.EmojiCache
import app.util6.TimeFormatter
import app.viewbinding.CommentItemBinding4
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.HomepageCommentFeedInfo
import com.meta.box.data.model.community.LabelInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.gone
import java.util.Date
import com.chad.library.adapter.base.module.LoadMoreModule

class HomepageCommentAdapter(private val glide: RequestManager) :
    BaseDifferAdapter<HomepageCommentFeedInfo, CommentItemBinding4>(DIFF_CALLBACK),
    LoadMoreModule {

    companion object {
        /**
         * One callback instance serves all adapters, since it keeps no state.
         */
        private val DIFF_CALLBACK = HomepageCommentDiffCallback()
    }

    /**
     * Items are matched by commentedId; contents are compared by equality, so an item whose other
     * fields change under the same id is rebound after a diff.
     */
    class HomepageCommentDiffCallback: DiffUtil.ItemCallback<HomepageCommentFeedInfo>() {
        override fun areContentsTheSame(
            oldItem: HomepageCommentFeedInfo,
            newItem: HomepageCommentFeedInfo
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HomepageCommentFeedInfo,
            newItem: HomepageCommentFeedInfo
        ): Boolean {
            return oldItem.commentedId == newItem.commentedId
        }

    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): CommentItemBinding4 {
        return CommentItemBinding4.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_home_page_comment,
                parent,
                false
            )
        )
    }

    // 默认间距
    private val smallMargin = 12.dp
    // 显示封面时的间距
    private val largeMargin = 52.dp

    /**
     * The label view is shown only when a label exists and its canShow accepts gamePkg, but
     * bindLabel is called with the label either way, including null.
     */
    private fun bindUserInfo(
        avatar: String?,
        nickname: String?,
        labelInfo: LabelInfo?,
        gamePkg: String?,
        viewBinding: CommentItemBinding4
    ) {
        // The avatar is cropped to a circle with the default avatar as placeholder, and a null URL
        // is passed to Glide unchanged.
        viewBinding.avatarImage
            .let { glide.load(avatar).placeholder(R.drawable.icon_default_avatar).circleCrop().into(it) }

        viewBinding.usernameText.text = nickname

        viewBinding.hlvUser.run {
            setVisibilityAnimated(labelInfo != null && labelInfo.canShow(gamePkg))
            bindLabel(glide, labelInfo)
        }
    }

    override fun convert(holder: ViewBindingHolder<CommentItemBinding4>, item: HomepageCommentFeedInfo) {
        val viewBinding = holder.binding
        val userInfo = item.userInfo
        val contentInfo = item.content
        // A null content sets the text to null, which clears any comment left from a recycled row.
        viewBinding.contentText
            .also {
                it.text = contentInfo?.let { text ->
                    EmojiCache.toSpannable(
                        it.context,
                        text,
                        imageSize = 24.dp,
                        emojiSize = 17.dp
                    )
                }
            }
        // Without a nested userInfo, the flat avatar and userName fields on the item are used;
        // otherwise the low portrait URL and the nested nickname are. The label and package id
        // come from the item in both cases.
        if (userInfo == null) {
            bindUserInfo(
                avatar = item.avatar,
                nickname = item.userName,
                labelInfo = item.labelInfo,
                gamePkg = item.feedDetail?.prireNixId,
                viewBinding = viewBinding,
            )
        } else {
            bindUserInfo(
                avatar = userInfo.getLowPortraitUrl(),
                nickname = userInfo.nickname,
                labelInfo = item.labelInfo,
                gamePkg = item.feedDetail?.prireNixId,
                viewBinding = viewBinding,
            )
        }

        val commentTimeText = viewBinding.tvTime
        // Only positive timestamps are shown, so a commentTime of 0 hides the line. Otherwise the
        // text is the relative date, a middle dot and the comment label string.
        if (item.commentTime > 0L) {
            commentTimeText.setVisibilityAnimated()
            val timeStr = Date(item.commentTime).let {
                TimeFormatter.formatRelativeDate(context, it)
            } + " · " + context.getString(R.string.comm_home_page_comment)
            commentTimeText.text = timeStr
        } else {
            commentTimeText.gone(true)
        }

        val feedDetail = item.feedDetail
        val videoImage = viewBinding.vVideo
        val picImage = viewBinding.ivPic
        val srcContentText = viewBinding.srcContentText
        // A null feedDetail shows the source as deleted, hides both image views and restores the
        // small margin before returning.
        if (feedDetail == null) {
            srcContentText.text = context.getString(R.string.home_page_comment_delete)
            srcContentText.setMarginsPartial(
                end = smallMargin
            )
            picImage.gone(true)
            videoImage.gone(true)
            return
        }

        // The first element of the returned pair is the display text, and a null falls back to the
        // deleted string. The let block returns its input unchanged.
        val contentString = AnalyzeTortaNoHelper.buildPostShowingContent(feedDetail).first?.let {
            it
        } ?: context.getString(R.string.home_page_comment_delete)

        srcContentText.text = contentString

        // The pair holds the cover URL first and the video-mark flag second.
        val extraInfo = AnalyzeTortaNoHelper.getArticleExtraInfo(feedDetail)
        val coverUrl = extraInfo.first
        val needPlay = extraInfo.second

        // Null, empty and blank URLs all take this branch, so needPlay is ignored without a cover.
        if (coverUrl.isNullOrBlank()) {
            // no cover: hide picture and video mark
            picImage.gone(true)
            videoImage.gone(true)
            srcContentText.setMarginsPartial(
                end = smallMargin
            )
            return
        }

        picImage.setVisibilityAnimated()
        // The same rounded placeholder is used while loading and when loading fails.
        glide.load(coverUrl)
            .placeholder(R.drawable.placeholder_corner_4)
            .error(R.drawable.placeholder_corner_4)
            .into(picImage)

        // The video mark can appear only together with a visible cover, and only when needPlay is
        // true.
        videoImage.setVisibilityAnimated(needPlay)

        // The wide margin applies only while the cover is visible; both earlier returns set the
        // small one, so a recycled row does not keep it.
        srcContentText.setMarginsPartial(
            end = largeMargin
        )
    }
}
