/*
 * Long-press handler shared by two lists, with type choosing how data and owner are cast. Type 0
 * finds the reply at the holder's layout position and reports it with its parent comment from
 * commentMap, and consumes the press only when both exist. Any other type dispatches a
 * reply-removal action for the holder's position in the reply adapter and always consumes the
 * press.
 */
package app.community.article

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.ui.community.article.ArticleAdapter
import com.meta.box.ui.detail.ugc.ReplyRemoveAction
import com.meta.box.ui.detail.ugc.UgcCommentReplyAdapter
import app.ui.base.ViewBindingHolder

//长按监听
class ArticleLongClickListener(
    val type: Int,
    val data: Any,
    val owner: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // If type does not match what data and owner really are, the casts below throw
        // ClassCastException.
        when (type) {
            0 -> {
                val holder = data as BaseViewHolder
                val fragment = owner as ArticleAdapter

                val position = holder.layoutPosition
                val reply = fragment.data[position].articleContentBean.reply
                if (reply != null) {
                    fragment.commentMap[reply.commentId]?.let {
                        fragment.commentListener.onReplyLongClick(
                            position,
                            it,
                            reply
                        )
                        return true
                    }
                }
                return false
            }

            else -> {
                val fragment = data as UgcCommentReplyAdapter
                val holder = owner as ViewBindingHolder<*>

                with(fragment) { holder.dispatchPosition(ReplyRemoveAction(fragment)) }

                return true
            }
        }
    }
}
