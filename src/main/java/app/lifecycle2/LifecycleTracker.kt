/*
 * Constructing the tracker registers an activity logger with the application, and activity and
 * fragment events flow from there into log. Each event becomes a line with the current second, the
 * object's simple class name, its hash code and the state. A line already held in the LRU cache is
 * dropped, so the same event for the same object within one second counts and prints once.
 * Fragment events must first pass a class-name prefix filter.
 */
package app.lifecycle2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.UiThread
import androidx.collection.LruCache
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.pandora.Log2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Activity/Fragment生命周期监听方案
 *
 * Fragment只记录类名以fragmentFilters中任一前缀开头的。
 */
class LifecycleTracker(application: Application, private val fragmentFilters: List<String>) {

    /**
     * This block runs before the property initializers below it, so fragmentCallbacks is still
     * unassigned here; the logger reads it only in later callbacks.
     */
    init {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger(this))
    }

    /**
     * The cache is built on the first log call; its values are unused markers and only the
     * presence of a key matters.
     */
    val recentLogs: Lazy<LruCache<String, Int>> = lazy(LruCacheFactory)

    /**
     * Counts lines that pass the dedup check, whether or not debug printing is enabled.
     */
    var logCount: Long = 0

    /**
     * 日志门面（能解决去重的正常打印）
     */
    @UiThread
    fun log(name: Any, state: String) {
        // The time is kept to whole seconds, so a repeated identical event produces the same key
        // only inside the same HH:mm:ss.
        val line = "${SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date())} ${name.javaClass.simpleName}(${name.hashCode()}) $state"
        if (recentLogs.value.get(line) == null) {
            logCount++
            recentLogs.value.put(line, 0)
            // Dedup and counting happen even in release builds; only the printing is gated.
            if (Log2.isDebug) {
                Log2.logger.d(Log2.TAG, line)
            }
        }
    }

    /**
     * Only the view-created, resumed, paused and view-destroyed fragment events are logged; the
     * other callbacks do nothing.
     */
    val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {}

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            f.logFragment("onViewCreated " + if (savedInstanceState == null) "" else "saveState")
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {}
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            f.logFragment("onResumed")
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            f.logFragment("onPaused")
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {}
        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {}
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            f.logFragment("onViewDestroyed")
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {}
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {}

        @UiThread
        private fun Fragment.logFragment(str: String) {
            val clazzName = this::class.java.name
            // Filters match the fully qualified class name, while log prints only the simple name;
            // an empty filter list logs no fragment.
            if (fragmentFilters.any { clazzName.startsWith(it) }) {
                this@LifecycleTracker.log(this, str)
            }
        }
    }

}
