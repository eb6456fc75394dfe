/*
 * Wraps an optional type and MemberInfo list; isHost defaults to true when omitted.
 */
package com.meta.box.data.model.privilege

data class TSMemberInfo(
    /**
     * 是否为宿主
     */
    val isHost: Boolean = true,
    val type: Int?,
    val list: List<MemberInfo>?
)
