/*
 * Holds a user's identity codes and profile fields for Gson parsing.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

/**
 * When reading, Gson also accepts "uid" for uuid and "portrait" for avatar; when writing, it uses
 * the primary names.
 */
data class MgsUserInfo(
    var openCode: String,
    var openId: String,
    @field:SerializedName(value = "uuid", alternate = ["uid"])
    var uuid: String,
    @field:SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String?,
    val nickname: String?,
    val gender: Int?
)
