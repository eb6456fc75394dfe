/*
 * A view click listener that accepts a click only if more than intervalMillis have passed since
 * the last accepted click. The time is kept in a private companion timestamp shared by all
 * instances. If needAntiViolence returns false, the check is skipped.
 */
package com.meta.box.util.extension

import android.view.View

class ClickThrottleListener(
    private val listener: (view: View) -> Unit,
    private val intervalMillis: Int = 600,
    private val needAntiViolence: () -> Boolean = { true },
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The bypass neither checks nor updates the timestamp.
        if (!needAntiViolence()) {
            listener(view)
            return
        }
        val nowTime = System.currentTimeMillis()
        if (lastClickTime == InvalidClickTime) {
            lastClickTime = nowTime
            listener(view)
        } else {
            val overTime = nowTime - lastClickTime
            val isDisplayAction = overTime !in 0..intervalMillis
            if (isDisplayAction) {
                lastClickTime = System.currentTimeMillis()
                listener(view)
            }
        }
    }

    // These shadow the top-level InvalidClickTime and lastClickTime, so this throttle runs
    // separately from DebouncedItemClickListener.
    private companion object {
        const val InvalidClickTime = -12345678910L
        var lastClickTime = InvalidClickTime
    }
}
