/*
 * Handles a click, using type to decide how first and second are cast. Type 0 tells the callback
 * false and dismisses the prompt. Type 1 toggles single selection among form blocks and logs a
 * tracking event. Any other type opens a file tree node only when it has children.
 */
package ui.listener

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.community.adapter.FormBlockAdapter
import app.fileinfo.SubFileClassify
import app.fileinfo2.FileTreeAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.ad.entrance.adfree.view.RechargePromptView

class ActionClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ((Boolean) -> Unit)?
                val promptView = second as RechargePromptView
                callback?.invoke(false)
                promptView.dismiss()
            }
            1 -> {
                val adapter = first as FormBlockAdapter
                val holder = second as ViewBindingHolder<*>
                val layoutPosition = holder.layoutPosition
                val hasSelection = adapter.hasSelection
                // Selecting a new block flips the old block's isCheck and refreshes its row. For
                // example, with block 2 selected, tapping 5 unchecks 2, moves the selection to 5
                // and then checks 5.
                if (hasSelection && adapter.selectedPosition != layoutPosition) {
                    // Uncheck the previously selected block before moving the selection
                    adapter.notifyItemChanged(adapter.selectedPosition, adapter.selectPayload)
                    val previous = adapter.data[adapter.selectedPosition]
                    // isCheck != true turns true into false, and false or null into true.
                    previous.isCheck = previous.isCheck != true
                    adapter.data[adapter.selectedPosition] = previous
                    adapter.hasSelection = true
                    adapter.selectedPosition = layoutPosition
                } else if (hasSelection && adapter.selectedPosition == layoutPosition) {
                    adapter.hasSelection = false
                    adapter.selectedPosition = layoutPosition
                } else {
                    adapter.hasSelection = true
                    adapter.selectedPosition = layoutPosition
                }
                // The tapped block is flipped in every branch.
                val block = adapter.data[layoutPosition]
                block.isCheck = block.isCheck != true
                adapter.data[layoutPosition] = block
                val check = adapter.data[layoutPosition].isCheck
                // A null isCheck is shown as unchecked.
                adapter.updateCheckState(holder, check ?: false)
                EventTracker.trackEvent(
                    EventCatalog.BLOCK_SELECT_CLICK,
                    "gamecirclename" to adapter.prireNixName,
                )
            }
            else -> {
                val item = first as SubFileClassify
                val adapter = second as FileTreeAdapter
                // Leaves with null or empty children ignore the click, and so does a null
                // onItemClick.
                if (!item.children.isNullOrEmpty()) {
                    adapter.onItemClick?.invoke(item)
                }
            }
        }
    }
}
