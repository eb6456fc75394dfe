/*
 * Click callback for a comment row. On each click the row's holder dispatches its position to a
 * ReplyItemPositionHandler built from the reply adapter, inside with(adapter) so that the
 * adapter's members are in scope.
 */
package app.ugc.detail

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.UgcCommentItemBinding as AdapterUgcCommentBinding
import com.meta.box.ui.detail.ugc.ReplyItemPositionHandler
import com.meta.box.ui.detail.ugc.UgcReplyAdapter

class CommentClickHandler(
    private val adapter: UgcReplyAdapter,
    private val holder: ViewBindingHolder<AdapterUgcCommentBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(adapter) { holder.dispatchPosition(ReplyItemPositionHandler(adapter)) }
    }
}
