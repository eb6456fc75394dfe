/*
 * Holds the message list of one conversation as LiveData and keeps it current from event-bus
 * events delivered on the main thread. It registers with CpEventBus when created and unregisters
 * in onCleared. Both subscribers act only on events whose targetId equals targetId. A
 * NewMessageEvent puts one parsed message at the front of the list unless its messageId is already
 * present, while a MessageTempEvent replaces the whole list with the parsed collection.
 */
package com.meta.box.ui.mgs.expand

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.elvotec.CpEventBus
import com.meta.box.data.model.event.mgs.MessageTempEvent
import com.meta.box.data.model.event.mgs.NewMessageEvent
import com.meta.box.data.model.mgs.TempMessage
import com.meta.box.util.GsonUtil
import org.greenrobot.eventbus.Subscribe
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode

class MgsConversationViewModel : ViewModel() {

    val messages = MutableLiveData<List<TempMessage>>()

    /**
     * 当前追踪的消息会话唯一标识
     */
    var targetId: String? = null

    var lastTime = 0L

    /**
     * Points to the same MutableLiveData object as messages, so observing either one gives the
     * same updates.
     */
    val messageLiveData = messages

    init {
        CpEventBus.register(this)
    }

    override fun onCleared() {
        CpEventBus.unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NewMessageEvent) {
        Logger2.i("$event")
        if (event.targetId == targetId) {
            // Messages are matched by messageId, so an event whose id is already listed leaves the
            // list unchanged.
            val existMessage = messages.value?.firstOrNull {
                it.messageId == event.messageId
            }
            if (existMessage == null) {
                val temp = GsonUtil.gsonSafeParse<TempMessage>(event.json)
                // If the JSON does not parse, the handler returns here and the log line below is
                // not written.
                val newMessage = temp ?: return
                val old = messages.value
                val new = if (old != null) {
                    // The list is copied before the insert at index 0, so the value set on the
                    // LiveData is a new list and the old one is not changed.
                    old.toMutableList().also { it.add(0,newMessage) }
                } else {
                    listOf(newMessage)
                }
                messages.value = new
            }
        }
        Logger2.i("after gson parse \n first ${messages.value?.firstOrNull()?.content} \n last ${messages.value?.lastOrNull()?.content}")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageTempEvent) {
        Logger2.i("$event")
        if (event.targetId == targetId) {
            messages.value = GsonUtil.gsonSafeParseCollection(event.json)
        }
        Logger2.i("after gson parse \n first ${messages.value?.firstOrNull()?.content} \n last ${messages.value?.lastOrNull()?.content}")
    }

}
