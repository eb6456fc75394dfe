package app.callback

import android.view.View
import android.view.animation.Animation

/**
 * Hides the success flash once its sweep has ended.
 */
class WordAnimationEndListener(private val flashView: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        flashView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
