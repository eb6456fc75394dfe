/*
 * Reports every FragmentManager lifecycle callback through one shared companion function, which
 * turns the event into a text line and writes it to the Bugly log and to PageStateTracker. Lines
 * are built in the form "onFragment<event> <class>-<hashCode>[-saveState]  <page>". Each line goes
 * to the log and the cache. It becomes PageStateTracker.frameStatus only for fragments that are
 * neither NoTrackFragment nor NavHostFragment. All callbacks run on the thread the FragmentManager
 * dispatches them on.
 */
package com.meta.box.app.initialize

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.BaseFragment
import com.meta.box.ui.core.PageNameProvider
import com.tencent.bugly.crashreport.BuglyLog
import page.NoTrackFragment

/**
 * Logs every fragment lifecycle event to Bugly, keeps it in the page cache and
 * records it as the current page frame.
 */
class FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {
        /**
         * Example: a restored HomeFragment with hash 42 and page "home" gives "onFragmentCreated
         * com.x.HomeFragment-42-saveState  home"; with a null subEvent it gives "onFragmentCreated
         * com.x.HomeFragment-42  home".
         */
        private fun logFragmentEvent(fragment: Fragment, event: String, subEvent: String?) {

            // A BaseFragment's page name wins over PageNameProvider; if the fragment is neither,
            // page stays null and the line ends in the text "null".
            val page: String? = (fragment as? BaseFragment)?.getPageName()
                ?: (fragment as? PageNameProvider)?.getPageNameOrNull()

            val logContent = buildString {
                append("onFragment").append(event).append(" ")
                append(fragment::class.java.name).append("-").append(fragment.hashCode())
                if (subEvent.isNullOrEmpty()) {
                    append("  ").append(page)
                } else {
                    append("-").append(subEvent)
                    append("  ").append(page)
                }
            }
            BuglyLog.d("Page-Fragment", logContent)

            // The whole line is the cache key and 0 is only a placeholder value, so a repeated
            // event of the same fragment instance maps to the same key.
            PageStateTracker.lruCache.put(logContent, 0)

            // Excluded fragments are still logged and cached, but they leave frameStatus at the
            // last tracked fragment's event.
            if (fragment is NoTrackFragment) {
                return
            }

            if (fragment is NavHostFragment) {
                return
            }

            PageStateTracker.frameStatus = logContent
        }
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        // The "saveState" suffix appears only when the fragment is being recreated from a saved
        // Bundle.
        logFragmentEvent(f, "Created", "saveState".takeIf { savedInstanceState != null })
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Destroyed", null)
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        logFragmentEvent(f, "ViewCreated", "saveState".takeIf { savedInstanceState != null })
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "ViewDestroyed", null)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Paused", null)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Resumed", null)
    }

    override fun onFragmentAttached(
        fm: FragmentManager,
        f: Fragment,
        context: Context
    ) {
        logFragmentEvent(f, "Attached", null)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Detached", null)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Started", null)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "Stopped", null)
    }

    override fun onFragmentSaveInstanceState(
        fm: FragmentManager,
        f: Fragment,
        outState: Bundle
    ) {
        logFragmentEvent(f, "SaveInstanceState", null)
    }
}
