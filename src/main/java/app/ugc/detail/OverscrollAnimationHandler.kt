/*
 * Settles the detail screen after an overscroll gesture, based on a boolean outcome. False hides
 * the footer and the hang view, then animates across the app bar offset plus the fragment's scroll
 * offset. True collapses the app bar and folds its translation into the content layout. It then
 * either resets state at once or animates the content back before scrolling the comments to the
 * given position. Each started animator is kept in fragment.pendingAnimator, and targetValue is
 * shared with that animator's update listener.
 */
package app.ugc.detail

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.gone
import kotlin.jvm.internal.Ref

class OverscrollAnimationHandler(
    private val position: Int,
    private val fragment: UgcDetailFragmentV2,
    private val manager: OverscrollLinearLayoutManager,
    private val clearListener: Boolean
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (clearListener) {
            // Detaching the listener stops further overscroll callbacks from being delivered
            // through this manager while the screen settles.
            manager.overscrollListener = null
        }
        val reverseAnimation = !value
        // shared with the update listener of the animator started below
        val targetValue = Ref.IntRef()
        if (reverseAnimation) {
            if (fragment.pendingScrollAnimation) {
                fragment.updateFooterVisibility(false, true)
            }
            if (fragment.isHangVisible()) {
                fragment.binding.flHang.gone(true)
            }
            val currentTranslation = Math.abs(fragment.binding.appBarLayout.translationY).toInt()
            val scrollOffset = Math.abs(fragment.scrollOffset)
            // Example: an app bar translated by -30 and a scroll offset of -50 give an animation
            // from 0 to 80 over 150 ms.
            val animationEnd = currentTranslation + scrollOffset
            val animator = ValueAnimator.ofInt(0, animationEnd).apply {
                duration = 150L
                addUpdateListener(ScrollAnimatorUpdateListener(fragment, targetValue, animationEnd))
                addListener(FragmentAnimatorListener(fragment))
            }
            animator.start()
            fragment.pendingAnimator = animator
        } else {
            fragment.binding.appBarLayout.setExpanded(false, false)
            // Shifts the app bar's offset onto the content: content at -40 and an app bar at -20
            // leave the content at -20, and then the bar resets to 0.
            fragment.binding.contentLayout.translationY = fragment.binding.contentLayout.translationY - fragment.binding.appBarLayout.translationY
            fragment.binding.appBarLayout.translationY = 0.0f
            fragment.binding.flHang.gone(true)
            val absTranslation = Math.abs(fragment.binding.contentLayout.translationY).toInt()
            // Truncating to Int means offsets under one pixel count as settled, so no animator is
            // started.
            if (absTranslation == 0) {
                fragment.pendingScrollAnimation = false
                fragment.canShowCover = true
                fragment.commentAdapter.loadMoreModule.isEnableLoadMore = true
                fragment.binding.vCover.gone(true)
                fragment.scrollCommentTo(position, offset = 0)
            } else {
                val animator = ValueAnimator.ofInt(0, absTranslation).apply {
                    duration = 150L
                    addUpdateListener(ScrollAnimatorListener(fragment, targetValue, absTranslation))
                    addListener(CoverRevealAnimatorListener(fragment, position))
                }
                animator.start()
                fragment.pendingAnimator = animator
            }
        }
    }
}
