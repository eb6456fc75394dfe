/*
 * Shows the low-storage dialog when screens resume. For any BaseActivity2 other than MainActivity,
 * the check runs on each activity resume. For MainActivity, a fragment callback is registered when
 * the activity is created, and the check then runs on each BaseFragment resume instead. Both paths
 * share StorageChecker's 100 MB threshold, so the dialog can appear again on every qualifying
 * resume while space stays low.
 */
package com.meta.box.app.initialize

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseActivity2
import app.ui.base.BaseFragment
import com.meta.box.ui.main.MainActivity
import timber.log.Timber
import app.util6.ActivityLifecycleAdapter

class StorageCheckActivityCallbacks(private val storageChecker: StorageChecker) :
    ActivityLifecycleAdapter() {

    /**
     * Passing true makes the callbacks fire for child fragments nested at any depth, not only
     * top-level ones.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                StorageCheckFragmentCallbacks(storageChecker, activity),
                true
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // MainActivity 的检测单独处理
        if (activity is MainActivity) {
            return
        }
        // Activities that are not BaseActivity2 are never checked, since the dialog needs a
        // BaseActivity2 host.
        if (activity is BaseActivity2) {
            val simpleName = activity.javaClass.simpleName
            Timber.d("checkStorageEnough activity:$simpleName")
            if (StorageChecker.isStorageNotEnough()) {
                StorageChecker.showStorageDialog(activity)
            }
        }
    }

    class StorageCheckFragmentCallbacks(
        private val storageChecker: StorageChecker,
        private val activity: Activity
    ) : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is BaseFragment) {
                // Fragments that opt out through isExcludedFromObservers skip the check entirely.
                if (f.isExcludedFromObservers()) return
                // The cast throws ClassCastException if the host activity is not a BaseActivity2.
                val baseActivity = activity as BaseActivity2
                val simpleName = f.javaClass.simpleName
                Timber.d("checkStorageEnough fragment:$simpleName")
                if (StorageChecker.isStorageNotEnough()) {
                    StorageChecker.showStorageDialog(baseActivity)
                }
            }
        }
    }
}
