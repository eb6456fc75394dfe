/*
 * Describes a user in a room, whose relation is one of the string codes below and starts as
 * unrelated.
 */
package com.meta.biz.mgs.data.model

/**
 *@description 房间用户信息
 */
data class MgsRoomUser(
    var avatar: String? = null,
    var nickname: String? = null,
    var openId: String = "",
    var relation: String = RELATION_UN_RELATED,
    var uuid: String = "",

    ) {
    companion object {
        const val RELATION_UN_RELATED = "0" //0 未关联
        const val RELATION_APPLY = "1" //1 单方申请关联好友
        const val RELATION_BOTH = "2" //2 双方关联好友
    }
}
