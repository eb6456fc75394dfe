/*
 * Handles a tap on one emoji cell by rebuilding the emoji string from the code point at the bound
 * position and passing it to the adapter's listener; a null listener ignores the tap.
 */
package app.emoticon

import android.view.View
import app.ui.click2.ChatMessage
import com.ly123.tes.mgs.im.emoticon.EmojiInfo

internal class ItemClickListener(private val adapter: EmojiAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val info: EmojiInfo = adapter.list[position]
        val codeArray: CharArray = Character.toChars(info.code)
        val emoji = StringBuilder(codeArray[0].toString())
        for (length in 1 until codeArray.size) emoji.append(codeArray[length])
        val listener: ChatMessage? = adapter.listener
        listener?.onEmojiSelected(emoji.toString())
    }

}
