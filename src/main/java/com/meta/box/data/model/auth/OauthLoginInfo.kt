/*
 * Immutable OAuth login result; every field defaults to false or null.
 */
package com.meta.box.data.model.auth

import com.meta.box.data.model.MetaUserInfo

data class OauthLoginInfo(
    val firstBinding: Boolean = false,
    val token: String? = null,
    val uuid: String? = null,
    val myInfo: MetaUserInfo? = null
)
