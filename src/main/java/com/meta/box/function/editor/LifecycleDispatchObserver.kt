/*
 * Reacts to lifecycle events for one of two helpers, chosen by kind. With 0, target is cast to
 * EditorGameLaunchHelper and cleared on destroy. Any other kind casts it to FragmentResumeHelper,
 * which is reattached on resume and may be marked inactive on stop.
 */
package com.meta.box.function.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle4.FragmentResumeHelper
import logging.Logger2

class LifecycleDispatchObserver(val target: Any, val kind: Int) :
    LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            0 -> {
                val launchHelper = target as EditorGameLaunchHelper
                if (event == Lifecycle.Event.ON_DESTROY) {
                    launchHelper.gameLaunchListener = null
                    val owner = launchHelper.lifecycleOwner
                    if (owner != null) {
                        // Observers are removed while the owner is still held, since removal needs
                        // it and the field is nulled just after.
                        launchHelper.metaverseViewModel?.launchResult?.removeObservers(owner)
                    }
                    launchHelper.metaverseViewModel = null
                    launchHelper.lifecycleOwner = null
                }
            }

            else -> {
                val helper = target as FragmentResumeHelper
                val pending = helper.resumePending
                // compareAndSet consumes the pending flag, so a repeated ON_RESUME does not
                // reattach or reinit the launcher again.
                if (event == Lifecycle.Event.ON_RESUME && pending.compareAndSet(true, false)) {
                    helper.attach(helper.parentFragment.requireActivity())
                    helper.initLauncher(helper.launcher)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    // A stop only deactivates the helper when no resume is pending, so a queued
                    // reattach keeps it active.
                    if (!pending.get()) {
                        helper.isActive = false
                    }
                }
                Logger2.d("$source onStateChanged $event")
            }
        }
    }
}
