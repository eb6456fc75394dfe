/*
 * Applies a title update. A non-null second value becomes the fragment's source and the chat name.
 * A true first value redraws the whole message list.
 */
package app.chat2

import logging.Logger2
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlin.jvm.internal.Lambda

class TitleUpdateHandler(private val fragment: ConversationFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val pair = p1 as Pair<Boolean, String?>
        val source = pair.second
        if (source != null) {
            Logger2.debug("用户设置 isClearMsg updateTitle %s ", source)
            fragment.source = source
            fragment.binding.tvChatName.text = fragment.source
        }
        if (pair.first)
            fragment.adapter?.notifyDataSetChanged()
    }
}
