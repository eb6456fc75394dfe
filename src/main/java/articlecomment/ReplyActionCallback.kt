/*
 * Maps a list position to its Reply and reports it through onRepliedClick; the cast throws on
 * items that are not Replies.
 */
package articlecomment

import com.meta.box.data.model.community.Reply

class ReplyActionCallback(private val adapter: ArticleCommentAdapter) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        adapter.callbacks.onRepliedClick(adapter.getItem(it) as Reply)
    }
}
