/*
 * Shows a guide float window on the right edge and keeps the caller suspended until the user
 * closes it. The fragment's `scope` mutex is held for the whole suspension, so a second `run`
 * waits until the first window is dismissed. The close tap hides the window by its tag, waits 500
 * ms on the fragment's `dispatcher`, then resumes with true, which releases the lock. Each bind
 * writes the fragment's `counter` into `tvInstall` and then increments it.
 */
package com.meta.box.ui.developer

import android.app.Activity
import android.view.Gravity
import android.view.View
import appstate.DomainCache
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.common.SwipeDirection
import app.common.UsageScope
import app.viewbinding.FloatOutsideDownloadedBinding
import floatwindow2.FloatViewRegistry
import floatwindow.FloatWindowManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import ad.overlay.FloatViewInvoker
import kotlin.coroutines.resume

class GuideFloatCoroutine(private val fragment: DemoFragment) {

    // Shows one guide float window at a time and suspends until its close button is tapped
    suspend fun run() {
        fragment.apply {
            scope.withLock {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val context = requireContext()
                    // An Activity context is used directly; otherwise the window falls back to the
                    // activity held by `DomainCache.activityRef`, and to the plain context if that
                    // reference or its target is null.
                    val floatWindow = (context as? Activity)?.run {
                        FloatWindowManager(this)
                    } ?: FloatWindowManager(DomainCache.activityRef?.get() ?: context)
                    floatWindow.config.run {
                        floatWindow.setLayout(R.layout.float_outside_downloaded, object : FloatViewInvoker {
                            override fun bindView(view: View) {
                                FloatOutsideDownloadedBinding.bind(view.findViewById<View>(R.id.root)).run {
                                    ivClose.setClickListener {
                                        // This tag must match `floatTag` set below, or the tap
                                        // would hide nothing.
                                        FloatViewRegistry.updateVisibility("TAG_GUIDE_SUCCESS", false)
                                        dispatcher.launch {
                                            // The continuation resumes only after this delay, so
                                            // the mutex stays held 500 ms past the tap and the
                                            // next queued `run` starts no earlier.
                                            delay(500L)
                                            continuation.resume(true)
                                        }
                                    }
                                    // Post-increment: the text shows the value before the
                                    // increment, so a counter starting at 1 shows 1 and leaves 2.
                                    tvInstall.text = "第" + (counter++) + "次show"
                                }
                            }
                        })
                        floatTag = "TAG_GUIDE_SUCCESS"
                        sidePattern = SwipeDirection.RIGHT
                        floatWindow.applyGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
                        showPattern = UsageScope.ALL_TIME
                    }
                    // The window is shown after its config is filled in; the suspension ends when
                    // the close tap resumes it or the calling coroutine is cancelled.
                    floatWindow.show()
                }
            }
        }
    }
}
