/*
 * Like LastLoginInfo, but also carries an avatar, nickname and uuid, all nullable.
 */
package com.meta.box.data.model

data class LastLoginInfoV2(
    val loginContent: String?,
    val loginType: String?,
    val avatar: String?,
    val nickname: String?,
    val uuid: String?,

)
