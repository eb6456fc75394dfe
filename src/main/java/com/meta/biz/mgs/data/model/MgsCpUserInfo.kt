/*
 * Holds a user's open code and open ID, with optional avatar, nickname and gender.
 */
package com.meta.biz.mgs.data.model

data class MgsCpUserInfo(
    var openCode: String,
    var openId: String,
    val avatar: String?,
    val nickname: String?,
    val gender: Int?
)
