/*
 * Starts the game-quit status check whenever MainActivity resumes; every other callback is empty.
 * Each check runs checkGameQuitStatusTask on GameQuitChecker's shared scope and logs completion
 * through JobCompletionLogger. The job is stored in gameQuitJob, where a game resume event can
 * cancel it.
 */
package app.quit

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class QuitActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // check whether some games should be reported quit event
        Timber.d("checkGameQuitStatus current activity:$activity")
        // This is an exact class match, so subclasses of MainActivity are skipped too.
        if (activity.javaClass != MainActivity::class.java) {
            Timber.d("checkGameQuitStatus current activity is not MainActivity. activity:$activity")
            return
        }

        val job = GameQuitChecker.coroutineScopeLazy.value.launch {
            checkGameQuitStatusTask(activity)
        }
        job.invokeOnCompletion(JobCompletionLogger)
        // Replaces any earlier job without cancelling it.
        GameQuitChecker.gameQuitJob = job

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
