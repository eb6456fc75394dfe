package com.meta.box.data.model.account

//用户ID相关数据
data class UserShareInfo(
    val userUuid: String?,
    val userNumber: String?,
    val username: String?,
    val userAvatar: String?,
    val userQrCode: String?
)
