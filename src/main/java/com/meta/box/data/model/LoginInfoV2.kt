/*
 * Sealed login record like LoginInfo, but Serializable and carrying a nullable nickname, uuid and
 * avatar for each kind. Each subclass fixes its LoginType. Account and phone add their identifier,
 * QQ and Wechat add nothing, and there is no one-key variant.
 */
package com.meta.box.data.model

import java.io.Serializable

/**
 * Subclasses pass nickname, uuid and avatar straight through to these base properties.
 */
sealed class LoginInfoV2(
    val type: LoginType,
    val nickname: String?,
    val uuid: String?,
    val avatar: String?,
) : Serializable {

    class AccountLoginInfo(
        val account: String,
        nickname: String?,
        uuid: String?,
        avatar: String?,
    ) : LoginInfoV2(LoginType.Account, nickname, uuid, avatar)

    class PhoneLoginInfo(
        val phone: String,
        nickname: String?,
        uuid: String?,
        avatar: String?,
    ) : LoginInfoV2(LoginType.Phone, nickname, uuid, avatar)

    class QQLoginInfo(
        nickname: String?,
        uuid: String?,
        avatar: String?,
    ) : LoginInfoV2(LoginType.QQ, nickname, uuid, avatar)

    class WechatLoginInfo(
        nickname: String?,
        uuid: String?,
        avatar: String?,
    ) : LoginInfoV2(LoginType.Wechat, nickname, uuid, avatar)
}
