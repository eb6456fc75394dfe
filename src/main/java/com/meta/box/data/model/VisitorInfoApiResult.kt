/*
 * Bundles a token, uuid and user info, each null unless supplied.
 */
package com.meta.box.data.model

data class VisitorInfoApiResult(
    val token: String? = null,
    val uuid: String? = null,
    val myInfo: MetaUserInfo? = null
)
