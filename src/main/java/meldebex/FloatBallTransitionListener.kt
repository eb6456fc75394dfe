/*
 * Resizes the floating ball whenever a MotionLayout transition completes. After the end state is
 * reached, it schedules a return to the start state.
 */
package meldebex

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.meta.box.R
import com.meta.box.ui.mgs.ball.MgsFloatBallView

class FloatBallTransitionListener(private val ballView: MgsFloatBallView) : TransitionAdapter() {
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        // Every completed id other than floating_ball_start, including floating_ball_end, passes
        // false.
        val isStart = currentId == R.id.floating_ball_start
        ballView.setFloatBallSize(isStart)

        if (currentId == R.id.floating_ball_end) {
            // Clearing the handler first leaves at most one pending return, so repeated end
            // transitions restart the 3-second timer.
            ballView.mainHandler?.removeCallbacksAndMessages(null)
            // Move the ball back to its start state after 3 seconds
            ballView.mainHandler?.postDelayed({ motionLayout.transitionToStart() }, 3000L)
        }
    }
}
