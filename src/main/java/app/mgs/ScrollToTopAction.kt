/*
 * Scrolls the conversation's message list back to position 0 when invoked.
 */
package app.mgs

import com.meta.box.ui.mgs.expand.MgsConversationView

/**
 * 滚动到顶部操作
 */
class ScrollToTopAction(
    private val conversationView: MgsConversationView,
) : Function0<Unit> {
    override fun invoke() {
        conversationView.binding.rvMessage.scrollToPosition(0)
    }
}
