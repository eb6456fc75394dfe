/*
 * Undoes the hang collapse frame by frame, moving the list and anchor back down by each step of
 * the animated value. Any list scroll left in the fragment's scrollOffset is unwound first.
 * Overshoot past zero turns into translation, so scroll and translation together track the
 * animation. prev is a shared Ref that carries the last value between frames.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.gone
import kotlin.jvm.internal.Ref

class ScrollAnimatorUpdateListener(
    private val fragment: UgcDetailFragmentV2,
    private val prev: Ref.IntRef,
    private val alphaRange: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        with(fragment) {
            if (hasView()) {
                val currentValue = value.animatedValue as Int
                // Delta is this frame's step, measured from the previous frame's value.
                val delta = currentValue - prev.element

                when {
                    // With pending list scroll, the container moves alone until it reaches the
                    // anchor's translation; only then is the scroll undone.
                    scrollOffset != 0 -> {
                        val totalTranslation = binding.scrollContainer.translationY + delta
                        // True when this step would carry the container level with or past the
                        // anchor.
                        if (totalTranslation >= binding.anchorLayout.translationY) {
                            // On the frame the container first reaches the anchor it snaps to it,
                            // and only the part of the step beyond the anchor is used for
                            // scrolling.
                            val consumed =
                                if (binding.scrollContainer.translationY != binding.anchorLayout.translationY) {
                                    binding.scrollContainer.translationY = binding.anchorLayout.translationY
                                    (totalTranslation - binding.scrollContainer.translationY).toInt()
                                } else delta

                            if (scrollOffset > 0) {
                                val newOffset = scrollOffset - delta
                                // Example: scrollOffset 30 and delta 50 give -20, so the list
                                // scrolls back 30 and both views move down 20.
                                if (newOffset < 0) {
                                    // Scroll back the remaining offset and move the overshoot into translation
                                    binding.scrollContainer.scrollBy(0, -scrollOffset)
                                    val correction = newOffset.toFloat()
                                    binding.anchorLayout.translationY -= correction
                                    binding.scrollContainer.translationY -= correction
                                    scrollOffset = 0
                                } else {
                                    binding.scrollContainer.scrollBy(0, -consumed)
                                    scrollOffset = newOffset
                                }
                            } else {
                                // Mirror case for a negative offset: scrollOffset -30 and delta 50
                                // give 20, so the list scrolls 30 and both views move down 20.
                                val newOffset = scrollOffset + delta
                                if (newOffset > 0) {
                                    binding.scrollContainer.scrollBy(0, -scrollOffset)
                                    val correction = newOffset.toFloat()
                                    binding.anchorLayout.translationY += correction
                                    binding.scrollContainer.translationY += correction
                                    scrollOffset = 0
                                } else {
                                    binding.scrollContainer.scrollBy(0, consumed)
                                    scrollOffset = newOffset
                                }
                            }
                        } else {
                            // Still short of the anchor, the step is counted against scrollOffset
                            // while only the container's translation moves.
                            if (scrollOffset > 0) {
                                scrollOffset -= delta
                            } else {
                                scrollOffset += delta
                            }
                            binding.scrollContainer.translationY = totalTranslation
                        }
                    }

                    else -> {
                        // With no scroll to undo, both views move together by the step.
                        binding.anchorLayout.translationY += delta.toFloat()
                        binding.scrollContainer.translationY += delta.toFloat()
                    }
                }

                // The hang view is hidden on every frame it is still showing.
                if (fragment.isHangVisible()) {
                    binding.flHang.gone(true)
                }
                prev.element = currentValue

                // Cover fades out as the value rises, e.g. alphaRange 100 gives 0.7 at 0 and 0 at
                // 100. A zero range gives 0 and avoids dividing by zero.
                binding.vCover.alpha = if (alphaRange != 0) (alphaRange - currentValue) * 0.7f / alphaRange else 0f
            }
        }
    }
}
