/*
 * Detects a return from a game: when MainActivity resumes within 2 seconds of a game reporting
 * onPause, it observes the activity's nav controller. It hands the first non-null value to every
 * GameStatusTracker listener, then clears the status so the handoff runs once per return.
 */
package gamestate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.meta.box.ui.main.MainActivity
import java.util.Calendar
import timber.log.Timber

class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {


    /**
     * hands the main nav controller to all listeners once it is available
     */
    private class NavControllerObserver(private val activity: Activity) : Observer<NavController?> {

        override fun onChanged(navController: NavController?) {
            val nav = navController ?: return
            // Iteration holds the list's monitor, so it excludes any other code that synchronizes
            // on the same list.
            synchronized(GameStatusTracker.listeners) {
                // pass nav events to all listeners
                GameStatusTracker.listeners.forEach {
                    it.onNavReady(nav, activity as MainActivity)
                }
            }
            // only observes the first value of nav controller
            (activity as MainActivity).navControllerLiveData.removeObserver(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            val gameStatus = GameStatusTracker.gameStatus
            // Example: onPause recorded at 10,000 ms and a resume at 11,500 ms gives 1,500 < 2000,
            // so it counts as a return; a resume at 12,000 ms does not.
            if (gameStatus == "onPause" && Calendar.getInstance().timeInMillis - GameStatusTracker.lastStatusTime < 2000) {
                Timber.d("detected back from game，activity：%s", activity.javaClass)
                activity.navControllerLiveData.observe(activity, NavControllerObserver(activity))
                GameStatusTracker.gameStatus = ""
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
