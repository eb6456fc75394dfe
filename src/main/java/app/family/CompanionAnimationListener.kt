/*
 * Shows the dialog's close button when the animation ends, placed above and to the right of the
 * companion view. Start, cancel and repeat do nothing, though Android also calls onAnimationEnd
 * after a cancel.
 */
package app.family

import android.animation.Animator
import android.view.View
import app.util.dpToPx

/**
 * 动画监听器：动画结束后显示关闭按钮
 */
class CompanionAnimationListener(
    private val fragment: ChildCreatedDialog,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animator: Animator) {
        // Skips all work once the dialog's view is gone, because the binding can't be used then.
        if (!fragment.isViewAvailable()) return

        val binding = fragment.binding

        // 动画结束后显示关闭按钮
        binding.ivClose.visibility = View.VISIBLE

        // 设置关闭按钮初始位置
        with(binding.ivClose) {
            // Shifts right by 60% of the container width (1.2 / 2); a 200px container puts the
            // button 120px right of the companion.
            x = binding.companionView.x + binding.container.width * 1.2f / 2
            // Shifts up by 60% of the container height plus another 16dp.
            y = binding.companionView.y - binding.container.height * 1.2f / 2 - dpToPx(16f)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }
}
