/*
 * Keeps one group's conversation list in LiveData and keeps it current from MetaCloud client
 * callbacks. Construction registers a connect listener and a conversation listener with MetaCloud
 * and observes two imInteractor LiveData forever; onCleared removes all four. loadConversations
 * records the group, and only while MetaCloud is connected it marks a start status and hands off
 * to GetConversationListCoroutine. Listener callbacks edit the current list in place, keeping
 * pinned items in front, and republish it with the previous status or RefreshComplete.
 */
package conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tellevio.TaggedObserverA
import app.data.api.MetaApiService
import app.editor.avatar.ChangeObserver
import app.im.GameImHelper
import app.result.LoadStatus
import com.meta.box.data.model.im.ImUpdate
import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation.ConversationType
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import kotlinx.coroutines.launch
import timber.log.Timber

class ConversationViewModel(
    val metaRepository: MetaApiService,
    val imInteractor: ImInteractor,
    friendInteractor: FriendInteractor
) : ViewModel() {

    /**
     * The list half is cast to MutableList and changed in place by the listeners, so the same list
     * object is published again with each update.
     */
    val conversations = MutableLiveData<Pair<LoadStatus, List<MetaConversation>>>()

    val latestConversation: MutableLiveData<MetaConversation?> =
        MutableLiveData<MetaConversation?>()
    /**
     * This is the same MutableLiveData object as latestConversation, not a read-only copy;
     * unreadCountView and connectedStateView alias their fields the same way.
     */
    val latestConversationView: MutableLiveData<MetaConversation?> = latestConversation
    val unreadCount: MutableLiveData<Long?> = MutableLiveData<Long?>()
    val unreadCountView: MutableLiveData<Long?> = unreadCount
    val selectedConversation: MutableLiveData<Pair<String, ConversationType>> =
        MutableLiveData<Pair<String, ConversationType>>()
    val connectedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val connectedStateView: MutableLiveData<Boolean> = connectedState
    /**
     * Set by every loadConversations call; the listeners and onUpdate use "group_friend" while it
     * is still null.
     */
    var group: String? = null
    var sourceTag: String? = null

    private val conversationListener = object : IConversationListener {
        override fun onNewConversation(conversationList: MutableList<MetaConversation>) {
            // Reads the first element directly, so this callback expects a non-empty list.
            Timber.d("Conversation新消息 nNew %S", conversationList[0])
            Timber.d("Conversation新消息_newMessage")
            this@ConversationViewModel.newMessage(conversationList)
            // Only conversations that imInteractor keeps for the current group are merged into the
            // list.
            val filterList = imInteractor.filterConversations(group ?: "group_friend", conversationList)
            if (filterList.isNotEmpty()) {
                val oldList =
                    (conversations.value?.second ?: mutableListOf()) as MutableList<MetaConversation>
                for (conversation in filterList) {
                    // Only PRIVATE conversations are inserted; other types in filterList leave the
                    // list unchanged.
                    if (conversation.conversationType == ConversationType.PRIVATE) {
                        val original = oldList.find { item ->
                            item.targetId == conversation.targetId
                        }
                        if (original != null) {
                            val index = oldList.indexOf(original)
                            oldList.removeAt(index)
                        }
                        // The insertion point is the number of pinned items, so the new entry
                        // lands right after the pinned block, e.g. [pinned A, pinned B, C] plus D
                        // gives [A, B, D, C].
                        val position = oldList.count { it.isTop == true }
                        oldList.add(position, conversation)
                        conversations.value =
                            Pair(
                                conversations.value?.first ?: LoadStatus.RefreshComplete,
                                oldList
                            )
                    }
                }
            }
        }

        override fun onConversationChanged(conversationList: MutableList<MetaConversation>) {
            Timber.d("Conversation新消息 Changed %S", conversationList[0])
            Timber.d("Conversation新消息_changeMessage")
            this@ConversationViewModel.changeMessage(conversationList)
            val filterList = imInteractor.filterConversations(group ?: "group_friend", conversationList)
            val oldList =
                (conversations.value?.second ?: mutableListOf()) as MutableList<MetaConversation>
            // When the filter keeps nothing, the changed conversations no longer belong here and
            // are removed; if one of them is not in the list, the method returns without
            // publishing, though earlier removals are already applied to the list object.
            if (filterList.isEmpty()) {
                conversationList.forEach { item ->
                    val source = oldList.find { it.targetId == item.targetId }
                    if (source != null) {
                        val index = oldList.indexOf(source)
                        oldList.removeAt(index)
                    } else return
                }
                conversations.value =
                    Pair(
                        conversations.value?.first ?: LoadStatus.RefreshComplete,
                        oldList
                    )
                return
            }
            for (conversation in filterList) {
                val original = oldList.find { item ->
                    item.targetId == conversation.targetId
                }
                if (original != null) {
                    val index = oldList.indexOf(original)
                    if (index == -1) break
                    // A change in pin state or unread count moves the item: pinned goes to index
                    // 0, unpinned goes after the pinned block, e.g. [pinned A, B, C] with C now
                    // pinned gives [C, A, B].
                    if (conversation.isTop != original.isTop
                        || conversation.unReadMessageCount != original.unReadMessageCount
                    ) {
                        oldList.removeAt(index)
                        if (conversation.isTop == true) {
                            oldList.add(0, conversation)
                        } else {
                            val position = oldList.count { it.isTop == true }
                            oldList.add(position, conversation)
                        }
                    } else {
                        // If only the timestamps differ, the entry is replaced where it is; with
                        // no differences the list is left as is but still republished below.
                        if (conversation.receivedTime != original.receivedTime
                            || conversation.sentTime != original.sentTime
                        ) {
                            oldList[index] = conversation
                        }
                    }
                    conversations.value =
                        Pair(
                            conversations.value?.first ?: LoadStatus.RefreshComplete,
                            oldList
                        )
                } else {
                    // A conversation not yet in the list goes after the pinned block, and the
                    // break ends processing of the remaining filtered items.
                    val position = oldList.count { it.isTop == true }
                    oldList.add(position, conversation)
                    conversations.value =
                        Pair(
                            conversations.value?.first ?: LoadStatus.RefreshComplete,
                            oldList
                        )
                    break
                }
            }
        }
    }
    private val connectStatusListener = object : IConnectStatusListener {
        override fun onConnected() {
            // postValue may be called from any thread; observers receive the value later on the
            // main thread.
            connectedState.postValue(true)
            // Uses the defaults, so after a reconnect group is reset to "group_friend" and the
            // status becomes LoadMoreStart.
            loadConversations()
        }

        override fun onDisconnected(errorCode: Int, errorMessage: String) {
            connectedState.postValue(false)
        }

        override fun onUserSigExpired() {
            GameImHelper.handleUserSigExpired()
        }
    }

    private val friendObserver = TaggedObserverA(this, 1)
    private val conversationObserver = ChangeObserver(this, 1)

    private fun changeMessage(conversationList: List<MetaConversation>) {
        viewModelScope.launch {
            latestConversation.value = conversationList.firstOrNull()
        }
    }

    private fun newMessage(conversationList: List<MetaConversation>) {
        viewModelScope.launch {
            latestConversation.value = conversationList.firstOrNull()
        }
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay attached until onCleared
     * removes them.
     */
    init {
        MetaCloud.registerConnectListener(connectStatusListener)
        MetaCloud.registerConversationListener(conversationListener)
        imInteractor.countLiveData.observeForever(friendObserver)
        imInteractor.conversationLiveData.observeForever(conversationObserver)
    }


    /**
     * group and sourceTag are stored even when the client is offline, because the connection check
     * comes after them.
     */
    fun loadConversations(isRefresh: Boolean = false, group: String = "group_friend") {
        viewModelScope.launch {
            this@ConversationViewModel.group = group
            this@ConversationViewModel.sourceTag = group
            if (!MetaCloud.isConnected()) return@launch
            // isRefresh true publishes RefreshStart, false publishes LoadMoreStart; either way the
            // current list, or an empty one, is kept while loading.
            if (isRefresh) {
                conversations.value = Pair(
                    LoadStatus.RefreshStart,
                    conversations.value?.second ?: mutableListOf()
                )
            } else {
                conversations.value = Pair(
                    LoadStatus.LoadMoreStart,
                    conversations.value?.second ?: mutableListOf()
                )
            }
            // Receives this view model, the group and isRefresh.
            GetConversationListCoroutine(this@ConversationViewModel, group, isRefresh).run()
        }
    }

    /**
     * One conversation changed (pinned, read, removed, its messages or its user): the list is
     * read again from the first page of the current group.
     */
    fun onUpdate(imUpdate: ImUpdate) {
        // The ImUpdate contents are not read, and isRefresh stays false.
        loadConversations(group = group ?: "group_friend")
    }

    /**
     * Undoes each registration made in init.
     */
    override fun onCleared() {
        MetaCloud.unregisterConversationListener(conversationListener)
        MetaCloud.unRegisterConnectListener(connectStatusListener)
        imInteractor.countLiveData.removeObserver(friendObserver)
        imInteractor.conversationLiveData.removeObserver(conversationObserver)
        super.onCleared()
    }
}
