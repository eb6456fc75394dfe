/*
 * Detects app foreground and background switches by counting started activities and reports each
 * switch through the Pandora internal event sender. When the count drops to 0, onActivityStopped
 * posts backgroundCheck with a 1000 ms delay. If an activity starts within that delay, the pending
 * check is cancelled and no switch is reported. coldStart is shared between the two paths:
 * backgroundCheck sets it, and the next first start consumes it to report a foreground entry. Both
 * paths throw if PandoraCore.manager is not initialized, so initialization must happen before any
 * activity starts.
 */
package app.pandora

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.event2.FirstPlayParamsSetter
import app.event2.InternalEventSender
import app.event2.PlayTimeParamsSetter
import app.events.PandoraCore
import kotlinx.coroutines.launch

/**
 * 前后台追踪器
 */
internal class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities that have been started but not yet stopped; 0 means none is visible.
     */
    private var activityCount = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true, so the very first activity start is reported as a foreground entry.
     */
    private var coldStart = true
    
    /**
     * Checks the count again when the delay runs, so it only reports if no activity has started
     * since the stop.
     */
    private val backgroundCheck = {
        if (activityCount == 0) {
            coldStart = true
            PandoraCore.manager.apply {
                if (!isInitialized) throw RuntimeException("pandora not init yet")
                if (Log2.isDebug) Log2.logger.d(Log2.TAG, "app enter background")
                val sender = getInternalEventSender()
                sender.backgroundTime = SystemClock.elapsedRealtime()
                // For example, a foregroundTime of 10000 and a backgroundTime of 70000 give a
                // foreground duration of 60000 ms.
                val foregroundDuration = sender.backgroundTime - sender.foregroundTime
                sender.configSource.build(
                    InternalEventSender.SWITCH_BACKGROUND,
                    PlayTimeParamsSetter(foregroundDuration, sender)
                )
                config.let { if (it.autoFlush) flushAllEvents() }
            }
        }
    }
    
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityResumed(activity: Activity) {}
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityDestroyed(activity: Activity) {}
    
    final override fun onActivityStarted(activity: Activity) {
        activityCount++
        if (activityCount == 1) {
            if (coldStart) {
                PandoraCore.manager.apply {
                    if (!isInitialized) throw RuntimeException("pandora not init yet")
                    if (Log2.isDebug) Log2.logger.d(Log2.TAG, "app enter foreground")
                    val isFirstRun = firstRun
                    // firstRun is read before it is cleared, so only the first run reuses the
                    // existing session; every later foreground entry opens a new one.
                    if (!isFirstRun) initSession()
                    firstRun = false
                    val launchSender = getInternalEventSender()
                    launchSender.scope.launch { launchSender.sendAppLaunchEvent() }
                    val sender = getInternalEventSender()
                    val now = SystemClock.elapsedRealtime()
                    sender.foregroundTime = now
                    val lastBackgroundTime = sender.backgroundTime
                    // For example, a background at 70000 and a return at 95000 give 25000 ms; a
                    // non-positive recorded backgroundTime gives 0.
                    val backgroundDuration = if (lastBackgroundTime > 0L) now - lastBackgroundTime else 0L
                    sender.configSource.build(
                        InternalEventSender.SWITCH_FOREGROUND,
                        FirstPlayParamsSetter(sender, backgroundDuration, isFirstRun)
                    )
                }
                coldStart = false
            } else {
                // A quick stop and start, such as a configuration change, cancels the pending
                // background report, so neither switch is sent.
                handler.removeCallbacks(backgroundCheck)
            }
        }
    }
    
    final override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount == 0) {
            // Delays the background decision so that short gaps between activities are not counted
            // as leaving the app.
            handler.postDelayed(backgroundCheck, 1000)
        }
    }
}
