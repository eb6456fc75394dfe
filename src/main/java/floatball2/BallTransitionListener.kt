package floatball2

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.meta.box.R

/**
 * Resizes the ball after every transition and schedules automatic collapse after it expands.
 */
class BallTransitionListener(
    private val manager: FloatBallManager,
) : TransitionAdapter() {

    /**
     * Notify when a transition is complete or at the end of a transition
     * 过渡完成或结束
     *
     * @param motionLayout the MotionLayout starting the transition
     * @param currentId    the state that it transitioned to
     */
    override fun onTransitionCompleted(
        motionLayout: MotionLayout,
        currentId: Int,
    ) {
        manager.updateBallVisibility(currentId == R.id.floating_ball_start)

        if (currentId == R.id.floating_ball_end) {
            // Clears any earlier pending collapse, so only one 3 s timer is active at a time.
            manager.handler3.removeCallbacksAndMessages(null)
            manager.handler3.postDelayed({
                manager.binding3.motionLayout.transitionToState(R.id.floating_ball_start)
                manager.updateBallVisibility(true)
            }, 3000L)
        }
    }
}
