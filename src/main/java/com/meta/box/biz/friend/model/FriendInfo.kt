package com.meta.box.biz.friend.model

import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.meta.box.biz.friend.internal.model.FriendStatus
import com.google.gson.annotations.SerializedName

/**
 * 好友模型
 * @property uuid 好友uuid
 * @property name 好友名称
 * @property avatar 好友头像
 * @property gender 好友性别
 * @property signature 好友签名
 * @property remark 好友备注
 * @property bothFriend 是否为双向好友
 * @property metaNumber meta号
 * @property status 好友在线状态
 * @property dressUse 好友使用中的装扮信息
 * @property wholeBodyImage 好友装扮的全身像
 * @property tags 好友标签
 * @property relationCode 好友关系
 */
data class FriendInfo(
    @SerializedName(alternate = ["uid"], value = "uuid") val uuid: String,
    @SerializedName(alternate = ["nickname"], value = "name") val name: String? = null,
    @SerializedName(alternate = ["portrait"], value = "avatar") val avatar: String? = null,
    val gender: Int = 0,
    val signature: String? = null,
    var remark: String? = null,
    var bothFriend: Boolean? = false,
    @SerializedName(alternate = ["userNumber"], value = "metaNumber")
    var metaNumber: String? = null,
    @SerializedName(alternate = ["statusVO"], value = "status") var status: FriendStatus? = null,
    var dressUse: DressUseOther? = null,
    var wholeBodyImage: String? = null,
    var tags: List<FriendTagInfo>? = null,
    var relationCode: String? = "2"
) {
    /**
     * Recomputed from tags on every read because tags is a var. As a body property, it is left out
     * of equals, hashCode and copy.
     */
    val isOfficial get() = FriendTagInfo.isOfficial(tags)
}
