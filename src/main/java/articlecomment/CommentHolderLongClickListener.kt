/*
 * Long-press listener for a comment list row that reports the Reply at the holder's position
 * through the adapter's onReport callback.
 */
package articlecomment

import android.view.View
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.community.Reply

class CommentHolderLongClickListener(
    private val adapter: ArticleCommentAdapter,
    private val holder: ViewBindingHolder<*>
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.withHolderPosition(holder) {
            // The cast throws if the item at that position is not a Reply.
            val reply: Reply = adapter.getItem(it) as Reply
            adapter.callbacks.onReport(reply, it)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
