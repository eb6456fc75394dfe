/*
 * Chat input callback for one conversation view: a sent message clears the input box and is then
 * sent as text, and a notice is shown in the box as emoji spans.
 */
package app.mgs

import android.text.SpannableString
import app.mgs.callback.MgsChatCallback
import app.ui.click2.EmojiCache
import com.meta.box.ui.mgs.expand.MgsConversationView

/**
 * 会话输入监听器
 */
class ConversationInputListener(
    private val conversationView: MgsConversationView,
) : MgsChatCallback {

    /**
     * Closing the input dialog needs no work here.
     */
    override fun onDismiss() {}

    override fun onMessage(message: String) {
        conversationView.setInputText(SpannableString(""))
        conversationView.sendText(message)
    }

    override fun onNotice(notice: String?) {
        // 25dp / 18dp 转为像素
        conversationView.setInputText(
            EmojiCache.toSpannable(
                conversationView.context,
                notice,
                (conversationView.context.resources.displayMetrics.density * 25.0f + 0.5f).toInt(),
                (conversationView.context.resources.displayMetrics.density * 18.0f + 0.5f).toInt(),
            ),
        )
    }
}
