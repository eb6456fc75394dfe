/*
 * Mutable user record with one portrait-choosing method.
 */
package com.meta.box.data.model.community

data class CommonUserInfo(
    var uuid: String?,
    var portrait: String?,
    var signature: String? = null,
    var nickname: String?,
    var isOfficial: Boolean,
    var isQuit: Boolean,
    var portraitZoom: String? = null,
) {
    /**
     * Prefers portraitZoom; a null or empty one falls back to portrait, which may itself be null.
     */
    fun getLowPortraitUrl(): String? {
        return if (portraitZoom.isNullOrEmpty()) portrait else portraitZoom
    }
}
