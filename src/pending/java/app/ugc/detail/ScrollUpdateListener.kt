/*
 * Turns an Int animator into scrolling: each frame scrolls the recycler view by the change since
 * the last frame. Example: with a last value of 100 and a new value of 130, it scrolls by 30.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

class ScrollUpdateListener(private val fragment: UgcCommentDetailDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val delta = value - fragment.lastScrollValue
        fragment.binding.recyclerView.scrollBy(0, delta)
        fragment.lastScrollValue = value
    }
}
