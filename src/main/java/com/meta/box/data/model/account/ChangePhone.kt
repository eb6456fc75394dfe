package com.meta.box.data.model.account

import com.meta.box.data.model.MetaUserInfo

/** 用户手机换绑 */
data class ChangePhone (
    val firstBinding: Boolean,
    val myInfo: MetaUserInfo?,
    val token: String,
    val uuid: String
)
