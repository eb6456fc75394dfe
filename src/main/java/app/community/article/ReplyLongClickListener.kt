/*
 * Long-press handler for a reply row: it finds the reply at the holder's layout position and its
 * parent comment in commentMap, then reports both to the comment listener. It returns false when
 * either one is missing.
 */
package app.community.article

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.ui.community.article.ArticleAdapter

//回复评论长按监听
class ReplyLongClickListener(
    private val holder: BaseViewHolder,
    private val fragment: ArticleAdapter
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val position = holder.layoutPosition
        val reply = fragment.data[position].articleContentBean.reply
        if (reply != null) {
            fragment.commentMap[reply.commentId]?.let {
                fragment.commentListener.onReplyLongClick(position, it, reply)
                return true
            }
        }
        return false
    }
}
