/*
 * Defines the load and display states of an in-feed ad, each mapped to an integer statusValue.
 */
package com.meta.box.function.ad.feed

import androidx.annotation.Keep

@Keep
enum class InFeedAdLoadStatus(val statusValue: Int) {
    NONE(-1),
    LOAD_SUCCESS(1),
    SHOW_ERROR(2),
    SHOW(3);

    /**
     * Ignores its receiver and returns the argument's statusValue.
     */
    fun index(status: InFeedAdLoadStatus): Int {
        return status.statusValue
    }
}
