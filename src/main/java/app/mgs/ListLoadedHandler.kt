/*
 * Copies a loaded message list into the conversation adapter under the view's lifecycle and passes
 * along a callback that scrolls the list to the top.
 */
package app.mgs

import com.meta.box.ui.mgs.expand.MgsConversationView
import com.meta.box.data.model.mgs.TempMessage

/**
 * 列表加载完成回调
 */
class ListLoadedHandler(
    private val conversationView: MgsConversationView,
) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        conversationView.adapter.submitWithLifecycle(
            conversationView.lifecycle,
            list.toMutableList() as List<TempMessage>,
            false,
            ScrollToTopAction(conversationView),
        )
    }
}
