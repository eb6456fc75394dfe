/*
 * Binds each circle feed article to one list row: the author, the post or reply time, a
 * description with an optional essence badge, then either a video player or a horizontal strip of
 * images, and the like and comment counts. A full bind runs through convert(holder, item), which
 * calls the bind helpers in turn. Later changes come from DiffCallback as lists of string tokens,
 * and the payload overload of convert turns them into partial updates of the like and comment
 * views. The image sizes derived from width, the displayType flag and the single itemDecoration
 * are shared by every row.
 */
package app.circle.feed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.community.LabelInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.setDebouncedItemClick
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util2.VideoPlayerManager
import com.meta.box.util.extension.setSize
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ItemTortaNoBinding
import app.util6.SpannableHelper
import app.util6.TimeFormatter
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.Date

open class TortaNoAdapter(
    private val requestManager: com.bumptech.glide.RequestManager,
    private val width: Int,
    var displayType: Int,
    private val onItemClickListener:kotlin.Function2<kotlin.Int, com.meta.box.data.model.community.CircleArticleFeedInfo, kotlin.Unit>,
    private val onCommentClickListener:kotlin.Function3<
            kotlin.Int, com.meta.box.data.model.community.CircleArticleFeedInfo.TopComment, com.meta.box.data.model.community.CircleArticleFeedInfo, kotlin.Unit>,
    private val onPlayVideoListener: () -> Unit,
    private val onAddVideoListener: (String, String) -> Unit,
) : BaseDifferAdapter<CircleArticleFeedInfo, ViewBinding>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        /**
         * One callback instance is shared by every adapter instance, since it keeps no state.
         */
        private val DIFF_CALLBACK = DiffCallback()
    }

    private val highlightColor by lazy { Color.parseColor("#FF7210") }
    private val normalColor by lazy { Color.parseColor("#999999") }

    /**
     * imageWidth is the row width less 32dp, and imageHeight is two thirds of the row width, so a
     * width of 1080 gives 720. Both go to the video size calculation together with coverHeight.
     */
    private val imageWidth = width - kotlin.jvm.internal.AppHelpers.dpToPx(32)
    private val imageHeight =  (width * 2f / 3f).toInt()
    private val coverHeight = kotlin.jvm.internal.AppHelpers.dpToPx(175)
    private val itemSpacing = kotlin.jvm.internal.AppHelpers.dpToPx(2)

    /**
     * Spaces the images in a row's horizontal strip. With three images the first gets 2dp on its
     * right, the middle gets 2dp on both sides and the last gets 2dp on its left, so each gap
     * between neighbours is 4dp.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            val isFirst = position == 0
            val isLast = position == itemCount - 1

            outRect.top = 0
            outRect.bottom = 0

            // An empty strip, or one holding a single image, gets no horizontal offset at all.
            if (itemCount <= 0 || isFirst && isLast) {
                outRect.left = 0
                outRect.right = 0
                return
            }

            if (isFirst) {
                outRect.right = itemSpacing
                outRect.left = 0
            } else if (isLast) {
                outRect.right = 0
                outRect.left = itemSpacing
            } else {
                outRect.right = itemSpacing
                outRect.left = itemSpacing
            }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemTortaNoBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_circle_feed, parent, false))
    }

    /**
     * A count of zero or below shows the plain comment label instead of a number.
     */
    fun bindCommentCount(view: TextView, commentCount: Long) {
        val defaultText = context.getString(R.string.comm_home_page_comment)
        view.text = if (commentCount > 0L) {
            CommentUiHelper.formatCount(commentCount, null)
        } else {
            defaultText
        }
    }

    /**
     * An evalutestatus of exactly 1 selects the liked icon and the orange text colour. Any other
     * value shows the normal icon and grey text. A like count of zero or below shows the plain
     * like label.
     */
    fun bindLikeState(info: CircleArticleFeedInfo, binding: ItemTortaNoBinding) {
        val likeCount = info.likeCount
        val defaultText = context.getString(R.string.article_like)
        val likeCountText = if (likeCount > 0L) {
            CommentUiHelper.formatCount(likeCount, null)
        } else {
            defaultText
        }

        binding.tvLike.text = likeCountText

        val likeDrawable = if (info.evalutestatus == 1) {
            R.drawable.like_select_icon
        } else {
            R.drawable.icon_article_like
        }

        binding.evaluteLike.setImageResource(likeDrawable)
        binding.tvLike.setTextColor(
            if (info.evalutestatus == 1) {
                highlightColor
            } else {
                normalColor
            }
        )
    }

    /**
     * The "reply at" text is used only when displayType is 2 and the item has a positive
     * replyTime. Otherwise the creation time is shown. The dot and "new" markers are hidden in
     * both cases.
     */
    open fun bindPostTime(item: CircleArticleFeedInfo, binding: ItemTortaNoBinding) {
        with(binding.timeInfo) {
            if (displayType == 2 && item.replyTime > 0) {
                val stamp = context.getString(
                    R.string.reply_at_time,
                    TimeFormatter.formatRelativeDate(
                        context,
                        Date(item.replyTime)
                    )
                )
                tvPostPost.text = stamp
            } else {
                tvPostPost.text = TimeFormatter.formatRelativeDate(
                    context,
                    Date(item.createTime)
                )
            }

            tvPostPostDot1.visibility = View.GONE
            tvPostPostNew.visibility = View.GONE
        }
    }

    /**
     * Loads the avatar as a circle with a placeholder. The honour label is visible only when
     * labelInfo is non-null and canShow returns true for this circle, but it is bound with
     * labelInfo even when hidden.
     */
    fun bindAuthor(
        portrait: String?,
        name: String?,
        labelInfo: LabelInfo?,
        circleId: String?,
        binding: ItemTortaNoBinding
    ) {
        requestManager.load(portrait)
            .placeholder(R.drawable.placeholder_corner_360)
            .circleCrop()
            .into(binding.avatarImage)

        binding.userNameText.text = name
        binding.circleHonorLabel.isVisible = labelInfo?.canShow(circleId) == true
        binding.circleHonorLabel.bind(requestManager, labelInfo)
    }

    /**
     * The pair from computeSize is applied as the player's width (first) and height (second).
     */
    fun applyVideoSize(width: Int, height: Int, binding: ItemTortaNoBinding) {
        val size = VideoPlayerManager.SizeCalculator.computeSize(
            width,
            height,
            coverHeight,
            imageWidth,
            imageHeight
        )
        binding.pageListView.setSize(
            size.first,
            size.second
        )
    }

    /**
     * Builds the whole row. When userInfo is present its portrait and nickname take priority over
     * the item's own uportrait and uname.
     */
    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: CircleArticleFeedInfo) {
        val binding = holder.binding as ItemTortaNoBinding
        val userInfo = item.userInfo
        if (userInfo == null) {
            bindAuthor(item.uportrait, item.uname, item.labelInfo, item.prireNixId, binding)
        } else {
            bindAuthor(userInfo.lowPortraitUrl, userInfo.nickname, item.labelInfo, item.prireNixId, binding)
        }

        // Rows are recycled, so the video and image areas start hidden and only the branch below
        // that has content shows one again.
        binding.pageListView.isVisible = false
        binding.cardPic.isGone = true

        // 处理时间显示
        bindPostTime(item, binding)

        // 描述
        val show = AnalyzeTortaNoHelper.buildPostShowingContent(item).first

        var description: CharSequence? = show
        val essence = item.essence
        // The description stays visible when the text is empty as long as the item is essence,
        // because the badge image alone fills it.
        binding.description.isVisible = !show.isNullOrEmpty() || essence

        // For essence items the badge image comes first. Text, if any, follows it, and then a
        // dp_16 dimension span is added.
        if (essence) {
            val spannable = SpannableHelper().apply {
                appendImage(R.drawable.drawable_essence, context)
            }
            if (show.isNullOrEmpty()) {
                description = spannable.builder
            } else {
                description = spannable.apply {
                    appendText(show)
                    appendDimenSize(R.dimen.dp_16, context)
                }.builder
            }
        }

        binding.description.text = description

        // A video bean takes priority: the image list is read only when there is no bean. A bean
        // with an empty url leaves both the video and image areas hidden.
        val bean = AnalyzeTortaNoHelper.getVideoBean(item)
        if (bean != null) {
            val url = bean.url
            binding.pageListView.isVisible = !url.isNullOrEmpty()
            if (!url.isNullOrEmpty()) {
                // 有视频
                onAddVideoListener.invoke(item.resId ?: "", url)

                val vWidth = bean.width
                val vHeight = bean.height
                // When the bean gives no usable size, Glide loads the video url as a bitmap into
                // CircleCoverTarget, which receives this adapter and the binding.
                if (vWidth > 0 && vHeight > 0) {
                    applyVideoSize(vWidth, vHeight, binding)
                    binding.pageListView.setCover(bean.cover)
                } else {
                    requestManager.asBitmap()
                        .load(url)
                        .into(CircleCoverTarget(this, binding))
                }
                // Runs on every bind that has a video url, after the player has been set up.
                onPlayVideoListener.invoke()
            }
        } else {
            val images = AnalyzeTortaNoHelper.getImageList(item)
            val hasImages = !images.isNullOrEmpty()
            binding.cardPic.isVisible = hasImages

            // The recycled strip drops its old adapter and decoration first, so the same
            // decoration is never added twice to one RecyclerView.
            binding.picRecycler.adapter = null
            binding.picRecycler.removeItemDecoration(itemDecoration)

            if (hasImages) {
                if (binding.picRecycler.itemDecorationCount == 0) {
                    binding.picRecycler.addItemDecoration(itemDecoration)
                }

                val adapter = TortaNoImageAdapter(requestManager, width, images)
                // A tap on any image reports the feed item and its current position in this
                // adapter, not the index of the image.
                adapter.setDebouncedItemClick { _, _, _ ->
                    onItemClickListener.invoke(getItemPosition(item), item)
                }
                binding.picRecycler.adapter = adapter
            }
        }

        // 点赞 评论
        bindCommentCount(binding.tvComment, item.commentCount)
        bindLikeState(item, binding)

        // The comment preview list is always hidden in this adapter, and its adapter is cleared.
        binding.rvComment.isGone = true
        binding.rvComment.adapter = null
    }

    /**
     * Applies the token list from DiffCallback.getChangePayload, reading only the first payload.
     * Tokens are handled in order, so the later of INCREASE or DECREASE wins. LIKE only records
     * the icon to animate, while COMMENT rebinds the count at once. For example, status 0 to 1
     * with likes 5 to 6 gives EVALUATE, INCREASE, LIKE: the like state is rebound and the icon
     * bounces. A status change with the count unchanged gives EVALUATE, DECREASE: the state is
     * rebound without animation.
     */
    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: CircleArticleFeedInfo, payloads: List<Any>) {
        val res = payloads[0]
        var condition = false
        var likeImage: View? = null
        var increase = false
        if (res is List<*>) {
            if (res.isNotEmpty()) {
                for (payload in res) {
                    if ("EVALUATE" == payload) {
                        condition = true
                    } else if ("INCREASE" == payload) {
                        increase = true
                    } else if ("DECREASE" == payload) {
                        increase = false
                    } else if ("LIKE" == payload) {
                        val binding = holder.binding as ItemTortaNoBinding
                        val view = binding.evaluteLike
                        likeImage = view
                    } else if ("COMMENT" == payload) {
                        val binding = holder.binding as ItemTortaNoBinding
                        val commentText = binding.tvComment
                        bindCommentCount(commentText, item.commentCount)
                    }
                }
            }
        }
        if (condition) {
            val binding = holder.binding as ItemTortaNoBinding
            bindLikeState(item, binding)
            if (increase && likeImage != null) {
                // The icon rises 20 pixels from its current offset in 100ms, then falls back over
                // 300ms with a bouncing finish.
                val animator = ObjectAnimator.ofFloat(likeImage, "translationY", likeImage.translationY, likeImage.translationY - 20)
                val bounceAnimator = ObjectAnimator.ofFloat(likeImage, "translationY", likeImage.translationY - 20, likeImage.translationY)
                animator.setDuration(100)
                bounceAnimator.setDuration(300)
                AnimatorSet().apply {
                    // after() makes the fall start only once the rise has ended.
                    play(bounceAnimator).after(animator)
                    bounceAnimator.setInterpolator(BounceInterpolator())
                    start()
                }
            }
        }
    }

    /**
     * Items match by resId. Since areContentsTheSame always returns false, every matched pair
     * counts as changed and getChangePayload is consulted.
     */
    private class DiffCallback : DiffUtil.ItemCallback<CircleArticleFeedInfo>() {
        override fun areItemsTheSame(
            oldItem: CircleArticleFeedInfo,
            newItem: CircleArticleFeedInfo
        ): Boolean = oldItem.resId == newItem.resId

        override fun areContentsTheSame(
            oldItem: CircleArticleFeedInfo,
            newItem: CircleArticleFeedInfo
        ): Boolean = false

        override fun getChangePayload(oldItem: CircleArticleFeedInfo, newItem: CircleArticleFeedInfo): Any? {
            val list = arrayListOf<Any?>()
            if (oldItem.evalutestatus != newItem.evalutestatus) {
                val evaluate = arrayListOf<Any?>()
                evaluate.add("EVALUATE")
                // INCREASE is sent only when the like count strictly grows. An equal or lower
                // count sends DECREASE. LIKE is added only when the count differs.
                val type = if (oldItem.likeCount < newItem.likeCount) "INCREASE" else "DECREASE"
                val like = if (oldItem.likeCount != newItem.likeCount) "LIKE" else null
                evaluate.add(type)
                if (like != null) {
                    evaluate.add(like)
                }
                list.addAll(evaluate)
            }

            if (oldItem.commentCount != newItem.commentCount) {
                list.add("COMMENT")
            }

            // When neither the like status nor the comment count changed, an empty list is
            // returned, and the payload convert then does nothing.
            return list
        }
    }
}
