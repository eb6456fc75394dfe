/*
 * Serializable partner data for the family page: hasFamily checks targetUser, companionIsNpc
 * compares targetUserType with the system role, and getAnalyticStatus combines both with pending
 * asks and childRoleKey into an analytics status code.
 */
package com.meta.box.data.model.editor.family

import java.io.Serializable

/**
 * 亲子房角色（我的家庭页面，伴侣数据）
 */
data class MyFamilyInfo(
    //伴侣形象
    var childImage: String?,
    // 伴侣roleKey
    var childRoleKey: String?,
    //伴侣 userKey
    val targetUser: String?,
    //伴侣用户头像
    val targetUserImage: String?,
    //伴侣昵称
    val targetUserNickname: String?,
    //伴侣身份
    val targetUserType: String?,
) : Serializable {

    companion object {
        // 实名用户
        const val MATCH_TYPE_USER = "uuid"

        // 系统角色
        const val MATCH_TYPE_SYSTEM = "system_role"
    }

    /**
     * 是否有伴侣
     */
    fun hasFamily(): Boolean {
        return !targetUser.isNullOrEmpty()
    }

    fun companionIsNpc(): Boolean {
        return targetUserType == MATCH_TYPE_SYSTEM
    }

    /**
     * 获取埋点的自定义status
     * 0 无伴侣和任何邀请
     * 1 邀请伴侣中
     * 2 有家庭无房间
     * 3 在房间内
     */
    fun getAnalyticStatus(askingCount: Long): String {
        // Branch order matters: no partner with askingCount 3 fails the first branch and yields
        // "1"; with a partner, an empty childRoleKey yields "2".
        return when {
            hasFamily().not() && askingCount <= 0 -> "0"
            hasFamily().not() -> "1"
            childRoleKey.isNullOrEmpty() -> "2"
            else -> "3"
        }
    }

}
