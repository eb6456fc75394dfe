/*
 * Acts on the result of a text content check before sending. A successful check whose data is
 * exactly true sends the text. A successful check with any other data only logs and records a
 * failed-send event. A failed check sends the text anyway.
 */
package app.chat2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.meta.box.data.base.DataResult
import kotlin.jvm.internal.Lambda

class TextCheckResultHandler(
    val owner: ConversationViewModel,
    val conversationId: String?,
    val targetId: String?,
    val conversationType: Conversation.ConversationType?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(it: Any?): Unit {
        val result = it as DataResult<*>
        if (result.isSuccess) {
            // This compares data against Boolean true, so null or non-Boolean data counts as
            // rejected.
            if (result.data == true) {
                ConversationViewModel.sendTextMessage(
                    owner,
                    conversationId ?: return,
                    targetId ?: return,
                    conversationType ?: return
                )
            } else {
                Logger2.debug("检查文本违规 %s", result.message)
                EventTracker.trackWithMap(
                    EventCatalog.EVENT_SEND_MESSAGE_RESULT,
                    mapOf(
                        "version" to 2,
                        "reason" to "易盾审核失败",
                        "result" to false,
                        "code" to SentMessageErrorCode.IMAGE_MESSAGE_CHECK_FAIL.value,
                        "source" to "app"
                    )
                )
            }
        } else {
            ConversationViewModel.sendTextMessage(
                owner,
                conversationId ?: return,
                targetId ?: return,
                conversationType ?: return
            )
        }

    }
}
