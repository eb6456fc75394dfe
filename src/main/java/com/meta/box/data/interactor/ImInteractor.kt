package com.meta.box.data.interactor

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.room.withTransaction
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.model.privilege.ChatBubbleUse
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.meta.box.data.model.privilege.PortraitFrameUse
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import app.dao.SimpleUserDao
import app.friend.FriendBiz
import app.kv.MetaKVStore
import org.greenrobot.eventbus.EventBus
import app.data.api.MetaApiService
import timber.log.Timber
import app.im.TESLoginManager
import app.im.UserInfoCache
import app.repository.ImSetTopCallback
import com.meta.box.data.model.MetaUserInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImInteractor(
    val metaRepository: MetaApiService,
    metaKV: MetaKVStore,
    private val friendInteractor: FriendInteractor,
    private val appDatabase: AppDatabase,
    val simpleUserDao: SimpleUserDao,
) {
    private val userInfoCache by lazy {
        SimpleUserCache()
    }
    private val unreadCountLive = MutableLiveData<Int>()
    val unreadCount = unreadCountLive

    private val booleanLive = MutableLiveData<Boolean>(false)
    val booleanState = booleanLive

    private val timeLive = MutableLiveData<Long>()
    val lastCallLive = timeLive

    private val conversationLive = MutableLiveData<MetaConversation>()
    val conversationLiveData = conversationLive

    private val scopeHolder by lazy { CoroutineScope(Dispatchers.IO) }
    val scope get() = scopeHolder

    private val strangerListLive = MutableLiveData<List<String>?>()

    /** The target ids of the private conversations, as refreshConversationList last posted them. */
    val friendUuidLiveData: MutableLiveData<List<String>?> get() = strangerListLive

    private val isInitialized = AtomicBoolean(false)

    val conversationListener = ConversationListenerImpl(this)

    /** Whether IM is connected; the connect listeners post each change. */
    val connectedLiveData = MutableLiveData<Boolean>()

    /** Set on each connect until the users of the conversations are loaded for it. */
    val pendingConnect = AtomicBoolean(false)

    fun coroutineScope(): CoroutineScope = scope

    val accountInteractor: AccountInteractor get() = friendInteractor.accountInteractor

    /** Unread messages of the stranger conversations. */
    val countLiveData = MutableLiveData<Long>()

    private var imAccountUuid: String? = null

    /**
     * Follows the signed-in account: IM logs in as each new account and out when none is signed in.
     */
    val accountObserver = Observer<MetaUserInfo?> { user ->
        val uuid = user?.uuid
        if (uuid == imAccountUuid) return@Observer
        imAccountUuid = uuid
        if (uuid.isNullOrEmpty()) {
            if (MetaCloud.isInitialized) MetaCloud.logout()
        } else {
            TESLoginManager.login("account_changed")
        }
    }

    /** IM (re)connected: the private conversations are marked in sync again. */
    fun onConnected() {
        connectedLiveData.postValue(true)
        startSync()
    }

    /** A message arrived: the total unread count is read again. */
    fun onMessageReceived() {
        MetaCloud.getUnReadCount { unreadCountLive.postValue(it) }
    }

    /** Pins or unpins the conversation; [handler] hears the SET_TOP update. */
    fun setConversationTop(
        conversationType: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
        handler: (ImUpdate) -> Unit,
    ) {
        MetaCloud.setConversationToTop(conversationType, targetId, isTop, ImSetTopCallback(conversationType, targetId, isTop, handler))
    }

    /** Deletes the conversation's messages; [block] hears the DELETE_MESSAGE update. */
    fun clearMessages(conversationType: Conversation.ConversationType, targetId: String, block: ((ImUpdate) -> Unit)?) {
        deleteMessages(conversationType, targetId, block)
    }

    /** Removes the conversation and its messages, as when the friend is deleted. */
    suspend fun deleteConversation(conversationType: Conversation.ConversationType, targetId: String) {
        loadConversation(conversationType, targetId)
    }

    /** Marks the conversation read; [callback] hears the CLEAR_UN_READ update. */
    suspend fun clearUnReadStatus(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: (ImUpdate) -> Unit,
    ) {
        observeImUpdates(conversationType, targetId, isNotify = true, block = callback)
    }

    /**
     * Each friend-list change re-reads the private conversation list on the IO scope.
     */
    private val friendsObserver = Observer<List<FriendInfo>> {
        scope.launch {
            refreshConversationList()
        }
    }

    /** The friends of the account, as FriendInteractor keeps them. */
    val friendsLiveData get() = friendInteractor.friendListLiveData()

    /**
     * The conversation list was loaded once: from now on each friend-list change re-reads it.
     * Called on the main thread; only the first call attaches the observer.
     */
    fun notifyListLoaded() {
        if (isInitialized.compareAndSet(false, true)) {
            friendsLiveData.observeForever(friendsObserver)
        }
    }

    /**
     * Each ID gets the "c2c_" prefix, e.g. "42" becomes "c2c_42".
     */
    fun fetchConversationGroups(conversationList: ArrayList<String>) {
        MetaCloud.getConversationGroupList(
            GroupFriendUpdater(this, ArrayList(conversationList.map {
                "c2c_" + it
            }))
        )
    }

    // 将会话加入陌生人分组，分组不存在时先创建
    fun addStrangerToGroup(list: java.util.ArrayList<String>) {
        val conversationIds = list.map {
            "c2c_$it"
        }
        MetaCloud.getConversationGroupList { _: Boolean,
                                             groups: List<String>? ->
            val contains = groups?.contains("group_stranger") ?: false
            if (contains) {
                MetaCloud.addConversationsToGroup(conversationIds, "group_stranger")
            } else {
                createConversationGroup(
                    "group_stranger",
                    conversationIds
                )
            }
        }
    }

    suspend fun registerConversationCallback(type:Conversation.ConversationType?,id:String?, block: ((ImUpdate) -> Unit)) {
        // Null type or ID returns silently without registering a callback.
        if (type == null) return
        if (id == null) return
        metaRepository.registerConversationCallback(type, id) { notifyUpdate(this, it, block) }
    }

    suspend fun loadConversation(
        type: Conversation.ConversationType,
        targetId: String
    ) {
        // Order matters: updates are observed first, then messages deleted, then the conversation
        // cleared.
        observeImUpdates(type, targetId, isNotify = false)
        deleteMessages(type, targetId, block = null)
        metaRepository.clearConversation(type, targetId, ClearConversationJob(this, type, targetId, null))
    }

    fun deleteMessages(conversationType: Conversation.ConversationType,
                       friendUuid: String, block: ((ImUpdate) -> Unit)?){
        // Returns at once; deletion runs on the IO scope and the result reaches EventBus and the
        // block later.
        scope.launch {
            metaRepository.deleteMessages(conversationType, friendUuid) {
                notifyUpdate(this@ImInteractor, it, block)
            }
        }
    }

    fun filterConversations(groupName: String, result: List<MetaConversation>): ArrayList<MetaConversation> {
        // When the friend list has no value yet, this is null, so every private conversation
        // counts as a stranger below.
        val friendUuids: List<String>? = friendInteractor.friendListLiveData().value?.map { it.uuid }
        // 好友的私聊会话   MetaConversation(type=PRIVATE, targetId=我的好友)
        val friendConversations = result.filterTo(ArrayList()) { friendUuids?.contains(it.targetId) == true && it.conversationType == Conversation.ConversationType.PRIVATE }

        // 非好友的私聊会话   MetaConversation(type=PRIVATE, targetId=非好友)
        val strangerConversations = result.filterTo(ArrayList()) { friendUuids?.contains(it.targetId) != true && it.conversationType == Conversation.ConversationType.PRIVATE }

        // 需要判断开关是否开启了陌生人私聊功能
        if (PandoraToggle.isOpenStrangerPrivateChat) {
            // 把非好友的私聊从好友的分组移除，然后将它们添加至陌生人分组
            if (strangerConversations.isNotEmpty()) {
                // These are raw target IDs, while addStrangerToGroup adds the "c2c_" prefix itself
                // before grouping.
                val notFriendTagetIds = strangerConversations.map { it.targetId }

                // 添加至陌生人分组
                addStrangerToGroup(ArrayList(notFriendTagetIds))

                // 从好友分组删除会话
                MetaCloud.deleteConversationsFromGroup(
                    conversationIDList = notFriendTagetIds.map { "c2c_$it" },
                    groupName = "group_friend"
                )
            }

            // 把好友的私聊从陌生人的分组移除，然后将它们添加至好友分组
            if (friendConversations.isNotEmpty()) {
                val friendTagetIds = friendConversations.map { it.targetId }

                // 首先尝试创建会话分组
                fetchConversationGroups(ArrayList(friendTagetIds))

                // 从陌生人分组删除会话
                MetaCloud.deleteConversationsFromGroup(
                    conversationIDList = friendTagetIds.map { "c2c_$it" },
                    groupName = "group_stranger"
                )
            }
        }

        // Any group name other than "group_friend" returns the stranger conversations, and both
        // lists are always computed.
        return if (groupName == "group_friend") friendConversations else strangerConversations
    }

    /**
     * 陌生人信息拉取
     */
    suspend fun getStrangeUserInfo(list: List<MetaConversation>) {
        val friendUuids: List<String>? = friendInteractor.friendListLiveData().value?.map { it.uuid }
        // 非好友的私聊会话   MetaConversation(type=PRIVATE, targetId=非好友)
        val strangers = list.filter {
            friendUuids?.contains(it.targetId) != true && it.conversationType == Conversation.ConversationType.PRIVATE }
        // Users are fetched one at a time, so a slow request delays the rest.
        strangers.forEach {
            metaRepository.fetchUserInfo(it.targetId)
        }
    }


    fun startSync(){
        scope.launch {
            // An empty ID is passed to observe private-conversation updates without a specific
            // target.
            observeImUpdates(Conversation.ConversationType.PRIVATE, "", isNotify = false)
        }
    }

    suspend fun observeImUpdates(
        type: Conversation.ConversationType?,
        id: String?,
        isNotify: Boolean,
        block: ((ImUpdate) -> Unit)? = null
    ) {
        metaRepository.observeImUpdates(type, id, isNotify) {
            notifyUpdate(this, it, block)
        }
    }

    class ConversationListenerImpl(private val owner: ImInteractor) : IConversationListener {
        override fun onConversationChanged(conversationList: List<MetaConversation>) {
            // Throws when the listener delivers an empty list, since the first element is read
            // only for logging.
            Timber.d("onConversationChanged %S", conversationList[0])
            handleConversations(owner, conversationList)
        }

        override fun onNewConversation(conversationList: List<MetaConversation>) {
            // Same first-element read as above, so an empty list throws here too.
            Timber.d("onNewConversation %S", conversationList[0])
            handleConversations(owner, conversationList)
        }
    }

    companion object {

        fun notifyUpdate(
            interactor: ImInteractor,
            update: ImUpdate,
            block: ((ImUpdate) -> Unit)?
        ) {
            // Subscribers get the update before the caller's block runs.
            EventBus.getDefault().post(update)
            block?.invoke(update)
        }

        private fun handleConversations(interactor: ImInteractor, list: List<MetaConversation>) {
            // Stranger info is fetched in the background while the grouping below runs on the
            // caller's thread.
            interactor.scope.launch {
                interactor.getStrangeUserInfo(list)
            }
            // 获取陌生人会话
            val strangers = interactor.filterConversations("group_stranger", list)
            // 取第一条陌生人会话
            if (strangers.isNotEmpty()) {
                // Only the first stranger conversation in list order is considered.
                val conversation = strangers.first()
                val value = interactor.conversationLive.value
                val friendUuids = FriendBiz.friendsFlow.value.map { it.uuid }
                // With no current conversation the value is null and never matches a friend UUID,
                // so the else branch runs.
                if (friendUuids.contains(value?.targetId)) {
                    // 上一个会话已是好友时清除当前会话
                    interactor.conversationLive.value = null
                } else {
                    // The shown conversation is replaced only when none is set, or when the first
                    // stranger is a different target with unread messages, e.g. target "b" with 3
                    // unread replaces "a".
                    if (interactor.conversationLive.value == null) {
                        interactor.conversationLive.value = conversation
                    } else if (conversation.targetId != interactor.conversationLive.value?.targetId && conversation.unReadMessageCount > 0
                    ) {
                        interactor.conversationLive.value = conversation
                    }
                }
            }
        }

        fun createConversationGroup(groupName: String?, conversationIDList: List<String>) {
            Timber.d("createConversationGroup $groupName  ${GsonUtil.gson.toJson(conversationIDList)}")
            MetaCloud.createConversationGroup(groupName.orEmpty(), conversationIDList)
        }

        suspend fun updateSimpleUser(interactor: ImInteractor, entity: MetaSimpleUserEntity) {
            // uuid为空时不处理
            if (entity.uuid.isEmpty()) {
                return
            }

            // 保存至缓存和DB
            interactor.userInfoCache.put(entity.uuid, entity)
            interactor.appDatabase.withTransaction {
                interactor.simpleUserDao.insert(entity)
            }
            // The display name prefers the remark over the nickname; a null avatar becomes an
            // empty Uri.
            val info = UserInfo(entity.uuid, entity.remark ?: entity.nickname, Uri.parse(entity.avatar ?: ""))
            info.setRemark(entity.remark)
            info.setAvatar(entity.avatar)
            // With the ornament toggle off, any previous bubble and frame are cleared rather than
            // kept.
            if (PandoraToggle.isControlOrnament) {
                val bubbleUse = ChatBubbleUse(entity.nineBit, entity.textColor)
                val frameUse = PortraitFrameUse(entity.frameUrl)
                info.setDressUseOther(DressUseOther(bubbleUse, frameUse))
            } else {
                info.setDressUseOther(null)
            }

            // Only entries with a non-empty user ID are published to the shared user map.
            if (!info.userId.isNullOrEmpty()) {
                UserInfoCache.getUserInfoMap().put(info.userId, info)
            }
        }
    }

    suspend fun refreshConversationList() {
        // Any failure of the list call is swallowed and yields null, which is then posted as the
        // stranger list.
        val conversations = runCatching {
            MetaCloud.getConversationList(Conversation.ConversationType.PRIVATE)
        }.getOrNull()
        Timber.d("getAllConversationList  refreshUserInfoForNet... %s", conversations?.size)
        // Conversations with a blank target ID are dropped.
        val targetIds = conversations?.filter { !it.targetId.isBlank() }?.map { it.targetId }
        // Without stranger private chat enabled the list is fetched but never posted.
        if (PandoraToggle.isOpenStrangerPrivateChat) {
            strangerListLive.postValue(targetIds)
        }
    }
}
