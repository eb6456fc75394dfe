/*
 * Holds a player's profile as read by Gson, where each SerializedName alternate lets a field take
 * either of two JSON keys, such as portrait for avatar or uid for uuid. Small predicates turn raw
 * codes and nested objects into yes/no answers for friendship, gender, membership and official
 * status.
 */
package com.meta.biz.mgs.data.model

import com.meta.box.biz.friend.model.FriendTagInfo

import com.google.gson.annotations.SerializedName

data class MgsPlayerInfo(
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String? = null,
    var birth: String? = null,
    var city: String? = null,
    var province: String? = null,
    @SerializedName("friendRelation", alternate = ["relation"])
    val friendRelation: Int = NO_RELATION,
    val gameDuration: Long = 0,
    var gender: Int = 0,
    var mask: Boolean = false,
    @SerializedName(value = "metaNumber", alternate = ["userNumber"])
    val metaNumber: String? = null,
    val nickname: String? = null,
    var openId: String? = null,
    val signature: String? = null,
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String? = null,
    val visitor: Boolean = false,
    val ugcGameList: List<MgsPlayerBuildingInfo>,
    val roleEditingGameId: String,
    val dressList: List<MgsPlayerDressInfo>,
    val memberInfo: MgsPlayerMemberInfo? = null,
    var tags: List<FriendTagInfo>? = null,
) {
    companion object {
        /**
         * The default gender 0 matches neither constant, so playerIsBoy and playerIsGirl both
         * return false.
         */
        const val GENDER_BOY = 1
        const val GENDER_GIRL = 2
        /**
         * The friendRelation codes are 0 for none, 1 for an application sent and 2 for mutual
         * friends; any other value satisfies neither canApplyForFriend nor isFriend.
         */
        const val NO_RELATION = 0
        const val APPLIED_FOR_FRIENDSHIP = 1
        const val BOTH_FRIEND = 2
    }

    /**
     * 是否可以申请好友
     */
    fun canApplyForFriend(): Boolean {
        // A pending application (1) also returns false, so only relation 0 allows a new request.
        return friendRelation == NO_RELATION
    }

    /**
     * 是否为好友
     */
    fun isFriend(): Boolean {
        return friendRelation == BOTH_FRIEND
    }

    /**
     * 是否是会员
     */
    fun isMember(): Boolean {
        // A null memberInfo counts as not a member.
        return memberInfo?.isMember ?: false
    }

    /**
     * 是否是官方
     */
    fun isOfficial(): Boolean {
        return FriendTagInfo.isOfficial(tags)
    }

    /**
     * 性别是否是男
     */
    fun playerIsBoy() = gender == GENDER_BOY

    /**
     * 性别是否是女
     */
    fun playerIsGirl() = gender == GENDER_GIRL
}
