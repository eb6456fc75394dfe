/*
 * Sealed set of login kinds in which each subclass fixes its LoginType. Only the account and phone
 * logins carry an identifier string.
 */
package com.meta.box.data.model

sealed class LoginInfo(val type: LoginType) {

    class AccountLoginInfo(val account: String) : LoginInfo(LoginType.Account)
    class PhoneLoginInfo(val phone: String) : LoginInfo(LoginType.Phone)
    class QQLoginInfo : LoginInfo(LoginType.QQ)
    class WechatLoginInfo : LoginInfo(LoginType.Wechat)
    class OneKeyLoginInfo : LoginInfo(LoginType.OneKey)
}
