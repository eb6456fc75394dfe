/*
 * Handles each received IM message in three passes that run in order within one call and read the
 * same messageEvent. The first pass forwards non-chatroom, non-notify messages to the event buses,
 * the second raises a mention notification, and the third stores notify-message content as
 * device-risk data in MetaKVStore. Between the first two passes, ImInteractor.onMessageReceived is
 * called for every message whatever its type.
 */
package app.im

import android.text.TextUtils
import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.message.NotifyMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.MentionedInfo
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.event.mgs.NewMessageEvent
import com.meta.box.function.metaverse.KoinHolder
import app.elvotec.CpEventBus
import app.kv.MetaKVStore
import logging.Logger2
import notification.MentionNotifier
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.toJson

class ImMessageHandler : ImMessageListener {

    override fun onReceived(messageEvent: ImMessageEvent) {
        // Chatroom messages and NotifyMessage content skip the default EventBus. Private
        // conversations are also posted to CpEventBus with the target id, the message id and the
        // message as JSON.
        if (messageEvent.message.conversationType != Conversation.ConversationType.CHATROOM) {
            if (messageEvent.message.content !is NotifyMessage) {
                EventBus.getDefault().post(messageEvent)
                if (messageEvent.message.conversationType == Conversation.ConversationType.PRIVATE) {
                    CpEventBus.post(
                        NewMessageEvent(
                            messageEvent.message.targetId,
                            messageEvent.message.messageId,
                            this.toJson(messageEvent.message)
                        )
                    )
                }
            }
        }
        // Runs for every message, chatroom and notify messages included.
        val mRongConfigCenter: ImInteractor = GameImHelper.imInteractor.value
        mRongConfigCenter.onMessageReceived()
        // The notification pass runs only when left is 0 and hasPackage is false.
        if (messageEvent.left == 0) {
            if (!messageEvent.hasPackage) {
                val application = GameImHelper.application
                val message = messageEvent.message
                // The labeled run lets a matching mention return after its own showNotification
                // call, so the call at the end of the block does not fire a second time.
                run mention@{
                    if (message.content.mentionedInfo != null) {
                        val mentionedInfo = message.content.mentionedInfo
                        if (mentionedInfo.type == MentionedInfo.MentionedType.ALL) {
                            MentionNotifier.showNotification(application, message)
                            return@mention
                        }
                        if (mentionedInfo.type == MentionedInfo.MentionedType.PART) {
                            if (mentionedInfo.mentionedUserIdList != null) {
                                // If no current user info is cached, the lookup is for null, which
                                // matches only when the id list itself holds null.
                                if (mentionedInfo.mentionedUserIdList.contains(UserInfoCache.currentUserInfo?.userId)) {
                                    MentionNotifier.showNotification(application, message)
                                    return@mention
                                }
                            }
                        }
                    }
                    // content stays null here, so this branch never runs
                    val content: String? = null
                    if (!TextUtils.isEmpty(content)) {
                        content!!
                    }
                    MentionNotifier.showNotification(application, message)
                }
            }
        }
        if (messageEvent.message.content is NotifyMessage) {
            // This lookup sits outside runCatching, so an unstarted Koin makes onReceived throw
            // IllegalStateException.
            val k = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val repairKV = k.koin.get<MetaKVStore>().deviceRiskKv
            // The raw content is saved before parsing, so it is kept even when the JSON is
            // invalid.
            repairKV.deviceRiskFromIm = messageEvent.message.content.toString()
            runCatching {
                val json = JSONObject(messageEvent.message.content.toString())
                if (json.optString("type") == "SM_SCENE_NOTICE") {
                    // Only SM_SCENE_NOTICE messages replace deviceRisk, and a missing scenes array
                    // is stored as "[]".
                    repairKV.deviceRisk = json.optJSONArray("scenes")?.toString() ?: "[]"
                }
                Logger2.i("jdoe_smid im receive ${messageEvent.message}")
            }.exceptionOrNull()?.apply {
                Logger2.e(this)
                Logger2.d("message: ${messageEvent.message}")
            }
        }

    }
}
