package app.friend

import app.error2.AppException
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.meta.box.biz.friend.internal.data.FriendRepository
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationInfo
import com.meta.box.biz.friend.internal.model.cmd.FriendStatefulInfo
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.biz.friend.model.PagingDataResult
import com.meta.box.data.model.editor.family.UnreadAskCount
import command.CommandMessageRegistry
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger2

/**
 * The friend system of the signed-in account: its friends, the users it follows and its unread
 * friend requests, kept as flows, cached per account through [repository] and updated from the
 * server and from the IM friend commands. The friends initializer sets [uuidGetter] and
 * [repository] once and then sets [enabled].
 */
object FriendBiz {
    /** Set by the first initializer call in the process. */
    val initialized = AtomicBoolean(false)

    /** Set once the repository and the command handlers are in place; before that nothing loads. */
    val enabled = AtomicBoolean(false)

    /** The uuid of the signed-in account; its lists are cached under it. */
    lateinit var uuidGetter: () -> String

    lateinit var repository: FriendRepository

    /** The scope the cache loads run in. */
    val service: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /** Friends by uuid. */
    internal val friendsState = MutableStateFlow<Map<String, FriendInfo>>(emptyMap())

    /** The friends, following every change of [friendsState] as it is made. */
    val friendsFlow: StateFlow<List<FriendInfo>> = friendsState
        .map { it.values.toList() }
        .stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, emptyList())

    /** (toggled on each change, loading, uuids of the users the account follows) */
    internal val followState = MutableStateFlow(Triple(false, false, emptyList<String>()))
    val followFlow: StateFlow<Triple<Boolean, Boolean, List<String>>> = followState.asStateFlow()

    private val unreadCountState = MutableStateFlow(0)

    /** Friend requests the account has not read yet. */
    val unreadCount: StateFlow<Int> = unreadCountState.asStateFlow()

    /** State of the last friend list load. */
    internal val initStatus = MutableStateFlow<DataResult.Status?>(null)

    /** State of the last follow list load. */
    internal val refreshStatus = MutableStateFlow<DataResult.Status?>(null)

    /** Per friend uuid, the callbacks that want that friend's info whenever it changes. */
    val pendingWaiters = HashMap<String, MutableList<suspend (FriendInfo) -> Unit>>()

    internal fun <T> uninitializedResult(): DataResult<T> =
        DataResult.error(AppException("FriendBiz is not initialized", null))

    /**
     * Registers [observer] for the friend [uuid]; it is called at once when that friend is already
     * known, and again on each change of them.
     */
    suspend fun whenFriendAvailable(uuid: String, observer: suspend (FriendInfo) -> Unit) {
        synchronized(pendingWaiters) {
            pendingWaiters.getOrPut(uuid) { mutableListOf() }.add(observer)
        }
        friendsState.value[uuid]?.let { observer(it) }
    }

    /** Replaces the friend list, tells the waiters of each friend and, with [needUpdateDb], caches it. */
    suspend fun notifyFriendListChanged(friendList: List<FriendInfo>?, needUpdateDb: Boolean) {
        val friends = friendList.orEmpty()
        friendsState.value = friends.associateBy { it.uuid }
        friends.forEach { emitFriendChangedEvent(it) }
        if (needUpdateDb && enabled.get()) {
            repository.deleteFriends(uuidGetter(), ArrayList(friends))
        }
    }

    /** Replaces the followed uuids; [notifyDataChange] publishes them, [syncToDB] caches them. */
    suspend fun notifyFollowListChanged(ids: HashSet<String>, notifyDataChange: Boolean, syncToDB: Boolean) {
        if (notifyDataChange) {
            val current = followState.value
            followState.value = Triple(!current.first, false, ids.toList())
        }
        if (syncToDB && enabled.get()) {
            repository.updateBlockList(uuidGetter(), ids)
        }
    }

    /**
     * The account (un)followed [friendId]; [followBack] tells whether that user follows the account,
     * so a known friend's mutual state follows both.
     */
    suspend fun updateFollow(friendId: String, followed: Boolean, followBack: Boolean) {
        val ids = HashSet(followState.value.third)
        if (followed) ids.add(friendId) else ids.remove(friendId)
        notifyFollowListChanged(ids, notifyDataChange = true, syncToDB = true)
        friendsState.value[friendId]?.let { friend ->
            val changed = friend.copy(bothFriend = followed && followBack)
            friendsState.value = friendsState.value + (friendId to changed)
            emitFriendChangedEvent(changed)
        }
    }

    /** Sends a friend request to [uuid]; [reason] is the text the other user reads with it. */
    suspend fun searchFriends(uuid: String, gamePackageName: String? = null, reason: String? = null): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        return repository.sendAddFriendRequest(uuid, gamePackageName.orEmpty(), reason.orEmpty(), "")
    }

    /** Deletes the friend [uuid]; on success they leave the friend list. */
    suspend fun deleteFriend(uuid: String): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        val result = repository.blockFriend(uuid)
        if (result.isSuccess && result.data == true) {
            val friends = friendsState.value - uuid
            friendsState.value = friends
            repository.deleteFriends(uuidGetter(), ArrayList(friends.values))
        }
        return result
    }

    /** Accepts the friend request of [friendId]. */
    suspend fun isFriend(friendId: String): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        return repository.agreeFriendRequest(friendId)
    }

    /** Rejects the friend request of [friendId]. */
    suspend fun blockFriend(friendId: String?): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        return repository.disAgreeFriendRequest(friendId.orEmpty())
    }

    /** One page (from 1) of the friend requests the account received. */
    suspend fun fetchFriendCount(page: Int): DataResult<PagingDataResult<FriendRequestInfo>> {
        if (!enabled.get()) return uninitializedResult()
        return repository.fetchFriendCount(page)
    }

    suspend fun markAllFriendRequestsAsRead(): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        return repository.refreshRelation()
    }

    /** Sets the remark the account shows for the friend [uuid]. */
    suspend fun addFriendRemark(uuid: String, remark: String): DataResult<Boolean> {
        if (!enabled.get()) return uninitializedResult()
        val result = repository.submitFeedback(uuid, remark)
        if (result.isSuccess && result.data == true) {
            friendsState.value[uuid]?.let { friend ->
                val changed = friend.copy(remark = remark)
                friendsState.value = friendsState.value + (uuid to changed)
                emitFriendChangedEvent(changed)
            }
        }
        return result
    }

    /** Reloads the number of unread friend requests. */
    suspend fun refreshFriendsUnreadRequests(): DataResult<Int> {
        if (!enabled.get()) return uninitializedResult()
        val result = repository.syncFriendData()
        if (result.isSuccess) {
            handleFriendAskCMDMessage(UnreadAskCount(result.data ?: 0))
        }
        return result
    }

    /** The server told the new number of unread friend requests. */
    suspend fun handleFriendAskCMDMessage(count: UnreadAskCount) {
        unreadCountState.value = count.count
        if (enabled.get()) {
            repository.getCachedFriends(count.count, uuidGetter())
        }
    }

    /** A friend's status changed: the list and the friend's waiters get it, and the cache too. */
    suspend fun handleFriendStatusUpdateCMDMessage(info: FriendStatefulInfo) {
        val friend = friendsState.value[info.uuid] ?: return
        val changed = friend.copy(status = info.status)
        friendsState.value = friendsState.value + (info.uuid to changed)
        emitFriendChangedEvent(changed)
        if (enabled.get()) {
            repository.deleteFriends(uuidGetter(), ArrayList(friendsState.value.values))
        }
    }

    /** A friend relation changed: the friend list is loaded again. */
    suspend fun handleFriendRelationUpdateCMDMessage(info: FriendRelationInfo) {
        Logger2.i("friend relation changed: %s", info.uuid)
        refreshFriendList(100, 50)
    }

    /**
     * Parses the "content" of a friend command into [type]; the content may be a JSON object or a
     * string holding one.
     */
    class JsonContentParser<T : Any>(private val type: Class<T>) : CommandMessageRegistry.MessageParser<T> {
        override fun parse(content: String): T {
            val element = gson.fromJson(content, JsonElement::class.java).asJsonObject.get("content")
            return if (element.isJsonPrimitive) {
                gson.fromJson(element.asString, type)
            } else {
                gson.fromJson(element, type)
            }
        }

        override fun messageType(): Type = type

        private companion object {
            val gson = Gson()
        }
    }
}
