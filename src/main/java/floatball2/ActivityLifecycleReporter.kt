/*
 * Turns activity and application lifecycle callbacks into GameStateNoteEvent objects and posts
 * them on CpEventBus, logging the state string first. Each overridden callback passes one fixed
 * state string to one of two builders. The debug flag picks the identity fields: when true, the
 * package name is empty, the game id comes from the session provider and isTsGame is true; when
 * false, the real package name is sent and the game id is empty.
 */
package floatball2

import android.app.Activity
import android.app.Application
import android.os.Process
import app.elvotec.CpEventBus
import app.gametime.ActivityLifecycleBase
import logging.Logger2
import com.meta.box.data.model.event.GameStateNoteEvent

class ActivityLifecycleReporter(
    metaApp: Application,
    private val debug: Boolean,
    sessionIdProvider: SessionIdProvider?,
) : ActivityLifecycleBase() {

    private val sessionIdProvider: SessionIdProvider? = sessionIdProvider

    /**
     * Supplies tsGameId in debug mode; with no provider or a null return, that field is null.
     */
    interface SessionIdProvider {

        fun sessionId(): String?
    }

    override fun onActivityStarted(activity: Activity) {
        reportActivityEvent(activity, "ActivityCreated")
    }

    override fun onActivityResumed2(activity: Activity) {
        reportActivityEvent(activity, "ActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        reportActivityEvent(activity, "ActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        reportActivityEvent(activity, "ActivityResumed")
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        reportActivityEvent(activity, "ActivityStarted")
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        reportActivityEvent(activity, "ActivityStopped")
    }

    override fun onApplicationCreated(application: Application) {
        reportAppEvent("AfterApplicationCreated", application)
    }

    override fun onApplicationLowMemory(application: Application) {
        reportAppEvent("BeforeApplicationCreated", application)
    }

    /**
     * Activity events carry the activity's simple class name and the current process id.
     */
    private fun reportActivityEvent(activity: Activity, type: String) {
        val event = GameStateNoteEvent(
            state = type,
            activityName = activity::class.java.simpleName,
            pid = Process.myPid(),
            apkPackageName = if (debug) "" else activity.packageName,
            tsGameId = if (debug) sessionIdProvider?.sessionId() else "",
            isTsGame = debug
        )
        Logger2.global.log("checkcheck_bugly $type")
        CpEventBus.post(event)
    }

    /**
     * Application events have no activity, so activityName is null.
     */
    private fun reportAppEvent(type: String, application: Application) {
        val event = GameStateNoteEvent(
            state = type,
            activityName = null,
            pid = Process.myPid(),
            apkPackageName = if (debug) "" else application.packageName,
            tsGameId = if (debug) sessionIdProvider?.sessionId() else "",
            isTsGame = debug
        )
        Logger2.global.log("checkcheck_bugly $type")
        CpEventBus.post(event)
    }
}
