package app.ui.click

import android.animation.ValueAnimator

/*
 * Kind 0 of DispatchAnimatorUpdateListener, which nothing in the app creates, split out unchanged so
 * the called kind compiles; see README.
 */
class DispatchAnimatorUpdateListenerUncalled(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val router = target as AuthRouter
                // The cast to Float? fails if the animated value is not a Float.
                router.onAnimationProgress(animator.animatedValue as Float?)
            }
        }
    }
}
