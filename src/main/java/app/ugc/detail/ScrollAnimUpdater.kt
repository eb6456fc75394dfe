/*
 * Turns each animation frame into a step dy from the previous animated value, applies it first to
 * the content's negative translation, and then scrolls in a direction set by savedTranslationY.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import kotlin.jvm.internal.Ref

internal class ScrollAnimUpdater(
    private val prev: Ref.IntRef,
    private val fragment: UgcCommentDetailDialog
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val current = animator.animatedValue as Int
        val dy = current - prev.element
        val binding = fragment.binding
        // Use up the negative translation first, then scroll by whatever is left over
        if (binding.scrollContent.translationY < 0f) {
            val newTranslation = binding.scrollContent.translationY + dy
            // With translation -10 and dy 15 the new value is 5, so translation becomes 0 and the
            // leftover 5 is scrolled, by -5 when savedTranslationY is not negative and by 5
            // otherwise.
            if (newTranslation > 0f) {
                binding.scrollContent.translationY = 0f
                val remainingDy = if (fragment.savedTranslationY < 0) -newTranslation.toInt() else newTranslation.toInt()
                binding.scrollContent.scrollBy(0, -remainingDy)
            } else {
                binding.scrollContent.translationY = newTranslation
            }
        } else {
            val scrollDy = if (fragment.savedTranslationY < 0) dy else -dy
            binding.scrollContent.scrollBy(0, scrollDy)
        }
        // Storing the value makes the next frame's dy relative to this frame.
        prev.element = current
    }
}
