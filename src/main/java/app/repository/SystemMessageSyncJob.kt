/*
 * Reloads system message data whenever the signed-in account changes, refreshing the unread count
 * first and then the group list.
 */
package app.repository

import androidx.lifecycle.asFlow
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class SystemMessageSyncJob(
    private val repository: SystemMessageRepository
) {
    // Reloads unread count and group list each time the signed-in account (by uuid) changes.
    suspend fun run() {
        // Nulls are dropped and updates with the same uuid are skipped; collectLatest cancels an
        // unfinished refresh once another account arrives.
        repository.accountInteractor.userInfoData
            .asFlow()
            .filterNotNull()
            .distinctUntilChangedBy { it.uuid }
            .collectLatest { userInfo ->
                Timber.d("user changed %s", userInfo.nickname)
                repository.refreshUnreadCount(true)
                // Skips the list refresh while a load is already LOADING, avoiding a duplicate
                // request.
                if (repository.systemMessageGroups.value.status != DataResult.Status.LOADING) {
                    repository.refreshSystemMessageGroupList()
                }
            }
    }
}
