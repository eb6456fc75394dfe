/*
 * Handles the emoji and sticker panel of the chat dialog. A pick is either written into the
 * message field or sent straight away, and each is reported as an analytics event. The source
 * value is "3" in a conversation and "1" otherwise. Series "2" marks a sticker inserted into the
 * text, and "1" a sticker sent by click.
 */
package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.KeyEvent
import app.ui.click2.ChatMessage
import app.util3.MvrxEmojiHelper

/**
 * 表情与贴纸的回调实现
 */
class StickerInputCallback(private val dialog: JalveRenDialog) :
    ChatMessage {

    override fun onGifSelected(stickerName: String?) {
        MvrxEmojiHelper.insertEmoji(stickerName, dialog.binding.etMgsMessage, 23.0f, 18.0f)

        val params = hashMapOf(
            "source" to if (dialog.isConversation) "3" else "1",
            "series" to "2",
            "stickers_name" to stickerName.orEmpty()
        )
        EventTracker.trackWithMap(EventCatalog.MGS_STICKER_CLICK, params)
    }

    override fun onEmojiSelected(name: String?) {
        dialog.binding.etMgsMessage.apply {
            val cursor = selectionStart
            // selectionStart is -1 when the field has no cursor, and then the emoji is not
            // inserted.
            if (cursor != -1) {
                text?.insert(cursor, name)
            }
        }

        with(dialog.getInteractor().gameInfo) {
            EventTracker.trackWithMap(
                EventCatalog.MGS_EMOJI_CLICK, hashMapOf(
                "gamename" to this?.displayName.toString(),
                "gameid" to this?.id.toString(),
                "gamepkg" to this?.packageName.toString(),
                "emojiname" to name.toString()
            )
            )
        }
    }

    override fun onBackspaceEvent() {
        // Only a key-down DEL is dispatched, which the field handles as one backspace.
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        dialog.binding.etMgsMessage.dispatchKeyEvent(event)
    }

    override fun onGifClick(stickerName: String?) {
        // A null sticker name does nothing. Otherwise the sticker goes to the input listener as a
        // message, and the dialog closes.
        stickerName?.let {
            val params = hashMapOf(
                "source" to if (dialog.isConversation) "3" else "1",
                "series" to "1",
                "stickers_name" to stickerName
            )
            EventTracker.trackWithMap(EventCatalog.MGS_STICKER_CLICK, params)
            dialog.inputListener?.onMessage(it)
            dialog.dismiss()
        }
    }
}
