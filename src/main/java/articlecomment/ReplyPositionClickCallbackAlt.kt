/*
 * Looks up the Reply at the position and forwards it, with that position, to the adapter's
 * onReplyClick.
 */
package articlecomment

import com.meta.box.data.model.community.Reply

class ReplyPositionClickCallbackAlt(private val adapter: ArticleCommentAdapter) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        adapter.callbacks.onReplyClick(adapter.getItem(it) as Reply, it)
    }
}
