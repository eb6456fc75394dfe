/*
 * Turns raw EmojiItem entries into emoticon tab pages for the chat input, giving each page the
 * ChatMessage last passed to handleMessage. The listener is kept until reset clears it. So
 * filterList must run after handleMessage for the pages to get it, and pages built while it is
 * null get no callback.
 */
package app.chat.input

import app.ui.click2.EmojiCache
import app.ui.click2.EmojiItem
import app.ui.click2.EmojiPage
import app.ui.click2.EmojiPagerPage
import app.ui.click2.EmojiType
import app.ui.click2.IEmoticonTab
import app.ui.click2.NormalEmoji
import app.ui.click2.ChatMessage

class EmojiConverter: MessageFilter {
    /**
     * Shared by every page built afterwards; it is not cleared between filterList calls.
     */
    private var listener: ChatMessage? = null

    /**
     * Builds a new list and leaves the input unchanged. GIF and static items are kept only when
     * their id is in EmojiCache.groupMap; other types are dropped. Kept items stay in input order.
     */
    override fun filterList(data: ArrayList<EmojiItem>): ArrayList<IEmoticonTab> {
        val newData = ArrayList<IEmoticonTab>()
        for (item in data) {
            val type = item.type
            val enabled = item.enabled
            val selected = item.selected
            val position = item.position
            val id = item.itemId
            if (type == EmojiType.GIF_EMOJI && EmojiCache.groupMap.containsKey(id)) {
                val page = EmojiPage(position, id, selected, enabled)
                page.listener = listener
                newData.add(page)
            } else if (item.type == EmojiType.STATIC_EMOJI && EmojiCache.groupMap.containsKey(id)) {
                val page = EmojiPagerPage(position, id, selected, enabled)
                page.callback = listener
                newData.add(page)
            } else if (item.type == EmojiType.NORMAL_EMOJI) {
                val page = NormalEmoji(position, selected, enabled)
                // The setter is called only when a listener exists, unlike the two branches above,
                // which assign null too.
                listener?.apply { page.setOnEmojiPagerCallback(this) }
                newData.add(page)
            }
        }
        return newData
    }

    override fun handleMessage(message: ChatMessage) {
        listener = message
    }

    override fun reset() {
        listener = null;
    }

}
