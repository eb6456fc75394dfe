package app.community

import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.TalvoLorTabFragment
import app.tellevio.TelleVioTimerTask
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.ui.community.homepage.TelleVioFragment
import java.util.Locale
import java.util.Timer

/**
 * One listener serves three hosts: kind 0 needs ArticleCommentInputDialog, 1 needs
 * TelleVioFragment, any other value TalvoLorTabFragment. A mismatched host throws on
 * the cast.
 */
class FragmentTouchListener(private val host: Fragment, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val dialog = host as ArticleCommentInputDialog
                with(ArticleCommentInputDialog) {
                    if (event!!.action == MotionEvent.ACTION_DOWN) {
                        // On "meizu" brands the input takes focus from touch and isEmojiPanelOpen
                        // is set instead of calling showKeyboard. hideEmojiPanel runs on both
                        // paths.
                        if (Build.BRAND.lowercase(Locale.getDefault()).contains("meizu")) {
                            dialog.binding.etInputMessage.requestFocusFromTouch()
                            dialog.isEmojiPanelOpen = true
                        } else {
                            dialog.showKeyboard()
                        }
                        dialog.hideEmojiPanel()
                    }
                }
            }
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
            else -> {
                val f = host as TalvoLorTabFragment
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    f.hasPendingLoad = true
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false
    }
}
