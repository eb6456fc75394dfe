/*
 * Holds a user's profile fields, with mutable counters and flags for follow, like and review
 * state, and derives display values from them. Portrait getters fall back between portrait and
 * portraitZoom, and null privacy switches count as visible.
 */
package com.meta.box.data.model.community

data class TelleVioInfo(
    val age: String? = "",
    var attentionCount: Long = 0L,
    val birth: String? = "",
    val city: String? = "",
    var fansCount: Long = 0L,
    val gender: Int = -1,
    var ifLikeSpace: Boolean = false,
    var isLike: Boolean = false,
    var likeSpaceCount: Long = 0L,
    val nickname: String? = "",
    val origin: String? = "",
    val portrait: String? = "",
    val province: String? = "",
    val signature: String? = null,
    val tagList: List<String> = listOf(),
    var totalLikeCount: Long = 0L,
    var portraitZoom: String? = null,
    val metaNumber: String? = null,
    var bothFriend: Boolean = false,
    var deleteOrNot: Boolean? = true,
    var showCheckTag: Int = TAG_NOT_SHOW,
    val isOfficial: Boolean = false,
    val muteEndTime: Long? = 0,
    val labelInfo: LabelInfo?,
    val wholeBodyImage: String? = null,
    val matchUser: String? = null,
    val matchUserNickname: String? = null,
    val matchUserType: String? = null,
    val followerShowSwitch: Boolean? = true,
    val recentGamePlayShowSwitch: Boolean? = true,
    var creatorStatus: Boolean? = true
) {
    /**
     * Values for showCheckTag; isProfileChecking is true only for TAG_SHOW_CHECKING.
     */
    companion object {
        const val TAG_NOT_SHOW = 0
        const val TAG_SHOW_CHECKING = 1
    }

    /**
     * Prefers portrait and uses portraitZoom when portrait is null or empty, so the result can
     * still be null or empty when both are.
     */
    val highPortraitUrl: String?
        get() = if (portrait.isNullOrEmpty()) portraitZoom else portrait

    /**
     * Mirror of highPortraitUrl: portrait "a" with portraitZoom "" gives "a".
     */
    val lowPortraitUrl: String?
        get() = if (portraitZoom.isNullOrEmpty()) portrait else portraitZoom

    fun isProfileChecking() = (showCheckTag == TAG_SHOW_CHECKING)
    fun isCreator(): Boolean = creatorStatus == true

    /**
     * Both checks need a non-empty matchUser; any matchUserType other than "uuid" or "system_role"
     * makes both false.
     */
    fun hasFamilyWithUser() = (matchUser.isNullOrEmpty().not() && matchUserType == "uuid")
    fun hasFamilyWithNpc() = (matchUser.isNullOrEmpty().not() && matchUserType == "system_role")
    /**
     * A null switch reads as true, so access is denied only when the flag is explicitly false.
     */
    fun canViewRelationship() = (followerShowSwitch ?: true)
    fun canViewRecentActivities() = (recentGamePlayShowSwitch ?: true)
}
