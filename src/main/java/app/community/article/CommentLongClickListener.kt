/*
 * Long-press handler for a comment row: it reports the comment at the holder's layout position to
 * the adapter's listener. It returns false when that row has no comment.
 */
package app.community.article

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.ui.community.article.ArticleAdapter

//评论长按监听
class CommentLongClickListener(
    private val holder: BaseViewHolder,
    private val fragment: ArticleAdapter
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val position = holder.layoutPosition
        val comment = fragment.data[position].articleContentBean.comment
        if (comment == null) {
            return false
        }
        fragment.commentListener.onCommentLongClick(position, comment)
        return true
    }
}
