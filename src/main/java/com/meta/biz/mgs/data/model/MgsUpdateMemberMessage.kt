/*
 * Carries a list of Member entries on top of the BaseMessageParams fields.
 */
package com.meta.biz.mgs.data.model

data class MgsUpdateMemberMessage(
    var openUserInfoVOList: java.util.ArrayList<Member>? = null
) : BaseMessageParams() {

    companion object {
        //同步的Member信息
        const val SYNC_MEMBER: String = "sync_member"
    }
}
