/*
 * Pairs a member list with a position and a view id.
 */
package com.meta.box.data.model.editor.family

data class MemberListInfo(
    val position: Int,
    val viewId: Int,
    val memberList: ArrayList<Member>
)
