/*
 * Binds one subscribe feed card's post into a VideoCommentItemBinding: the author row, relative
 * time, a description with an optional essence badge, either a video block or a horizontal image
 * strip, and comment and like counts. When a video's dimensions are missing, VideoCoverTarget uses
 * the public glide field and calls back into bindVideo once the frame bitmap arrives. Image strips
 * get a SubscribeImageAdapter built with the same screenWidth. Taps on the author row and on
 * images go through the optional listener; while it is null they do nothing.
 */
package dl

import com.meta.box.util.extension.dp

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseBindingAdapter2
import app.util2.VideoPlayerManager
import app.util6.SpannableHelper
import app.util6.TimeFormatter
import app.viewbinding.VideoCommentItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.community.LabelInfo
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setSize
import java.util.Date

class SubscribeFeedCardAdapter(
    binding: VideoCommentItemBinding,
    val context: Context,
    val glide: RequestManager,
    private val screenWidth: Int
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, VideoCommentItemBinding>(binding) {

    private val orangeColor by lazy {
        Color.parseColor("#FF7210")
    }

    private val grayColor by lazy {
        Color.parseColor("#999999")
    }
    /**
     * Upper bound for video width, two thirds of the screen; a 1080 px screen gives 720.
     */
    val videoMaxWidth = (screenWidth * 2f / 3f).toInt()
    private val videoMinHeight = 175.dp
    /**
     * Screen width less 32 dp, passed to the size calculator as the content width.
     */
    private val contentWidth = screenWidth - 32.dp

    /**
     * SpacingItemDecoration puts this on both sides of each boundary between images, so adjacent
     * images sit twice this far apart.
     */
    private val itemSpacing = 2.dp

    var listener: Callback2? = null

    override fun bindItem(binding: VideoCommentItemBinding, item: SubscribeDetailCardInfo) = with(binding) {

        // Nothing is bound when the card carries no post.
        val postDetail = item.postDetail ?: return@with

        // Author fields come from userInfo when present, otherwise from the flat uportrait and
        // uname fields; the uid always comes from postDetail.
        val userInfo = postDetail.userInfo
        if (userInfo == null) {
            val uid = postDetail.uid
            val uportrait = postDetail.uportrait
            val uname = postDetail.uname
            bindUser(uid, uportrait, uname, postDetail.labelInfo, postDetail.prireNixId, this)
        } else {
            val uid = postDetail.uid
            bindUser(uid, userInfo.lowPortraitUrl, userInfo.nickname, postDetail.labelInfo, postDetail.prireNixId, this)
        }


        // Date treats createTime as epoch milliseconds.
        tvTime.tvPostPost.text = TimeFormatter.formatRelativeDate(context, Date(postDetail.createTime))
        // The dot and the new marker beside the time are always hidden on this card.
        tvTime.tvPostPostDot1.isVisible = false
        tvTime.tvPostPostNew.isVisible = false

        val textDesc = AnalyzeTortaNoHelper.buildPostShowingContent(postDetail).first
        var desc: CharSequence? = textDesc

        val isEssence = postDetail.essence

        description.apply {
            // Shown when there is text or the post is essence. An essence post gets the badge
            // image first; the text and the dp_16 dimension span follow only when text exists,
            // otherwise the badge stands alone.
            isVisible = !textDesc.isNullOrEmpty() || isEssence
            if (isEssence) {
                desc = SpannableHelper().apply {
                    appendImage(R.drawable.drawable_essence, this@SubscribeFeedCardAdapter.context)
                    if (!textDesc.isNullOrEmpty()) {
                        appendText(textDesc)
                        appendDimenSize(R.dimen.dp_16, this@SubscribeFeedCardAdapter.context)
                    }
                }.builder
            }
            text = desc
        }

        // A video bean takes precedence: the image strip is hidden whenever one exists.
        val videoBean = AnalyzeTortaNoHelper.getVideoBean(postDetail)
        val hasVideo = videoBean != null

        if (hasVideo) {
            cardPic.isVisible = false
            // The video container shows only for a non-empty URL; otherwise both media areas stay
            // hidden.
            rlParentVideo.isVisible = videoBean!!.url.isNullOrEmpty().not()
            if (videoBean.url.isNullOrEmpty().not()) {
                val videoWidth = videoBean.width
                val videoHeight = videoBean.height
                // Known dimensions size the container at once and load the cover. Without them the
                // video URL is loaded as a bitmap, and VideoCoverTarget sizes the container from
                // that bitmap.
                if (videoWidth > 0 && videoHeight > 0) {
                    bindVideo(videoWidth, videoHeight, this)
                    glide.load(videoBean.cover)
                        .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(8.dp))
                        .placeholder(R.color.color_EEEEEF)
                        .into(ivVideoCover)
                } else {
                    glide.asBitmap().load(videoBean.url)
                        .into(VideoCoverTarget(this@SubscribeFeedCardAdapter, this))
                }
            }
        } else {
            rlParentVideo.isVisible = false
            val images = AnalyzeTortaNoHelper.getImageList(postDetail)
            cardPic.isVisible = !images.isNullOrEmpty()

            if (!images.isNullOrEmpty()) {
                // The holder is reused across bindings, so the decoration is added only once;
                // adding it on every bind would stack the offsets.
                if (rvPic.itemDecorationCount == 0) {
                    rvPic.addItemDecoration(SpacingItemDecoration(itemSpacing))
                }
                // The default strip height equals one SubscribeImageAdapter column, which uses the
                // same screenWidth less 32 dp divided by 3.
                var imageHeight = (screenWidth - 32.dp) / 3
                // A lone image with known dimensions uses the height computeSize gives for the
                // full screen width; 800×600 on a 1080 px screen gives width 720 and height 540.
                if (images.size <= 1) {
                    val firstImage = images.firstOrNull { it.width > 0 && it.height > 0 }
                    firstImage?.let {
                        val (_, scaleHeight) = SubscribeImageAdapter.ImageSizeUtil.computeSize(firstImage.width, firstImage.height, screenWidth)
                        imageHeight = scaleHeight
                    }
                }
                rvPic.setHeight(imageHeight)
                // The layout manager and adapter are rebuilt on every bind, and a tap on any image
                // opens the whole post.
                rvPic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvPic.adapter = SubscribeImageAdapter(glide, screenWidth, images).apply {
                    setDebouncedItemClick { _, _, _ ->
                        listener?.onPostClick(postDetail)
                    }
                }
            }
        }

        // A count of zero or less shows the label string instead of a number; the like count below
        // follows the same rule.
        val commentText = if (postDetail.commentCount > 0)
            CommentUiHelper.formatCount(postDetail.commentCount, null)
        else context.getString(R.string.comm_home_page_comment)
        tvComment.text = commentText

        val likeText = if (postDetail.likeCount > 0) CommentUiHelper.formatCount(postDetail.likeCount, null)
        else context.getString(R.string.article_like)
        tvLike.text = likeText
        // evalutestatus 1 marks a liked post, with the selected icon and orange text; any other
        // value gives the plain icon in gray.
        evaluteLike.setImageResource(if (postDetail.evalutestatus == 1) R.drawable.like_select_icon else R.drawable.icon_article_like)
        tvLike.setTextColor(if (postDetail.evalutestatus == 1) orangeColor else grayColor)

    }


    fun bindUser(
        uid: String?,
        portrait: String?,
        name: String?,
        labelInfo: LabelInfo?,
        prireNixId: String?,
        binding: VideoCommentItemBinding
    ) {
        glide.load(portrait).placeholder(R.drawable.placeholder_corner_360).circleCrop().into(binding.cImageView)
        binding.tvUname.text = name

        // The label shows only when canShow returns true, so a null labelInfo hides it; setLabel
        // is still called while it is hidden.
        val isShow = labelInfo?.canShow(prireNixId) == true

        binding.circleHonorLabel.isVisible = isShow
        binding.circleHonorLabel.setLabel(glide, labelInfo)

        // A missing uid reaches the listener as an empty string.
        binding.rlUser.setClickListener {
            listener?.onUserClick(uid ?: "")
        }
    }


    /**
     * Sizes rlParentVideo from the source dimensions using the 175 dp minimum height, the content
     * width and the two-thirds-screen maximum width; VideoCoverTarget also calls this once the
     * frame loads.
     */
    fun bindVideo(videoWidth: Int, videoHeight: Int, binding: VideoCommentItemBinding) {
        val size = VideoPlayerManager.SizeCalculator.computeSize(videoWidth, videoHeight, videoMinHeight, contentWidth, videoMaxWidth)
        val width = size.first
        val height = size.second
        binding.rlParentVideo.setSize(width, height)
    }

    /**
     * onPostClick comes from image taps in the strip, and onUserClick comes from the author row.
     */
    interface Callback2 {
        fun onPostClick(postDetail: CircleArticleFeedInfo)
        fun onUserClick(uid: String)
    }

    /**
     * Horizontal offsets for the image strip; the vertical offsets are always zero.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // An adapter that is not attached counts as zero items, which gives no offsets.
            val itemCount = parent.adapter?.itemCount ?: 0

            val isFirst = position == 0
            val isLast = position == itemCount - 1

            outRect.top = 0
            outRect.bottom = 0

            // no horizontal spacing for an empty list or a single item
            if (itemCount <= 0 || (isFirst && isLast)) {
                outRect.left = 0
                outRect.right = 0
            } else if (isFirst) {
                outRect.right = spacing
                outRect.left = 0
            } else if (isLast) {
                outRect.right = 0
                outRect.left = spacing
            } else {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
