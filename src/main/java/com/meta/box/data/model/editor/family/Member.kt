/*
 * Serializable record of one family member, whose mutable relation code drives isMyFriend, plus
 * string constants for the member type values.
 */
package com.meta.box.data.model.editor.family

import java.io.Serializable

data class Member(
    val avatar: String,
    val bodyImage: String,
    val memberKey: String,
    val memberName: String,
    val memberType: String,
    val modifyTime: String,
    var relation: Int,
    val roleKey: String,
    //这个字段接口可能返回也可能不返回
    val userNumber: String?
) : Serializable {
    companion object {
        // 实名用户
        const val REAL_USER = "uuid"
        // 系统生成
        const val SYSTEM_GENERATE = "system_generate"
        // 系统角色
        const val SYSTEM_ROLE = "system_role"

        const val RELATION_BOTH = 1
    }

    /**
     * Relation codes 1 and 2 both count as friends; 1 is the value of RELATION_BOTH.
     */
    fun isMyFriend() = (relation == 1 || relation == 2)
}
