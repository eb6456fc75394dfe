/*
 * Lists private conversations, publishes their non-blank target ids as friend uuids, then fetches
 * each user's info in turn and passes each non-null result to ImInteractor's simple-user update.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import timber.log.Timber

class RefreshUserInfoJob(private val interactor: ImInteractor) {

    suspend operator fun invoke() {
        // If the conversation list call throws, ids is null, and that null is still posted to
        // friendUuidLiveData.
        val conversions = runCatching {
            MetaCloud.getConversationList(Conversation.ConversationType.PRIVATE)
        }.getOrNull()
        Timber.d("refreshUserInfoForNet  refreshUserInfoForNet... %s", conversions?.size)
        val ids = conversions?.filter { it.targetId.isNotBlank() }?.map { it.targetId }
        interactor.friendUuidLiveData.postValue(ids)
        ids?.forEach { userUuid ->
            val userInfo = interactor.metaRepository.fetchUserInfo(userUuid)
            userInfo?.let { ImInteractor.updateSimpleUser(interactor, userInfo) }
        }
    }
}
