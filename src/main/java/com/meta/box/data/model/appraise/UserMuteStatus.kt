/*
 * Mute window for a user; a null endTime counts as 0.
 */
package com.meta.box.data.model.appraise

data class UserMuteStatus(
    val uid: String?,
    val startTime: Long? = 0L,
    val endTime: Long? = 0L,
) {
    val actualEndTime
        get() = endTime ?: 0L

    /**
     * Muted only while the end time is later than the current clock time.
     */
    fun isMuted(): Boolean {
        return actualEndTime > System.currentTimeMillis()
    }
}
