/*
 * A click listener shared by two adapters and chosen by type. Type 0 treats data as an
 * AttachmentAdapter holder and passes that row's item to onItemClick. Any other type treats data
 * as a FileClassifyItem and calls ClassifyFileAdapter.onItemSelect. Callers must pair each type
 * with a matching adapter and data, or the casts throw ClassCastException.
 */
package app.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ViewBindingHolder
import app.fileinfo2.ClassifyFileAdapter
import app.fileinfo2.FileClassifyItem

class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val data: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val adapter = adapter as AttachmentAdapter
                val holder = data as ViewBindingHolder<*>
                adapter.onItemClick?.invoke(
                    adapter.getItem(holder.bindingAdapterPosition)
                )
            }

            else -> {
                val itemData = data as FileClassifyItem
                (adapter as ClassifyFileAdapter).onItemSelect(itemData)
            }
        }
    }
}
