/*
 * Posts a GameStatusEvent on stop and pause callbacks. On an ExitProcessEvent it finishes the task
 * of the last stopped activity when that activity's package equals the event's pkg.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import app.elvotec.CpEventBus
import com.meta.box.data.model.event.ExitProcessEvent
import com.meta.box.data.model.event.GameStatusEvent
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import org.greenrobot.eventbus.ThreadMode

class GameStatusLifecycle: ActivityLifecycleBase() {
    /**
     * Only onActivityStopped sets this, and it is never cleared.
     */
    private var currentActivity: Activity? = null
    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
        CpEventBus.post(GameStatusEvent("onResume"))
    }
    override fun onActivityPaused(activity: Activity) {
        CpEventBus.post(GameStatusEvent("onPause"))
    }
    override fun onApplicationCreated(application: Application) {
        // Registering here is what lets onEvent receive ExitProcessEvent on the main thread.
        CpEventBus.register(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(exit: ExitProcessEvent) {
        Timber.i("进程收到退出命令 ${currentActivity?.packageName}")
        // A null currentActivity makes the right side null, so no task is finished.
        if (exit.pkg == currentActivity?.packageName) {
            Timber.i("我关进程了! ${currentActivity?.packageName}")
            currentActivity?.finishAndRemoveTask()
        }
    }
}
