/*
 * Holds a user's profile and account-binding flags as read from JSON by Gson. Alternate names let
 * one model parse payloads keyed differently, such as "uuId" or "userName". Absent keys keep the
 * defaults: null, false, 0, or -1.
 */
package com.meta.box.data.model

import com.google.gson.annotations.SerializedName

/**
 * On reading, Gson accepts either the value name or any alternate, and if both appear the last one
 * read wins; on writing, only the value name is used. newUser and realNameSource default to -1
 * rather than 0.
 */
data class MetaUserInfo(
    @SerializedName(value = "uuid", alternate = ["uuId"])
    var uuid: String? = null,
    var account: String? = null,
    var age: Int = 0,
    @SerializedName(value = "avatar", alternate = ["userIcon"])
    var avatar: String? = null,
    var bindAccount: Boolean = false,
    @SerializedName(value = "bindIdCard", alternate = ["isBindIdCard"])
    var bindIdCard: Boolean = false,
    var bindPhone: Boolean = false,
    var bindQQ: Boolean = false,
    @SerializedName(value = "bindWeChat", alternate = ["bindWinxin"])
    var bindWeChat: Boolean = false,
    var birth: String? = null,
    @SerializedName(value = "gender", alternate = ["userGender"])
    var gender: Int = 0,
    var isGuest: Boolean = false,
    var metaNumber: String? = null,
    var signature: String? = null,
    @SerializedName(value = "nickname", alternate = ["userName"])
    var nickname: String? = null,
    var newUser: Int = -1,
    var sessionId: String? = null,
    var phoneNumber: String? = null,
    var realNameSource: Int = -1,
    var circleNumber: Int = 0,
    val wholeBodyImage: String? = null,
    val haveWholeBodyImage: Boolean = false,
)
