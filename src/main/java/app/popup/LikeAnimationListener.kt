package app.popup

import android.animation.Animator
import app.ui.base.ViewBindingHolder
import app.viewbinding.GroupMemberBinding
import com.meta.box.util.extension.gone

/**
 * After the like animation ends, the animation view is hidden. The other callbacks do nothing.
 */
class LikeAnimationListener(private val holder: ViewBindingHolder<GroupMemberBinding>) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        holder.binding.lottieView.gone(true)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
