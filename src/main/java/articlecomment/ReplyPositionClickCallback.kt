/*
 * Maps a position to its Reply and passes both to the adapter's onReplyClick callback.
 */
package articlecomment

import com.meta.box.data.model.community.Reply

class ReplyPositionClickCallback(private val adapter: ArticleCommentAdapter) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        adapter.callbacks.onReplyClick(adapter.getItem(it) as Reply, it)
    }
}
