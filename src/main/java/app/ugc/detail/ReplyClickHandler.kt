/*
 * Click callback for a reply row. On each click the holder dispatches its position to a
 * ReplyIndexAction built from the comment reply adapter, inside that adapter's scope.
 */
package app.ugc.detail

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.UgcCommentItemBinding as AdapterUgcCommentBinding
import com.meta.box.ui.detail.ugc.ReplyIndexAction
import com.meta.box.ui.detail.ugc.UgcCommentReplyAdapter

class ReplyClickHandler(
    private val adapter: UgcCommentReplyAdapter,
    private val holder: ViewBindingHolder<AdapterUgcCommentBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(adapter) { holder.dispatchPosition(ReplyIndexAction(adapter)) }
    }
}
