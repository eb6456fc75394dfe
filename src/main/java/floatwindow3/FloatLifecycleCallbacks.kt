/*
 * Application-wide callbacks that keep a started-activity count and a weak reference to the
 * resumed activity in DomainCache. On each resume and stop they update every registered float
 * view's visibility according to its showPattern. Views with CURRENT_ACTIVITY are skipped by both
 * paths.
 */
package floatwindow3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import appstate.DomainCache
import app.common.UsageScope
import floatwindow2.FloatViewRegistry
import java.lang.ref.WeakReference

class FloatLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity?) {
        if (activity == null) return
        // Every start adds one and every stop subtracts one, so a positive count means some
        // activity is started.
        DomainCache.startedCount++
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity == null) return
        // Clears the previous reference before replacing it.
        DomainCache.activityRef?.clear()
        DomainCache.activityRef = WeakReference(activity)

        for ((tag, view) in FloatViewRegistry.views) {
            val config = view.config
            if (config.showPattern == UsageScope.CURRENT_ACTIVITY) continue
            // BACKGROUND views are hidden whenever any activity resumes.
            if (config.showPattern == UsageScope.BACKGROUND) {
                val needShow =
                    FloatViewRegistry.views[tag]?.config?.needShow ?: true
                FloatViewRegistry.updateVisibility(tag, false, needShow)
                continue
            }
            if (config.needShow) {
                // Shown unless the resumed activity's class name is in filterSet.
                val filterResult = !config.filterSet.contains(activity.componentName.className)
                val needShow =
                    FloatViewRegistry.views[tag]?.config?.needShow ?: true
                FloatViewRegistry.updateVisibility(tag, filterResult, needShow)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity?) {
        if (activity == null) return
        DomainCache.startedCount--
        if (!activity.isFinishing && DomainCache.startedCount > 0) return
        // Reached only when the stopped activity is finishing or no started activity remains.
        for ((tag, view) in FloatViewRegistry.views) {
            if (activity.isFinishing) {
                val token = view.layoutParams().token
                // Dismisses views whose window token is the finishing activity's decor token,
                // whatever the started count.
                if (token != null && token == activity.window?.decorView?.windowToken) {
                    FloatViewRegistry.dismiss(tag, true)
                }
            }

            val config = view.config
            // The visibility update below runs only once no activity is started.
            if (DomainCache.startedCount > 0 || config.showPattern == UsageScope.CURRENT_ACTIVITY) continue
            // In the background, FOREGROUND views are hidden and other views follow needShow; for
            // example, a BACKGROUND view with needShow true is shown.
            val needShow = config.showPattern != UsageScope.FOREGROUND && config.needShow
            val innerNeedShow =
                FloatViewRegistry.views[tag]?.config?.needShow ?: true
            FloatViewRegistry.updateVisibility(tag, needShow, innerNeedShow)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
