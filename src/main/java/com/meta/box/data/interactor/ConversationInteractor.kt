package com.meta.box.data.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.event.ConversationListEvent
import com.meta.box.data.model.event.TempConversation
import com.meta.box.data.model.im.MgsFriendChat
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.combine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ConversationInteractor{

    val conversationRepository = (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<FriendInteractor>()
    private val imInteractor = (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<ImInteractor>()

    private val conversationsLiveData: MutableLiveData<List<TempConversation>> = MutableLiveData<List<TempConversation>>()
    val conversationsLive: LiveData<List<TempConversation>> = conversationsLiveData
    private val scope = MainScope()
    /**
     * Pairs each friend with the conversation whose targetId equals the friend's uuid, or null if
     * none. It re-emits when either source changes. Multiplying status by -1 puts higher status
     * first, and a missing status counts as 0.
     */
    val friendChatLiveData: LiveData<List<MgsFriendChat>> =
        combine(
            conversationsLiveData.asFlow(),
            conversationRepository.friendListLiveData().asFlow()
        ) { conversations, friends ->
            friends.map { friendInfo ->
                MgsFriendChat(friendInfo, conversations?.firstOrNull { conversation -> friendInfo.uuid == conversation.targetId })
            }.sortedWith { chat1, chat2 ->
                compareValues(chat1.friendInfo.status?.status?.times(-1)
                    ?: 0, chat2.friendInfo.status?.status?.times(-1) ?: 0)
            }
        }.asLiveData()



    /**
     * Runs on the main thread because the update paths below assign LiveData.value directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConversationListEvent) {
        try {
            val json = event.json
            val list: List<TempConversation>? =  try {
                GsonUtil.gson.fromJson(json, object : TypeToken<List<TempConversation?>?>() {}.type)
            } catch (e: java.lang.Exception) {
                Timber.e(e, "GsonUtil gsonSafeParseCollection")
                null
            }

            // Null or unparseable JSON ends handling and leaves the current list untouched.
            list ?: return

            val sourceMessages: ArrayList<TempConversation> = ArrayList(list)
            Timber.i("jdoe_conversation update list: $sourceMessages ${sourceMessages.size}")
            // Type 0 replaces the whole list, 1 updates existing entries, and 2 inserts entries.
            // Other types are ignored.
            when (event.type) {
                0 -> {
                    this.conversationsLiveData.postValue(sourceMessages)
                }
                1 -> {
                    updateChangedMessages(sourceMessages)
                }
                2 -> {
                    addNewMessages(sourceMessages)
                }
            }
        } catch (e: Exception) {
            // Any failure while applying the event clears the list to null.
            this.conversationsLiveData.postValue(null)
        }
    }

    /**
     * 刷新未读数以及最新时间
     */
    private fun updateChangedMessages(messages: ArrayList<TempConversation>) {
        Timber.d("Conversation新消息_changeMessage")
        // Edits a copy that is then reassigned, so observers receive a new list. Nothing happens
        // before a first list exists.
        val conversations = ArrayList(conversationsLiveData.value ?: return)
        for (conversation in messages) {
            val oldConversation = conversations.firstOrNull {
                it.targetId == conversation.targetId
            } ?: return
            val oldIdx = conversations.indexOf(oldConversation)
            if (oldIdx == -1) return
            if ((oldConversation.isTop == conversation.isTop) &&
                (conversation.unReadMessageCount == oldConversation.unReadMessageCount)
            ) {//这时为更新receivedTime
                if (conversation.receivedTime != oldConversation.receivedTime || conversation.sentTime != oldConversation.sentTime)
                    conversations[oldIdx] = conversation
            } else {//置顶状态或未读数变化，需要重新确定位置插入
                conversations.removeAt(oldIdx)
                if (conversation.isTop == true) {
                    conversations.add(0, conversation)
                } else {
                    // Top conversations stay at the front, so the first non-top slot equals the
                    // number of top entries. For example, two top entries put this one at index 2.
                    val newIdx = conversations.count { it.isTop == true }
                    conversations.add(newIdx, conversation)
                }
            }
            conversationsLiveData.value = conversations
        }
    }

    /**
     * 添加新的消息，注意不要添加系统消息conversationType为SYSTEM的。
     */
    private fun addNewMessages(messages: ArrayList<TempConversation>) {
        Timber.d("Conversation新消息_newMessage $messages")
        val conversations = ArrayList(conversationsLiveData.value ?: arrayListOf())
        for (conversation in messages) {
            // Only PRIVATE conversations are inserted. An existing entry for the same targetId is
            // removed first, so each target appears once.
            if (conversation.conversationType == Conversation.ConversationType.PRIVATE) {
                val oldConversation = conversations.firstOrNull {
                    it.targetId == conversation.targetId
                }
                if (oldConversation != null) {
                    conversations.removeAt(conversations.indexOf(oldConversation))
                }
                val idx = conversations.count { it.isTop == true }
                conversations.add(idx, conversation)
                conversationsLiveData.value = conversations
            }
        }
    }
}
