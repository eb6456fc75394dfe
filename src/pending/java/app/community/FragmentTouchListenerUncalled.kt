package app.community

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.tellevio.TelleVioTimerTask
import com.meta.box.ui.community.homepage.TelleVioFragment
import java.util.Timer

/*
 * Kind 1 of FragmentTouchListener: nothing in the app creates it, and the TelleVioFragment of the
 * tree has no press timer or press animation. Kept here unchanged, out of the build, so the other
 * kinds compile.
 */
class FragmentTouchListenerUncalled(private val host: Fragment, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            1 -> {
                val f = host as TelleVioFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Cancel any earlier timer first, so a repeated ACTION_DOWN never leaves
                        // two timers ticking.
                        f.pressTimer?.cancel()
                        val timer = Timer("timer", false)
                        // The task runs at once, then every 100 ms until release. The Timer thread
                        // is non-daemon.
                        timer.scheduleAtFixedRate(TelleVioTimerTask(f), 0, 100)
                        f.pressTimer = timer
                        f.animatePress(TelleVioFragment.RELEASED_VALUE, TelleVioFragment.PRESSED_VALUE)
                        f.onPressChanged(true)
                    }
                    // CANCEL is treated like UP, so a gesture taken over by a parent still stops
                    // the timer and reverses the animation.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        EventTracker.trackEvent(EventCatalog.telleVioTouchRelease)
                        f.animatePress(TelleVioFragment.PRESSED_VALUE, TelleVioFragment.RELEASED_VALUE)
                        f.pressTimer?.cancel()
                        f.onPressChanged(false)
                    }
                }
            }
        }
        return false
    }
}
