/*
 * Derives a UGC feature ban's state from nullable millisecond timestamps, treating missing times
 * as 0 and an end time of -1 as permanent.
 */
package com.meta.box.data.model.editor

import app.util6.TimeFormatter

/**
 * 描述: ugc功能禁用状态
 */
data class UgcFeatureBanStatus(
    val risk: Boolean?,
    val riskStartTime: Long?,
    val riskEndTime: Long?,
) {
    fun getStartTime(): Long {
        return riskStartTime ?: 0L
    }

    fun getEndTime(): Long {
        return riskEndTime ?: 0L
    }
    fun getBannedForever(): Boolean {
        return getEndTime() == -1L
    }

    fun getBanned(): Boolean {
        // The ban is active when it is permanent or its end time has not yet passed; a null end
        // becomes 0, which is always in the past.
        return getBannedForever() || getEndTime() >= System.currentTimeMillis()
    }

    fun getBanDesc(): String {
        if (getBannedForever()) {
            return "永久"
        }
        if (getBanned()) {
            return TimeFormatter.formatDateDefault(getStartTime()) + "～" + TimeFormatter.formatDateDefault(getEndTime())
        }
        return "无"
    }
}
