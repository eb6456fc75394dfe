package floatball

import app.util3.MvrxEmojiHelper
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.callback.MgsNameCallback

class EmojiCallback(private val host: MgsFloatViewLifecycle) : MgsNameCallback {
    override fun onSuccess(emoji: String) {
        MvrxEmojiHelper.insertEmoji(emoji, host.floatMessage.binding.chatInput, 20f, 16f)
        EventTracker.trackWithMap(
            EventCatalog.EMOJI_STICKER_CLICK, hashMapOf(
                "source" to "3",
                "series" to "2",
                "stickers_name" to emoji,
            )
        )
    }

    /**
     * Fallback inserts the raw emoji text at the cursor; nothing is inserted when the field has no
     * selection (-1).
     */
    override fun onFailure(emoji: String) {
        host.floatMessage.binding.chatInput.apply {
            val cursorIndex = selectionStart
            if (cursorIndex != -1) text?.insert(cursorIndex, emoji)
        }
        // Puts the bottom bar back to full opacity.
        host.floatMessage.binding.messageSendImage.alpha = 1f
    }
}
