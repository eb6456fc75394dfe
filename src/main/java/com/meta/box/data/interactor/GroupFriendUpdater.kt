/*
 * Handles the list of existing group names: if it contains "group_friend", the held conversation
 * ids are added to that group. Otherwise the group is created with those ids.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.meta.box.util.GsonUtil
import timber.log.Timber

class GroupFriendUpdater(
    private val owner: ImInteractor,
    private val conversationIds: ArrayList<String>,
) : (Boolean, List<*>?) -> Unit {

    override fun invoke(success: Boolean, groupNames: List<*>?) {
        // Only groupNames decides the branch, and a null list leads to creating the group.
        val contains = groupNames?.contains("group_friend") ?: false
        if (contains) {
            Timber.d("addFriendGroup ${GsonUtil.gson.toJson(conversationIds)}")
            MetaCloud.addConversationsToGroup(conversationIds, "group_friend")
        } else {
            ImInteractor.createConversationGroup(
                "group_friend",
                conversationIds
            )
        }
    }
}
