package app.repository

import app.api.ApiService
import app.dao.DiskCache
import app.kv.MetaKVStore
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.im.RequestSubGroupBody
import com.meta.box.data.model.im.SystemMessage
import com.meta.box.data.model.im.SystemMessageGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * System and interaction messages of the signed-in user: the unread count (the main tabs' badge),
 * the message groups, and each group's messages page by page. Both are loaded again whenever the
 * account changes (SystemMessageSyncJob). The first page of a group is kept on disk, so it shows
 * before the server answers.
 */
class SystemMessageRepository(
    val apiService: ApiService,
    val accountInteractor: AccountInteractor,
    val metaKV: MetaKVStore,
    val diskCache: DiskCache,
) {

    val scope: CoroutineScope = MainScope()

    private val unreadCountFlow = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = unreadCountFlow

    private val systemMessageGroupsFlow =
        MutableStateFlow<DataResult<List<SystemMessageGroup>>>(DataResult.success(null))
    val systemMessageGroups: StateFlow<DataResult<List<SystemMessageGroup>>> = systemMessageGroupsFlow

    init {
        scope.launch { SystemMessageSyncJob(this@SystemMessageRepository).run() }
    }

    /**
     * Asks the server for the unread count. A forced refresh (the account changed) drops the old
     * count first; a failed request keeps the count as it is.
     */
    suspend fun refreshUnreadCount(force: Boolean) {
        if (force) {
            unreadCountFlow.value = 0
        }
        val result = DataSource2.getDataResult { apiService.getSystemMessageUnreadCount() }
        if (result.isSuccess) {
            unreadCountFlow.value = result.data ?: 0
        }
    }

    /** Loads the message groups; while loading, the groups loaded before stay readable. */
    suspend fun refreshSystemMessageGroupList() {
        val old = systemMessageGroupsFlow.value.data
        systemMessageGroupsFlow.value = DataResult(DataResult.Status.LOADING, old, null)
        val result = DataSource2.getDataResult { apiService.getSystemMessageGroupList() }
        systemMessageGroupsFlow.value = if (result.isSuccess) result else DataResult(result.status, old, result.message, result.code)
    }

    /**
     * One page of a group's messages, older than lastRecordTime (null: the newest page). With
     * loadCache the stored newest page is emitted first (isCache), then the server's answer; the
     * server's newest page replaces the stored one.
     */
    fun getSubGroupMsgListFlow(
        lastRecordTime: Long?,
        loadCache: Boolean,
        groupId: Int,
        pageSize: Int,
        subGroupKey: String?,
    ): Flow<DataResult<List<SystemMessage>>> = flow {
        val cacheKey = "system_msg_${accountInteractor.userInfoData.value?.uuid}_${groupId}_${subGroupKey ?: "all"}"
            .lowercase().replace(Regex("[^a-z0-9_-]"), "_")
        if (loadCache && lastRecordTime == null) {
            val cached = diskCache.getAsync<List<SystemMessage>>(cacheKey, object : TypeToken<List<SystemMessage>>() {}.type)
            if (!cached.isNullOrEmpty()) {
                emit(DataResult.success(cached).apply { isCache = true })
            }
        }
        val result = DataSource2.getDataResult {
            apiService.getSubGroupMsgList(RequestSubGroupBody(groupId, pageSize, subGroupKey, lastRecordTime))
        }
        val data = result.data
        if (result.isSuccess && lastRecordTime == null && data != null) {
            diskCache.putAsync(cacheKey, data)
        }
        emit(result)
    }
}
