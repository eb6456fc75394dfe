package com.meta.box.data.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import app.friend.FriendBiz
import app.receivers.TrackerService
import com.meta.box.biz.friend.model.FriendInfo
import friend.FriendLocalRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app side of the friend system: exposes FriendBiz's friend and follow lists as LiveData, keeps
 * the load state of the last refresh, and refreshes the lists when the account changes.
 */
class FriendInteractor(
    val context: Context,
    val repository: FriendLocalRepository,
    val metaApiService: MetaApiService,
    val accountInteractor: AccountInteractor,
    private val trackerService: TrackerService,
) {

    enum class FriendLoadState {
        Loading,
        Success,
        Failed,
    }

    /** The load state of a refresh, and the account it was made for. */
    data class FriendSnapshot(
        val loadState: FriendLoadState,
        val accountUUID: String?,
    )

    private val friendStateData = MutableLiveData<FriendSnapshot>()
    val friendStateLiveData: LiveData<FriendSnapshot> = friendStateData

    /** Written under the interactor's lock by the refresh functions; observers get every change. */
    var state: FriendSnapshot? = null
        set(value) {
            field = value
            friendStateData.postValue(value)
        }

    /** Tag of the process this interactor runs in; the events it posts carry it. */
    var processTag: String = ""

    /** Set once the friend list observers are attached in this process. */
    var friendsReady = false

    @Suppress("UNCHECKED_CAST")
    private val friendList by lazy { ArchiveLiveDataProviderTwo() as LiveData<List<FriendInfo>> }

    @Suppress("UNCHECKED_CAST")
    private val followList by lazy { ArchiveLiveDataProviderOne() as LiveData<Triple<Boolean, Boolean, List<String>>> }

    @Suppress("UNCHECKED_CAST")
    private val unreadCount by lazy { ArchiveLiveDataProviderThree() as LiveData<Int> }

    fun friendListLiveData(): LiveData<List<FriendInfo>> = friendList

    /** (toggle, loading, uuids of the users the account follows) */
    fun followListLiveData(): LiveData<Triple<Boolean, Boolean, List<String>>> = followList

    fun unreadCountLiveData(): LiveData<Int> = unreadCount

    fun isFollowing(uuid: String): Boolean = FriendBiz.followFlow.value.third.contains(uuid)

    /** Fetches the friend list from the server and hands it to FriendBiz. */
    suspend fun refreshFriends() {
        CpEventBusCoroutine(this).invoke()
    }

    suspend fun refreshUnreadRequests() {
        refreshFriendsUnreadRequestsSuspend()
    }

    /** Called when the account changes: the lists of the new account are loaded. */
    fun update() {
        GlobalScope.launch {
            refreshFriends()
            refreshUnreadRequests()
        }
    }

    companion object {
        fun isValidUserId(userId: String?): Boolean = !userId.isNullOrBlank()
    }
}
