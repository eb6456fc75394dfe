package floatwindow2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.lzf.easyfloat.widget.ParentFrameLayout

/**
 * While the window snaps to its edge it takes no new drag: the view is disabled for the
 * animation's run (FloatView starts no drag on a disabled view).
 */
class AdsorbAnimatorListener(val positioner: FloatPositioner, private val view: ParentFrameLayout) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        view.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
        view.isEnabled = true
    }
}
