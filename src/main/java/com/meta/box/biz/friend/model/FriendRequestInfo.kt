/*
 * Holds one friend request parsed by Gson, accepting either of two JSON keys for uuid, name and
 * avatar.
 */
package com.meta.box.biz.friend.model

import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.google.gson.annotations.SerializedName

data class FriendRequestInfo(
    /**猜配兼容*/
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String,
    @SerializedName(value = "name", alternate = ["nickname"])
    val name: String? = null,
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String? = null,
    val gamePackageName: String? = null,
    val reason: String? = null,
    var status: Int = 0,
    var dressUse: DressUseOther? = null,
    var tagType: String? = null,
    var tags: List<FriendTagInfo>? = null
) {
    /**
     * Delegates to the companion check, so null or empty tags give false.
     */
    fun isOfficial(): Boolean {
        return FriendTagInfo.isOfficial(tags)
    }
}
