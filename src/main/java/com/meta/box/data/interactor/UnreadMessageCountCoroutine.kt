package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.MetaCloud
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the unread-message count of one conversation group and posts it to the owner's
 * countLiveData (the unread messages of the stranger conversations). Its caller,
 * StrangerMessageCoroutine, launches it for "group_stranger".
 */
class UnreadMessageCountCoroutine(
    private val owner: ImInteractor,
    private val group: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MetaCloud.getUnreadMessageCountByFilter(group) { count ->
            owner.countLiveData.postValue(count)
        }
    }
}
