/*
 * Sends both privacy switches as strings, so true becomes "true". recentPlaySwitch fills
 * followerShowSwitch, and gameRecords fills recentGamePlayShowSwitch.
 */
package app.repository

import com.meta.box.data.base.ApiResult

suspend fun UserRepository.privacySwitchRequest(
    recentPlaySwitch: Boolean,
    gameRecords: Boolean,
): ApiResult<Any> {
    return this.metaApi.setPrivacySwitch(
        mapOf(
            "followerShowSwitch" to recentPlaySwitch.toString(),
            "recentGamePlayShowSwitch" to gameRecords.toString()
        )
    )
}
