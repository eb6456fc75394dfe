/*
 * Read-only user record; lowPortraitUrl is recomputed on each read.
 */
package com.meta.box.data.model.community

data class CommunityUserInfo(
    val isOfficial: Boolean,
    val nickname: String?,
    val origin: String?,
    val portrait: String?,
    val portraitZoom: String?,
    val signature: String?
) {
    /**
     * Same rule as CommonUserInfo: an empty portraitZoom yields portrait.
     */
    val lowPortraitUrl: String?
        get() {
            return if (portraitZoom.isNullOrEmpty()) portrait else portraitZoom
        }
}
