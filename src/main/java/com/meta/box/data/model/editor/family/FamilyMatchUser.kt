/*
 * A matched user shown as a list row of item type 2, and serializable so it can be passed as a
 * Serializable value.
 */
package com.meta.box.data.model.editor.family

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * @Des 匹配到的用户信息
 */
data class FamilyMatchUser(
    val nickname: String?,
    val bodyImage: String?,
    val uuid: String,
    var matchStatus: Int,//0：匹配到，未申请 1:申请过 2:成为家族成员
    val gender: Int,
    val portrait: String?,
    val userNumber: String?,
    //关系 1 双向好友 2：我的单向好友
    val relation: Int,
) : MultiItemEntity, Serializable {
    companion object {
        //未申请
        const val TYPE_NONE = 0

        //已发出申请
        const val TYPE_APPLIED = 1

        //已组成家族
        const val TYPE_FAMILY = 2

        //双向好友
        const val RELATION_BOTH = 1

        //我的单向好友
        const val RELATION_MY_SINGLE_FRIEND = 2
    }

    override val itemType: Int get() = 2

    /**
     * These checks compare against literals equal to TYPE_NONE, TYPE_APPLIED and TYPE_FAMILY.
     * Because matchStatus is a var, their results change once it is updated.
     */
    fun canApplied(): Boolean {
        return matchStatus == 0
    }

    fun isApplied(): Boolean {
        return matchStatus == 1
    }

    fun isFamily(): Boolean {
        return matchStatus == 2
    }

    /**
     * Only relation 1 or 2 counts as a friend. Any other value, such as 0, returns false.
     */
    fun isMyFriend(): Boolean {
        return relation == RELATION_BOTH || relation == RELATION_MY_SINGLE_FRIEND
    }
}
