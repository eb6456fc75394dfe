package com.meta.box.ui.community.article

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.community.article.ArticleLikeToggleListener
import app.community.article.BitmapTargetView
import app.community.article.CommentLongClickListener
import app.community.article.ImageLoadListener
import app.community.article.ImageSegmentLoader
import app.community.article.LikeClickListener
import app.community.article.ReplyLongClickListener
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.meta.box.R
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.data.model.community.ImageMainSegment
import com.meta.box.data.model.community.ImageSegment
import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rows of the article detail page: the article itself (author, text, images, long images cut
 * into screen-high segments, videos, games, links, UGC works, labels), then the comment count,
 * the comments and their replies. Clicks go to [eventListener] (the article) and
 * [commentListener] (comments and replies).
 */
class ArticleAdapter(
    val requestManager: RequestManager,
    val coroutineScope: CoroutineScope,
    val commentMap: Map<String, PlayerComment>,
    val commentListener: CommentListener,
    val eventListener: ArticleEventListener,
) : BaseMultiItemQuickAdapter<ArticleContentLayoutBean, BaseViewHolder>(), LoadMoreModule {

    /** Clicks on the article part of the page. */
    interface ArticleEventListener {
        fun onTelleVioClick()
        fun onPrireNixClick(prireNixId: String, blockId: String?)
        fun onFollowClick()

        /** The follow button shows its loading state first, then the follow runs. */
        fun onAuthorFollowLoading() = onFollowClick()
        fun onFooterClick() {}
    }

    /** Clicks on comments and replies. */
    interface CommentListener {
        fun onCommentShow(position: Int, comment: PlayerComment)
        fun onCommentLike(position: Int, comment: PlayerComment)
        fun onLikeChanged(comment: PlayerComment, position: Int, isLike: Boolean)
        fun onUuidClick(uuid: String)
        fun onPositionClick(position: Int, comment: PlayerComment)
        fun onCommentLongClick(position: Int, comment: PlayerComment)
        fun onReplyAction(position: Int, comment: PlayerComment, reply: Reply)
        fun onReplyLongClick(position: Int, comment: PlayerComment, reply: Reply)
        fun onReplyComment(comment: PlayerComment, replyId: String?, position: Int)
        fun onReplyDelete(uuid: String)
        fun onReplyReport(comment: PlayerComment, replyId: String?, position: Int)
    }

    /** Partial updates while an embedded game (type 1) or a fixed game row (type 14) downloads. */
    class DownloadPayload(val oldState: UIState, val newState: UIState)
    class UpdateRetryPayload(val oldState: UIState, val newState: UIState)
    class DownloadRetryPayload(val oldState: UIState, val newState: UIState)
    class UpdatePayload(val oldState: UIState, val newState: UIState)

    /** Ids of the comments the user has liked. */
    var likedCommentIds: HashSet<String> = HashSet()

    val videoTag: String = "ArticleVideo"

    /** The row whose video plays now, if any. */
    var currentVideoHolder: BaseViewHolder? = null

    private var player: ExoPlayer? = null

    init {
        addItemType(ArticleContentLayoutBean.TYPE_TEXT, R.layout.adapter_article_text)
        addItemType(ArticleContentLayoutBean.TYPE_GAME, R.layout.adapter_article_game)
        addItemType(ArticleContentLayoutBean.TYPE_LINK, R.layout.adapter_article_link)
        addItemType(ArticleContentLayoutBean.TYPE_IMG, R.layout.adapter_article_img)
        addItemType(ArticleContentLayoutBean.TYPE_VIDEO, R.layout.adapter_article_video)
        addItemType(ArticleContentLayoutBean.TYPE_NORMAL, R.layout.adapter_article_normal)
        addItemType(ArticleContentLayoutBean.TYPE_IMG_SEGMENT, R.layout.adapter_article_img_segment)
        addItemType(ArticleContentLayoutBean.TYPE_AUTHOR_INFO, R.layout.author_follow)
        addItemType(ArticleContentLayoutBean.TYPE_ARTICLE_LABEL, R.layout.adapter_article_label)
        addItemType(ArticleContentLayoutBean.TYPE_COMMENT_INFO, R.layout.comment_count)
        addItemType(ArticleContentLayoutBean.TYPE_COMMENT, R.layout.adapter_article_comment)
        addItemType(ArticleContentLayoutBean.TYPE_REPLY, R.layout.adapter_article_reply)
        addItemType(ArticleContentLayoutBean.TYPE_UGC_GAME, R.layout.adapter_article_ugc_game)
        addItemType(ArticleContentLayoutBean.TYPE_FIXED_GAME, R.layout.item_article_fixed_game)
        addItemType(ArticleContentLayoutBean.TYPE_UGC_EVENT, R.layout.adapter_article_ugc_game)
        setDiffCallback(ArticleContentDiffCallback(this))
    }

    override fun convert(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val bean = item.articleContentBean
        when (item.itemType) {
            ArticleContentLayoutBean.TYPE_TEXT -> holder.setText(R.id.tv_article_text, bean.text)
            ArticleContentLayoutBean.TYPE_IMG -> {
                val img = bean.img ?: return
                val imageView = holder.getView<ImageView>(R.id.iv_article_img)
                setImageHeight(imageView, img.width, img.height)
                requestManager.load(img.url).placeholder(R.drawable.placeholder_corner_12).into(imageView)
            }
            ArticleContentLayoutBean.TYPE_IMG_SEGMENT -> bindImageSegment(holder, item)
            ArticleContentLayoutBean.TYPE_VIDEO -> bindVideo(holder, item)
            ArticleContentLayoutBean.TYPE_GAME -> {
                val game = bean.game
                holder.setText(R.id.tv_game_name, game?.appName)
                requestManager.load(game?.iconUrl).placeholder(R.drawable.placeholder_corner_12)
                    .into(holder.getView(R.id.iv_game_icon))
            }
            ArticleContentLayoutBean.TYPE_LINK -> {
                holder.setText(R.id.tv_link_title, bean.link?.title ?: bean.link?.url)
                holder.setText(R.id.tv_link_desc, bean.link?.desc)
            }
            ArticleContentLayoutBean.TYPE_UGC_GAME, ArticleContentLayoutBean.TYPE_UGC_EVENT -> {
                val ugcGame = bean.ugcGame
                holder.setText(R.id.tv_game_name, ugcGame?.ugcGameName)
                holder.setText(R.id.tv_author_name, ugcGame?.authorName)
                requestManager.load(ugcGame?.ugcIcon).placeholder(R.drawable.placeholder_corner_12)
                    .into(holder.getView(R.id.iv_game_icon))
            }
            ArticleContentLayoutBean.TYPE_FIXED_GAME -> {
                val game = (item as ContentFixedGameModel).gameList.firstOrNull()
                holder.setText(R.id.tv_game_name, game?.gameName)
                requestManager.load(game?.gameIcon ?: item.prireNixIcon).placeholder(R.drawable.placeholder_corner_12)
                    .into(holder.getView(R.id.iv_game_icon))
            }
            ArticleContentLayoutBean.TYPE_AUTHOR_INFO -> bindAuthor(holder, item)
            ArticleContentLayoutBean.TYPE_ARTICLE_LABEL -> bindLabel(holder, item)
            ArticleContentLayoutBean.TYPE_COMMENT_INFO -> {
                val count = bean.articleDetail?.commentCount ?: 0L
                holder.setText(R.id.tv_comment_count, "评论 $count")
            }
            ArticleContentLayoutBean.TYPE_COMMENT -> bindComment(holder, item)
            ArticleContentLayoutBean.TYPE_REPLY -> bindReply(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ArticleContentLayoutBean, payloads: List<Any>) {
        // Payload 3 is a comment like change, 1 the author's follow state; a download payload
        // only moves the progress, which this row does not show.
        for (payload in payloads) {
            when {
                payload == 3 && item.itemType == ArticleContentLayoutBean.TYPE_COMMENT -> {
                    val comment = item.articleContentBean.comment ?: continue
                    bindLike(holder, comment.commentId, comment.ups, false)
                }
                payload == 1 && item.itemType == ArticleContentLayoutBean.TYPE_AUTHOR_INFO -> bindAuthor(holder, item)
            }
        }
    }

    private fun setImageHeight(imageView: ImageView, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val viewWidth = context.resources.displayMetrics.widthPixels
        imageView.layoutParams = imageView.layoutParams.apply {
            this.height = (viewWidth.toFloat() * height / width).toInt()
        }
    }

    private fun bindAuthor(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val detail = item.articleContentBean.articleDetail ?: return
        holder.setText(R.id.tv_username, detail.userInfo?.nickname ?: detail.uname)
        requestManager.load(detail.userInfo?.portrait ?: detail.uportrait)
            .placeholder(R.drawable.icon_default_avatar)
            .into(holder.getView(R.id.siv_author_avatar))
        val isFollow = detail.isFollow == 1
        holder.getView<View>(R.id.progress_bar).clearAnimation()
        holder.setGone(R.id.progress_bar, true)
        holder.setGone(R.id.tv_author_follow, isFollow)
        holder.setGone(R.id.tv_author_unfollow, !isFollow)
        holder.getView<View>(R.id.siv_author_avatar).setOnClickListener { eventListener.onTelleVioClick() }
        holder.getView<View>(R.id.tv_username).setOnClickListener { eventListener.onTelleVioClick() }
        val followAction = AuthorFollowLoadingAction(holder, this)
        holder.getView<View>(R.id.tv_author_follow).setOnClickListener(followAction)
        holder.getView<View>(R.id.tv_author_unfollow).setOnClickListener(followAction)
    }

    private fun bindLabel(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val detail = item.articleContentBean.articleDetail ?: return
        holder.setText(R.id.tv_circle_name, detail.prireNixName)
        holder.getView<View>(R.id.tv_circle_name).setOnClickListener {
            eventListener.onPrireNixClick(detail.prireNixId, null)
        }
        val blockView = holder.getView<TextView>(R.id.tv_block_name)
        val block = detail.blockList?.firstOrNull { !it.blockName.isNullOrEmpty() }
        blockView.isVisible = block != null
        if (block != null) {
            blockView.text = block.blockName
            blockView.setOnClickListener(ArticleBlockClickListener(this, detail, block))
        }
    }

    private fun bindComment(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val comment = item.articleContentBean.comment ?: return
        val position = holder.layoutPosition
        holder.setText(R.id.tv_username, comment.userInfo?.nickname ?: comment.username)
        holder.setText(R.id.tv_content, comment.content)
        requestManager.load(comment.userInfo?.portrait ?: comment.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .into(holder.getView(R.id.siv_user_avatar))
        bindLike(holder, comment.commentId, comment.ups, false)
        val uuidClick = CommentUuidClickAction(this)
        holder.getView<View>(R.id.siv_user_avatar).setOnClickListener { uuidClick(position, comment) }
        holder.getView<View>(R.id.tv_username).setOnClickListener { uuidClick(position, comment) }
        holder.getView<View>(R.id.ll_like).setOnClickListener {
            CommentLikeToggleAction(holder, this)(holder.layoutPosition, comment)
        }
        holder.itemView.setOnClickListener {
            CommentPositionClickAction(this)(holder.layoutPosition, comment)
        }
        holder.itemView.setOnLongClickListener(CommentLongClickListener(holder, this))
        ArticleCommentShowHandler(this)(position, comment)
    }

    /** Shows the like count and state of a comment; the state is read from [likedCommentIds]. */
    fun bindLike(holder: BaseViewHolder, commentId: String, count: Long, animate: Boolean) {
        val liked = commentId in likedCommentIds
        holder.getView<View>(R.id.iv_like).isSelected = liked
        holder.setText(R.id.tv_like_count, if (count > 0) count.toString() else "")
        if (animate) {
            holder.getView<View>(R.id.iv_like).animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
                .withEndAction { holder.getView<View>(R.id.iv_like).animate().scaleX(1f).scaleY(1f).setDuration(150) }
        }
    }

    private fun bindReply(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val reply = item.articleContentBean.reply ?: return
        val replyName = reply.repliedName
        holder.setText(R.id.tv_username, reply.userInfo?.nickname ?: reply.username)
        holder.setText(
            R.id.tv_content,
            if (replyName.isNullOrEmpty()) reply.content else "回复@$replyName：${reply.content}"
        )
        holder.itemView.setOnClickListener {
            val comment = commentMap[reply.commentId] ?: return@setOnClickListener
            ArticleReplyClickHandler(this)(holder.layoutPosition, reply, comment)
        }
        holder.itemView.setOnLongClickListener(ReplyLongClickListener(holder, this))
    }

    /** Shows [list] (the view model's content list) as the rows; later changes edit that list. */
    fun setComments(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        setNewInstance(list as MutableList<ArticleContentLayoutBean>)
    }

    /**
     * True while the row at [position] still shows [segment]; a row rebound during a download
     * must not get the old bitmap.
     */
    fun isSameSegment(segment: ImageSegment, position: Int): Boolean {
        val current = data.getOrNull(position)?.articleContentBean?.imgSeg ?: return false
        return current.url == segment.url && current.segmentNo == segment.segmentNo
    }

    private fun bindImageSegment(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val segment = item.articleContentBean.imgSeg ?: return
        val position = holder.bindingAdapterPosition
        // The first row of the image holds its geometry and its downloaded file.
        val mainPosition = position - segment.segmentNo
        val mainSegment = data.getOrNull(mainPosition)?.articleContentBean?.imgSeg as? ImageMainSegment ?: return
        val imageView = holder.getView<ImageView>(R.id.iv_article_img_segment)
        imageView.layoutParams = imageView.layoutParams.apply {
            height = if (segment.segmentNo == mainSegment.segmentCount - 1) {
                mainSegment.lastSegmentTargetHeight
            } else {
                mainSegment.segmentTargetHeight
            }
        }
        imageView.setImageDrawable(null)
        val path = mainSegment.path
        if (path == null) {
            if (!mainSegment.downloading) {
                mainSegment.downloading = true
                requestManager.downloadOnly().load(mainSegment.url)
                    .listener(ImageLoadListener(mainSegment, this, segment, position, mainPosition))
                    .submit()
            }
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            ImageSegmentLoader(mainSegment, segment, this@ArticleAdapter, position, holder.getView(R.id.iv_article_img_segment), item.articleContentBean, mainPosition).execute()
        }
    }

    private fun bindVideo(holder: BaseViewHolder, item: ArticleContentLayoutBean) {
        val video = item.articleContentBean.video ?: return
        val cover = holder.getView<ImageView>(R.id.iv_video_cover)
        cover.isVisible = true
        holder.getView<StyledPlayerView>(R.id.player_view).player = null
        val width = video.width ?: -1
        val height = video.height ?: -1
        if (width > 0 && height > 0) setVideoLayout(width, height, holder)
        requestManager.asBitmap().load(video.cover).into(BitmapTargetView(this, holder, cover))
        holder.getView<View>(R.id.iv_video_play).setOnClickListener(LikeClickListener(this, item, holder))
        holder.getView<View>(R.id.iv_video_mute).setOnClickListener(ArticleLikeToggleListener(holder, this))
    }

    /** Sizes the video row to the video's aspect ratio at the screen width. */
    fun setVideoLayout(width: Int, height: Int, holder: BaseViewHolder) {
        if (width <= 0 || height <= 0) return
        val container = holder.getView<ViewGroup>(R.id.fl_video)
        val viewWidth = context.resources.displayMetrics.widthPixels
        container.layoutParams = container.layoutParams.apply {
            this.height = (viewWidth.toFloat() * height / width).toInt()
        }
    }

    /**
     * Plays the row's video, pausing the one that played before. [updateUp] is false when the
     * user pressed play.
     */
    fun playVideo(item: ArticleContentLayoutBean, holder: BaseViewHolder, updateUp: Boolean) {
        val url = item.articleContentBean.video?.url ?: return
        val previous = currentVideoHolder
        if (previous != null && previous !== holder) pauseVideo(previous)
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(ArticlePlayerEventListener(this))
            player = it
        }
        holder.getView<StyledPlayerView>(R.id.player_view).player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        holder.getView<View>(R.id.iv_video_cover).isVisible = false
        holder.getView<View>(R.id.iv_video_play).isVisible = false
        currentVideoHolder = holder
    }

    fun pauseVideo(holder: BaseViewHolder) {
        player?.pause()
        holder.getView<View>(R.id.iv_video_play).isVisible = true
    }

    fun setVideoMuted(holder: BaseViewHolder, isMuted: Boolean) {
        holder.getView<View>(R.id.iv_video_mute).isSelected = isMuted
        player?.volume = if (isMuted) 0f else 1f
    }

    /** Stops and frees the player; the page calls this when its view goes away. */
    fun releaseVideo() {
        player?.release()
        player = null
        currentVideoHolder = null
    }
}
