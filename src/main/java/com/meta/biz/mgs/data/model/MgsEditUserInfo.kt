/*
 * Profile fields for an open ID, each nullable, plus an optional uuid.
 */
package com.meta.biz.mgs.data.model

data class MgsEditUserInfo(
    var openId: String,
    val avatar: String?,
    val nickname: String?,
    val gender: Int?,
    val uuid: String?
)
