/*
 * Long-press listener that looks up the Reply at the row's position and passes it with that
 * position to the adapter's onReport callback.
 */
package articlecomment

import android.view.View
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.community.Reply

class CommentHolderLongClickListenerAlt(
    private val adapter: ArticleCommentAdapter,
    private val holder: ViewBindingHolder<*>
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.withHolderPosition(holder) {
            // The cast throws on any item that is not a Reply.
            val reply: Reply = adapter.getItem(it) as Reply
            adapter.callbacks.onReport(reply, it)
        }
        // Returning true marks the long press as handled, so no click fires after it.
        return true
    }
}
