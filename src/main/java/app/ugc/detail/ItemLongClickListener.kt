/*
 * Long-click listener that calls the adapter's dispatchPosition on the holder with a
 * ReplyItemRemoveHandler for the same adapter, and reports the click as consumed.
 */
package app.ugc.detail

import android.view.View
import app.ui.base.ViewBindingHolder
import com.meta.box.ui.detail.ugc.UgcReplyAdapter
import com.meta.box.ui.detail.ugc.ReplyItemRemoveHandler

class ItemLongClickListener(
    private val adapter: UgcReplyAdapter,
    private val viewHolder: ViewBindingHolder<*>
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        with(adapter) { viewHolder.dispatchPosition(ReplyItemRemoveHandler(adapter)) }
        return true
    }
}
