/*
 * Toggles the like on the detail being viewed: it updates the count and like flag in the view
 * model's detail data, switches the icon, animation and text color, logs the click, then sends the
 * like request. Taps without a view, during the animation, or before detail data is loaded are
 * ignored.
 */
package app.ugc.detail

import kotlinx.coroutines.semaphore.CommentUiHelper

import android.view.View
import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.VibrateUtils

class LikeClickRef(private val receiver: UgcDetailFragmentV2) : (View) -> Unit {
    override operator fun invoke(view: View) {
        if (!receiver.hasView() || receiver.binding.lavLikeCount.isAnimating) {
            return
        }
        val detailInfo = receiver.viewModel.detailData.value ?: return
        // Animation progress must agree with likeIt: below half and not liked means like, above
        // half and liked means unlike; any other mix returns with no change.
        if (receiver.binding.lavLikeCount.progress < 0.5f && !detailInfo.likeIt) {
            detailInfo.loveQuantity += 1
            detailInfo.likeIt = true
            receiver.binding.tvLikeCount.setTextColorRes(R.color.color_FF7210)
            receiver.binding.ivLikeCount.setVisibleOrInvisible(true)
            receiver.binding.lavLikeCount.setVisibilityAnimatedPartial()
            receiver.binding.lavLikeCount.playAnimation()
            VibrateUtils.vibrate2()
        } else if (receiver.binding.lavLikeCount.progress > 0.5f && detailInfo.likeIt) {
            val s = detailInfo.loveQuantity - 1
            // The count is clamped so it never goes below zero.
            detailInfo.loveQuantity = if (s < 0) 0L else s
            detailInfo.likeIt = false
            receiver.binding.tvLikeCount.setTextColorRes(R.color.black_40)
            receiver.binding.ivLikeCount.setVisibilityAnimatedPartial()
            receiver.binding.lavLikeCount.gone(true)
            receiver.binding.lavLikeCount.progress = 0f
        } else {
            return
        }
        receiver.binding.tvLikeCount.text = CommentUiHelper.formatCount(detailInfo.loveQuantity, null)
        // type is read from the already updated flag: 2 after a like, 1 after an unlike.
        EventTracker.trackWithPairs(
            EventCatalog.ugcDetailLikeClick,
            *arrayOf(
                Pair("ugcid", receiver.getUgcId()),
                Pair("parentid", receiver.getParentId()),
                Pair("type", if (detailInfo.likeIt) 2L else 1L)
            )
        )
        receiver.viewModel.ugcLikeCall()
    }
}
