/*
 * Handles gestures on the full-screen video fragment: a single tap flips its isPlayingState, and a
 * double tap toggles playback through its playerManager.
 */
package app.gamedetail

import android.view.GestureDetector
import android.view.MotionEvent
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment

class FullScreenVideoGestureListener(
    private val fragment: FullScreenGameDetailVideoPlayFragment
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the gesture, so the detector goes on to report the taps.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        fragment.run {
            isPlayingState.value = !isPlayingState.value
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        fragment.playerManager.togglePlaybackState()
        return true
    }
}
