/*
 * Maps a list position to its Reply and reports it through the adapter's onItemClick callback.
 */
package articlecomment

import com.meta.box.data.model.community.Reply

class ReplyClickCallback(private val adapter: ArticleCommentAdapter) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        adapter.callbacks.onItemClick(adapter.getItem(it) as Reply)
    }
}
