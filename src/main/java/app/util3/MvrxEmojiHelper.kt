/*
 * Fills EmojiCache from two resource arrays matched by index, pairing each emoji code with a
 * description resource id, and registers an EmojiConverter with ChatListRegistry. insertEmoji
 * builds a pixel-sized span from EmojiCache and inserts it at the text field's cursor.
 */
package app.util3

import android.app.Application
import androidx.appcompat.widget.AppCompatEditText
import app.chat.input.ChatListRegistry
import app.chat.input.EmojiConverter
import com.ly123.tes.mgs.im.emoticon.EmojiInfo
import app.ui.click2.EmojiCache

/** The chat input's emoji: loading the built-in table and inserting an emoji into a text field. */
object MvrxEmojiHelper {
    // 自定义表情
    fun initEmojis(context: Application) {
        // Clearing first lets initEmojis run again without duplicate entries in sEmojis.
        EmojiCache.emojiConvertMap.clear()
        EmojiCache.sEmojis.clear()
        val codeResId = context.resources.getIdentifier("rc_emoji_code", "array", context.packageName)
        val descResId =
                context.resources.getIdentifier("rc_emoji_description", "array", context.packageName)
        val emojis = context.resources.getIntArray(codeResId)
        val emojiDescs = context.resources.obtainTypedArray(descResId)
        try {
            // A length mismatch aborts with an exception, and the finally block still recycles the
            // TypedArray.
            if (emojis.size != emojiDescs.length()) throw RuntimeException("Emoji resource init fail.")
            for (i in emojis.indices) {
                // -1 is the value returned when entry i holds no resource id.
                val info = EmojiInfo(emojis[i], emojiDescs.getResourceId(i, -1))
                EmojiCache.emojiConvertMap[emojis[i]] = info
                EmojiCache.sEmojis.add(info)
            }
        } finally {
            emojiDescs.recycle()
        }

        val ratio = context.resources.displayMetrics.density
        ChatListRegistry.registerChatListMessage(EmojiConverter())
    }

    fun insertEmoji(code: String?, mEditText: AppCompatEditText, dpWidth: Float, dpHeight: Float) {
        val index = mEditText.selectionStart
        // selectionStart is -1 when the field has no cursor, and in that case nothing is inserted.
        if (index == -1) return
        // Converts dp to pixels and rounds to nearest: for example, 20dp at density 2.75 gives 55
        // + 0.5 = 55.5, which truncates to 55. A null code throws here.
        val span =
                EmojiCache.generateEmojiSpan(
                        mEditText.context,
                        code!!,
                        (dpWidth * mEditText.context.resources.displayMetrics.density + 0.5f).toInt(),
                        (dpHeight * mEditText.context.resources.displayMetrics.density + 0.5f).toInt()
                )
        mEditText.text!!.insert(index, span)
    }
}
