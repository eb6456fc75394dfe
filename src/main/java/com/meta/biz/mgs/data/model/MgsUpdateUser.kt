/*
 * Carries one Member with the BaseMessageParams fields; the companion holds string constants for
 * joining and leaving rooms and teams, and for room status updates.
 */
package com.meta.biz.mgs.data.model

data class MgsUpdateUser(
    var openUserInfoVO: Member? = null
) : BaseMessageParams() {

    companion object {
        //退出房间
        const val ROOM_LEAVE: String = "leave_room"
        //进入组队
        const val TEAM_JOIN: String = "join_team"
        //退出组队
        const val TEAM_LEAVE: String = "leave_team"
        //更新房间状态
        const val ROOM_STATUS: String = "Room"
        //进入房间
        const val ROOM_JOIN: String = "join_room"
    }
}
