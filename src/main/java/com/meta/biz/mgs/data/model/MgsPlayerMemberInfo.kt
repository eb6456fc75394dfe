package com.meta.biz.mgs.data.model

/**
 * Membership details; MgsPlayerInfo.isMember reads only isMember.
 */
data class MgsPlayerMemberInfo(val isMember: Boolean, val level: Int, val type: String)
