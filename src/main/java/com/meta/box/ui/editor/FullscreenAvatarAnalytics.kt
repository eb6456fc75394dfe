/*
 * Measures how long a screen stays resumed and reports it. It registers itself on the owner's
 * lifecycle when constructed and stamps the monotonic clock on each resume. On each pause it sends
 * a FULLSCREEN_AVATAR_STAY event with the category id and the milliseconds elapsed.
 */
package com.meta.box.ui.editor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FullscreenAvatarAnalytics(
    lifecycleOwner: LifecycleOwner,
    private val categoryId: Long,
) : DefaultLifecycleObserver {
    private var lastResumeTime: Long = 0L

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lastResumeTime = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val now = SystemClock.elapsedRealtime()
        // For example, a resume at 10000 ms and a pause at 13500 ms give a playtime of 3500.
        val duration = now - lastResumeTime
        lastResumeTime = now

        EventTracker.trackWithBuilder(EventCatalog.FULLSCREEN_AVATAR_STAY) {
            this["show_categoryid"] = categoryId
            this["playtime"] = duration
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }
}
