package com.meta.box.data.interactor

import org.greenrobot.eventbus.Subscribe
import com.meta.box.data.model.event.LoginStatusEvent
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.im.UserInfoCache
import app.kv.MetaKVStore
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.friend.MutableFriendInfo
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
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
            Handler(Looper.getMainLooper()).post { friendStateData.value = value }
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

    private val friendChangeData = MutableLiveData<DataResult<MutableFriendInfo>>()

    /** Each user who became or stopped being a friend of the account, as the friend list changes. */
    fun friendChangeLiveData(): LiveData<DataResult<MutableFriendInfo>> = friendChangeData

    /** The uuids of the friend list last cached; null until the first list of the account. */
    private var cachedFriendIds: Set<String>? = null

    /** The app's Retrofit, which the friend API is created from. */
    val retrofit: Retrofit by lazy { GlobalContext.get().get<Retrofit>() }

    /** The callbacks told of each change of the account's user info. */
    val listenerHolder get() = accountInteractor.userInfoChangedCallbacks

    /** A new account signed in (or out): its friend lists are loaded. */
    val statusObserver: (MetaUserInfo?, MetaUserInfo?) -> Unit = { oldInfo, newInfo ->
        if (oldInfo?.uuid != newInfo?.uuid) {
            cachedFriendIds = null
            update()
        }
    }

    /** Keeps the unread friend-request count of the account in its store. */
    val unreadObserver = Observer<Int> { count ->
        GlobalContext.get().get<MetaKVStore>().accountStore.unreadFriendRequestsCount = count ?: 0
    }

    /** (toggle, loading, uuids of the users the account follows) */
    fun followListLiveData(): LiveData<Triple<Boolean, Boolean, List<String>>> = followList

    fun unreadCountLiveData(): LiveData<Int> = unreadCount

    private val followChangeData = MutableLiveData<Triple<String, Boolean, String>>()

    /**
     * Each user the account started or stopped following: (uuid, follows now, third value). The
     * code gives no meaning for the third value (its one observer reads none of the three), so
     * it is posted empty.
     */
    fun followChangeLiveData(): LiveData<Triple<String, Boolean, String>> = followChangeData

    fun isFollowing(uuid: String): Boolean = FriendBiz.followFlow.value.third.contains(uuid)

    /** Whether [uuid] is in the friend list last loaded for the account. */
    fun isFriend(uuid: String?): Boolean = friendList.value?.any { it.uuid == uuid } == true

    /**
     * Follows [uuid] when the account does not follow that user yet, else unfollows; the follow
     * list changes once the server agrees. A user in the friend list follows the account back.
     */
    fun toggleFollow(uuid: String) {
        val follow = !isFollowing(uuid)
        GlobalScope.launch {
            metaApiService.followUser(uuid, null, follow).collect { result ->
                if (result.isSuccess) FriendBiz.updateFollow(uuid, follow, true)
            }
        }
    }

    /**
     * The server agreed that the account (un)follows [uuid]: the follow list is changed, its
     * watchers told when [notifyDataChange], and the list stored when [syncToDB].
     */
    suspend fun updateFollowState(uuid: String, follow: Boolean, notifyDataChange: Boolean, syncToDB: Boolean) {
        val ids = HashSet(FriendBiz.followFlow.value.third)
        if (follow) ids.add(uuid) else ids.remove(uuid)
        FriendBiz.notifyFollowListChanged(ids, notifyDataChange, syncToDB)
        followChangeData.postValue(Triple(uuid, follow, ""))
    }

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

    // FriendsInitializer registers this interactor on CpEventBus, which needs a subscriber: the
    // login-status event calls update().
    @Subscribe
    fun onEvent(event: LoginStatusEvent) = update()

    companion object {
        fun isValidUserId(userId: String?): Boolean = !userId.isNullOrBlank()

        /**
         * Puts the [friends] into the IM user cache, so chats show their remark or name and avatar,
         * and posts every user who joined or left the friend list since the last cached list.
         */
        fun cacheFriends(interactor: FriendInteractor, friends: List<FriendInfo>) {
            val userInfoMap = UserInfoCache.getUserInfoMap()
            for (friend in friends) {
                if (friend.uuid.isEmpty()) continue
                val info = UserInfo(friend.uuid, friend.remark ?: friend.name, Uri.parse(friend.avatar ?: ""))
                info.setRemark(friend.remark)
                info.setAvatar(friend.avatar)
                info.setDressUseOther(friend.dressUse)
                userInfoMap[friend.uuid] = info
            }
            val newIds = friends.mapTo(HashSet()) { it.uuid }
            val oldIds = interactor.cachedFriendIds
            interactor.cachedFriendIds = newIds
            if (oldIds == null) return
            // Each change is set on the main thread on its own, so observers get every one.
            val changes = (oldIds - newIds).map { MutableFriendInfo(it, false) } +
                (newIds - oldIds).map { MutableFriendInfo(it, true) }
            if (changes.isEmpty()) return
            Handler(Looper.getMainLooper()).post {
                changes.forEach { interactor.friendChangeData.value = DataResult.success(it) }
            }
        }
    }
}
