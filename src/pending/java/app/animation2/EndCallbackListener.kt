/*
 * Forwards an animator's end event to the node's onEnd callback, if one is set. Cancel, repeat and
 * start events are ignored.
 */
package app.animation2

import android.animation.Animator

class EndCallbackListener(val node: AnimationNode) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        node.onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
