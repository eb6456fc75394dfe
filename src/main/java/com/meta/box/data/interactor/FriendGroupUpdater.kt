/*
 * Reconciles conversation groups after the friend list changes by comparing the current friend
 * uuids with the previously stored uuid list. Current friends are taken out of the stranger group.
 * Uuids that were stored before but are no longer friends are added as strangers and taken out of
 * the friend group, and the first of them starts a stranger-message coroutine. When no stranger is
 * left, the stranger group is cleared and the count and conversation live data are reset.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.launch
import timber.log.Timber

class FriendGroupUpdater(
    private val friendInteractor: ImInteractor,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val fromFriend = p1 as List<String>
        val currentFriends = friendInteractor.friendsLiveData.value?.mapTo(ArrayList()) { it.uuid }
        Timber.d("addFriendListGroup " + GsonUtil.gson.toJson(currentFriends))

        if (currentFriends != null && currentFriends.isNotEmpty()) {
            friendInteractor.fetchConversationGroups(currentFriends)
            val stranger = currentFriends.mapTo(ArrayList()) { "c2c_$it" }
            MetaCloud.deleteConversationsFromGroup(stranger, "group_stranger")
        } else {
            // With no current friends, every conversation in the friend group is removed from it.
            val strangers = MetaCloud.getConversationIdByGroup("group_friend")
            MetaCloud.deleteConversationsFromGroup(strangers, "group_friend")
        }

        val oldUuidList = friendInteractor.friendUuidLiveData.value
        if (oldUuidList == null || oldUuidList.isEmpty()) {
            val strangerIds = MetaCloud.getConversationIdByGroup("group_stranger")
            MetaCloud.deleteConversationsFromGroup(strangerIds, "group_stranger")
            friendInteractor.countLiveData.value = 0L
            friendInteractor.conversationLiveData.value = null
            return
        }

        // Example: stored [a, b, c] and current [b] leave strangers [a, c], conversation ids c2c_a
        // and c2c_c, and c2c_a is what the coroutine receives.
        val stranger = ArrayList(oldUuidList)
        if (currentFriends != null && currentFriends.isNotEmpty()) {
            stranger.removeAll(currentFriends)
        }

        if (stranger.isNotEmpty()) {
            friendInteractor.addStrangerToGroup(stranger)
            val groupStrangerConvIds = stranger.mapTo(ArrayList()) { "c2c_$it" }
            MetaCloud.deleteConversationsFromGroup(groupStrangerConvIds, "group_friend")

            val firstUuid = groupStrangerConvIds.first()
            friendInteractor.scope.launch {
                StrangerMessageCoroutine(friendInteractor, firstUuid)()
            }
        } else {
            val strangers = MetaCloud.getConversationIdByGroup("group_stranger")
            MetaCloud.deleteConversationsFromGroup(strangers, "group_stranger")
            friendInteractor.countLiveData.value = 0L
            friendInteractor.conversationLiveData.value = null
        }
    }
}
