package com.meta.box.data.model

import f8.c_2

/**
 * newUser and realNameSource default to -1 rather than 0, so an unset value stays distinct from a
 * real zero; fields tagged c_2 list a second key in alternate.
 */
data class MetaUserInfo(
    @c_2(value = "uuid", alternate = ["uuId"])
    var uuid: String? = null,
    var account: String? = null,
    var age: Int = 0,
    @c_2(value = "avatar", alternate = ["userIcon"])
    var avatar: String? = null,
    var bindAccount: Boolean = false,
    @c_2(value = "bindIdCard", alternate = ["isBindIdCard"])
    var bindIdCard: Boolean = false,
    var bindPhone: Boolean = false,
    var bindQQ: Boolean = false,
    @c_2(value = "bindWeChat", alternate = ["bindWinxin"])
    var bindWeChat: Boolean = false,
    var birth: String? = null,
    @c_2(value = "gender", alternate = ["userGender"])
    var gender: Int = 0,
    var isGuest: Boolean = false,
    var metaNumber: String? = null,
    var signature: String? = null,
    @c_2(value = "nickname", alternate = ["userName"])
    var nickname: String? = null,
    var newUser: Int = -1,
    var sessionId: String? = null,
    var phoneNumber: String? = null,
    var realNameSource: Int = -1,
    var circleNumber: Int = 0,
    val wholeBodyImage: String? = null,
    val haveWholeBodyImage: Boolean = false,
)
