/*
 * Member profile read by Gson, with mutable audio, chat and tag state; official status is judged
 * from the tag list.
 */
package com.meta.biz.mgs.data.model

import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.meta.box.biz.friend.model.FriendTagInfo
import com.google.gson.annotations.SerializedName

/**
 * Gson reads avatar from either an avatar or a portrait key, and uuid from either uuid or uid.
 */
data class Member(
    @SerializedName(value = "avatar", alternate = ["portrait"]) val avatar: String,
    var nickname: String,
    val openId: String,
    var relation: String = "0",
    @SerializedName(value = "uuid", alternate = ["uid"]) val uuid: String,
    val gender: Int,
    val signature: String?,

    var dressUse: DressUseOther? = null,
    var isOpenAudio: Boolean = false,
    var lastVolume: Int = 0,
    var nowVolume: Int = 0,
    var lastTime: Long = 0L,
    var tags: List<FriendTagInfo>? = null,
    var isCanChat: Boolean = false
) {
    /**
     * 是否为官方号
     */
    fun isOfficial(): Boolean {
        // Tags are passed as they are, so a null list reaches the helper unchanged.
        return FriendTagInfo.isOfficial(tags)
    }
}
