/*
 * Drives the hang-collapse animation frame by frame from an animated Int. Up to hangOffset it
 * translates the anchor and the list upward together. Past that point it collapses the hang view
 * once and can scroll the list by each frame's step. The collapsed flag and previous value are
 * Refs, so they persist across frames and are shared with whoever created the listener.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlin.jvm.internal.Ref

class HangAnimatorUpdateListener(
    private val fragment: UgcDetailFragmentV2,
    private val hangOffset: Int,
    private val collapsed: Ref.BooleanRef,
    private val translateHang: Boolean,
    private val scrollWithList: Boolean,
    private val prev: Ref.IntRef,
    private val scrollDown: Boolean,
    private val maxAlpha: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        with(fragment) {
            if (hasView()) {
                val currentValue = value.animatedValue as Int
                // Example: hangOffset 120 and value 80 moves both views up by 80px.
                if (currentValue < hangOffset) {
                    val translationY = -currentValue.toFloat()
                    binding.anchorLayout.translationY = translationY
                    binding.scrollContainer.translationY = translationY
                } else {
                    // collapsed guards the one-time steps, so the pin and the hide run only on the
                    // first frame at or past hangOffset.
                    if (!collapsed.element) {
                        if (translateHang) {
                            val translationY = -hangOffset.toFloat()
                            binding.anchorLayout.translationY = translationY
                            binding.scrollContainer.translationY = translationY
                        }
                        binding.flHang.setVisibilityAnimatedPartial(
                            false,
                            3
                        )
                        collapsed.element = true
                    }
                    // Scroll distance is this frame's value minus the last one, and scrollOffset
                    // keeps the net list scroll so it can be undone later.
                    if (scrollWithList) {
                        val diff = currentValue - prev.element
                        val items = binding.scrollContainer
                        if (scrollDown) {
                            items.scrollBy(0, diff)
                            scrollOffset += diff
                        } else {
                            items.scrollBy(0, -diff)
                            scrollOffset -= diff
                        }
                    }
                    // prev advances only in this branch, so the first step measures from prev's
                    // starting value.
                    prev.element = currentValue
                }
                // Dims the cover in step with the value, e.g. maxAlpha 200 and value 100 give
                // alpha 0.35, reaching 0.7 at maxAlpha.
                binding.vCover.alpha = currentValue * 0.7f / maxAlpha
            }
        }
    }
}
