/*
 * Runs once to tie the collection of viewModel.reviewedState to an activity's lifecycle. A
 * ComponentActivity serves as its own LifecycleOwner. Any other activity gets a headless
 * LifecycleFragment, which is reused by tag if one is already attached. Emissions go to
 * RefreshCommentsCoroutine in that owner's lifecycleScope, with FloatingBallErrorHandler chained
 * on.
 */
package com.meta.box.data.interactor

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meta.box.util.extension.collectIn
import app.lifecycle3.LifecycleFragment

class LifecycleAttachTask(
    private val view: View,
    private val activity: Activity,
    private val viewModel: GameDownloadFloatingBallInteractor,
) : Runnable {

    @SuppressLint("ObsoleteSdkInt")
    override fun run() {
        val lifecycleOwner: LifecycleOwner = if (activity is ComponentActivity) {
            activity
        } else {
            // Activities without their own lifecycle get a headless fragment that provides one
            var lifecycleFragment = activity.fragmentManager.findFragmentByTag(
                "Meta::ActivityLifecycleFragment"
            ) as? LifecycleFragment
            // The tag lookup keeps repeated runs from adding a second fragment to the same
            // activity.
            if (lifecycleFragment == null) {
                lifecycleFragment = LifecycleFragment()
                val beginTransaction =
                    activity.fragmentManager.beginTransaction().add(lifecycleFragment,
                        "Meta::ActivityLifecycleFragment")
                // commitNowAllowingStateLoss exists from API 24 and attaches the fragment before
                // collection starts, while older versions queue the commit instead. Both forms
                // still commit after the instance state is saved.
                if (Build.VERSION.SDK_INT >= 24) {
                    beginTransaction.commitNowAllowingStateLoss()
                } else {
                    beginTransaction.commitAllowingStateLoss()
                }
            }
            lifecycleFragment
        }
        viewModel.reviewedState
            .collectIn(
                lifecycleOwner.lifecycleScope,
                RefreshCommentsCoroutine(viewModel, activity, lifecycleOwner)
            )
            .g(FloatingBallErrorHandler(activity))
    }
}
