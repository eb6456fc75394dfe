/*
 * Applies each animated offset step to the comment list and fades the cover view. The step is the
 * difference from the previous value held in the shared prevOffset ref, which is updated after
 * every handled frame. While the list is translated upward, the step first reduces that
 * translation. Once the translation would pass zero, it is reset and the overshoot is scrolled
 * instead.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import kotlin.jvm.internal.Ref

/** * 滚动偏移动画监听器
 */
    class ScrollAnimatorListener(val fragment: UgcDetailFragmentV2,
                                 val prevOffset: Ref.IntRef,
                                 val maxOffset: Int) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fragment = fragment
            // Frames are skipped once the fragment has no view, and prevOffset is not updated for
            // them.
            if (fragment.hasView()) {
                val value = animation.animatedValue as Int
                val diff = value - prevOffset.element
                if (fragment.binding.rvComment.translationY < 0f) {
                    val nextOffset = fragment.binding.rvComment.translationY + diff
                    if (nextOffset > 0f) {
                        fragment.binding.rvComment.translationY = 0f
                        // The scroll direction follows the sign of scrollOffset, as in the
                        // untranslated branch below.
                        fragment.binding.rvComment.scrollBy(0, if (fragment.scrollOffset >= 0) -nextOffset.toInt() else nextOffset.toInt())
                    } else {
                        fragment.binding.rvComment.translationY = nextOffset
                    }
                } else {
                    fragment.binding.rvComment.scrollBy(0, if (fragment.scrollOffset >= 0) -diff else diff)
                }
                prevOffset.element = value
                // Alpha falls from 0.7 at value 0 to 0 at maxOffset; with maxOffset 200 and value
                // 100 it is 0.35.
                fragment.binding.vCover.alpha = (0.7f * (maxOffset - value.toFloat())) / maxOffset.toFloat()
            }
        }
    }
