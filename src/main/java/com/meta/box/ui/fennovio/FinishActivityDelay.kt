/*
 * Waits delayTime milliseconds, logs, then finishes the activity. If the coroutine is cancelled
 * during the delay, the activity is not finished.
 */
package com.meta.box.ui.fennovio

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun finishActivityDelay(
    delayTime: Long,
    filter: String,
    activity: FragmentActivity
) {
    delay(delayTime)
    Timber.d("delay($delayTime) finish activity message:$filter")
    activity.finish()
}
