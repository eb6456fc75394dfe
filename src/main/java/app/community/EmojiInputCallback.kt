/*
 * Handles picks from the comment dialog's emoji panel. GIF text goes into the input field as an
 * inline emoji at sizes 24f and 17f, and plain emoji text is inserted at the cursor. A GIF click
 * adds a sticker to the dialog's selected list, and backspace is replayed as a delete key.
 */
package app.community

import android.view.KeyEvent
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.click2.ChatMessage
import app.ui.click2.EmojiCache
import app.util3.MvrxEmojiHelper
import app.util6.ToastUtil2
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class EmojiInputCallback(private val dialog: ArticleCommentInputDialog) : ChatMessage {
    override fun onGifSelected(text: String?) {
        if (text == null || text.isEmpty()) return
        MvrxEmojiHelper.insertEmoji(
            text, dialog.binding.etInputMessage, 24f, 17f
        )
        EventTracker.trackWithMap(
            EventCatalog.stickerClick,
            hashMapOf("source" to "2", "series" to "2", "stickers_name" to text)
        )
    }

    override fun onEmojiSelected(text: String?) {
        val input = dialog.binding.etInputMessage
        // selectionStart is -1 when the field has no selection; the emoji is then dropped.
        val pos = input.selectionStart
        if (pos != -1) {
            input.text?.insert(pos, text)
        }
    }

    override fun onGifClick(text: String?) {
        val cache = dialog.selectedEmojis
        // At three stickers the list stays as it is and a toast shows, but the row visibility,
        // send state and tracking below still run.
        if (cache.size == 3) {
            ToastUtil2.showToastIfNotEmpty("最多添加3个表情")
        } else {
            // Text with no codeMap entry adds nothing, though the adapter is still refreshed.
            EmojiCache.codeMap[text]?.let { cache.add(it) }
            dialog.emojiAdapter!!.setList(cache)
        }

        val isNotEmpty = cache.isNotEmpty()
        dialog.binding.ryView.setVisibilityAnimatedPartial(isNotEmpty)
        dialog.setSendEnabled(isNotEmpty)
        EventTracker.trackWithMap(
            EventCatalog.stickerClick,
            hashMapOf("source" to "2", "series" to "1", "stickers_name" to text!!)
        )
    }

    override fun onBackspaceEvent() {
        val input = dialog.binding.etInputMessage
        // Only ACTION_DOWN is sent; the EditText treats it as a delete of the character before the
        // cursor.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }
}
