/*
 * Describes a shared room, with its game, room identifiers and the sharer's profile, all nullable.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads fromUuid from either fromUuid or fromUid, and fromAvatar from either fromAvatar or
 * fromPortrait.
 */
data class MgsSybeNoInfo(
    @SerializedName(value = "fromUuid", alternate = ["fromUid"])
    val fromUuid: String?,
    val gameIcon: String?,
    val gameId: String?,
    val gameName: String?,
    val packageName: String?,
    val roomIdFromCp: String?,
    val roomShowNum: String?, // 房间号
    val fromNickName: String?, // 分享人昵称
    @SerializedName(value = "fromAvatar", alternate = ["fromPortrait"])
    val fromAvatar: String?, // 分享人头像
)
