/*
 * Holds invite display data; from defaults to 1 and agreeText to null when omitted.
 */
package com.meta.box.data.model

data class SendRalviLiaInviteData(
    val portrait: String,
    val uid: String,
    val matchText: String,
    val nickname: String,
    val from: Long? = 1,
    val agreeText: String? = null
)
