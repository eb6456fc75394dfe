/*
 * Stateless view helpers for article items. replaceGifEmojis parses emoji codes from a text,
 * removes the codes whose cached info points to a GIF, shows those GIFs in a horizontal list and
 * returns what text remains. updateLikeButton sets a like button's animation view, icon, text
 * colour and count text. The animation flag decides the selected or unselected look, and the liked
 * flag only decides how the animation view is shown.
 */
package app.ui.helper

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.semaphore.CommentUiHelper
import logging.Logger2
import app.ui.click2.EmojiCache
import app.util5.SharedGsonHolder
import app.util6.VibrateUtils
import com.airbnb.lottie.LottieAnimationView
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.meta.box.R
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import emoji2.EmojiCommentAdapter

object ArticleViewHelper {

    fun replaceGifEmojis(recyclerView: RecyclerView, content: String) : String {
        // The horizontal layout manager is set on every call, including calls that end with the
        // list hidden.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        var content = content
        // Text without ']' is not parsed; the list is hidden and the text is returned unchanged.
        if (content.contains("]")) {
            val commentList = EmojiCache.parseEmojis(content)
            Logger2.log("commentList_list  %s   ", SharedGsonHolder.gson.toJson(commentList))
            if (commentList.isNotEmpty()) {
                recyclerView.setVisibilityAnimatedPartial()

                val gifEmojiInfoList = ArrayList<GifEmojiInfo>()
                // Each parsed code whose cached info has a path containing ".gif" is collected,
                // and every occurrence of it is removed from the text. For example, "a[x]b" with
                // [x] mapped to a GIF path returns "ab"; codes without a GIF path stay in the
                // text.
                commentList.map {
                    val gifEmojiInfo = EmojiCache.codeMap[it]
                    if (gifEmojiInfo?.path?.contains(".gif") == true) {
                        gifEmojiInfoList.add(gifEmojiInfo as GifEmojiInfo)
                        content = content.replace(it, "")
                        Logger2.log("commentList_replace  %s  %s  ", it, content)
                    }
                }
                // The list stays visible only if at least one GIF code was found; otherwise it is
                // hidden again.
                if (gifEmojiInfoList.isNotEmpty()) {
                    val emotionsAdapter = EmojiCommentAdapter().apply {
                        setList(gifEmojiInfoList)
                    }
                    recyclerView.adapter = emotionsAdapter
                } else {
                    recyclerView.gone(true)
                }
            } else {
                recyclerView.gone(true)
            }

        } else {
            recyclerView.gone(true)
        }
        return content
    }

    /**
     * With animationEnabled true, the selected icon and colour are applied whatever liked is. With
     * it false, the animation is reset and the unselected look is applied.
     */
    fun updateLikeButton(context: Context, lavLikeCount: LottieAnimationView, ivLikeCount: ImageView, tvLikeCount: TextView, likeCount: Long, liked: Boolean, animationEnabled: Boolean) {
        if (animationEnabled) {
            if (liked) {
                // A call made while the animation is running returns here, leaving the icon,
                // colour and count text as they are.
                if (lavLikeCount.isAnimating) {
                    return
                }
                // Below half progress, the view is shown, the animation plays and the device vibrates. From
                // half onward only the icon and colour change.
                if (lavLikeCount.progress < 0.5f) {
                    ivLikeCount.setVisibleOrInvisible(true)
                    lavLikeCount.setVisibilityAnimatedPartial()
                    lavLikeCount.playAnimation()
                    VibrateUtils.vibrate2()
                }
            } else {
                // Enabled but not liked: the animation view is shown at its last frame without
                // playing.
                lavLikeCount.setVisibilityAnimatedPartial()
                lavLikeCount.progress = 1.0f
                ivLikeCount.setVisibleOrInvisible(true)
            }
            tvLikeCount.setTextColorRes(R.color.color_ff5000)
            ivLikeCount.setImageResource(R.drawable.like_select_icon)
        } else {
            // The animation is cancelled and rewound to frame 0, so a later liked call starts
            // below half progress and plays again.
            lavLikeCount.cancelAnimation()
            lavLikeCount.progress = 0.0f
            lavLikeCount.gone(true)
            ivLikeCount.setImageResource(R.drawable.icon_article_like)
            ivLikeCount.setVisibilityAnimatedPartial()
            tvLikeCount.setTextColorRes(R.color.text_dark_3)
        }

        // A count of zero or less shows no text; positive counts are formatted by
        // CommentUiHelper.formatCount.
        if (likeCount <= 0) {
            tvLikeCount.text = ""
        } else {
            tvLikeCount.text = CommentUiHelper.formatCount(likeCount, null)
        }

    }

}
