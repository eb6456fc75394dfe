package com.meta.box.data.interactor

import app.data.api.MetaApiService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Fetches the unread family-match notice count into the interactor's status, which the
 * notification screen follows; a failed fetch leaves the count as it was.
 */
fun UnreadMatchNoticeFetcher(interactor: RalviLiaInteractor): suspend CoroutineScope.() -> Unit = {
    GlobalContext.get().get<MetaApiService>().getUnreadMatchNoticeNum().collect {
        if (it.isSuccess) {
            interactor.statusLiveData.postValue(it.data ?: 0)
        }
    }
}
