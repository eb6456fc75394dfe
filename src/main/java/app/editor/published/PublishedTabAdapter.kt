/*
 * Shows publish tabs as text rows whose selected look comes from selectedIndexProvider. A full
 * bind sets the title on both text views, then applies the selection. A rebind carrying
 * selectionPayload re-applies only the selection, so switching tabs refreshes rows without
 * resetting their text.
 */
package app.editor.published

import android.view.ViewGroup
import com.meta.box.data.model.editor.EditorPublishTab
import app.viewbinding.TabTextBinding4 as AdapterEditorPublishedTabBinding
import com.meta.box.util.extension.setVisibleOrInvisible
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import java.util.ArrayList

class PublishedTabAdapter(
    list: ArrayList<EditorPublishTab>,
    private val selectedIndexProvider: () -> Int
) : BaseBindingAdapter<EditorPublishTab, AdapterEditorPublishedTabBinding>(list) {

    // payload that only refreshes the selected state
    val selectionPayload: Int = 1

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterEditorPublishedTabBinding {
        return parent.inflateBinding(TabBindingInflater)
    }

    fun updateSelection(holder: ViewBindingHolder<AdapterEditorPublishedTabBinding>) {
        // Converts the layout position to a list index by skipping a header if one is present.
        // With a header, position 3 is index 2 and is selected only when the provider returns 2.
        val selected = holder.layoutPosition - (if (hasHeaderLayout()) 1 else 0) == selectedIndexProvider()
        holder.binding.tvNormal.setVisibleOrInvisible(selected)
        holder.binding.tvSelected.setVisibleOrInvisible(!selected)
    }

    override fun convert(holder: ViewBindingHolder<AdapterEditorPublishedTabBinding>, item: EditorPublishTab) {
        holder.binding.tvNormal.text = item.title
        holder.binding.tvSelected.text = item.title
        updateSelection(holder)
    }

    override fun convert(
        holder: ViewBindingHolder<AdapterEditorPublishedTabBinding>,
        item: EditorPublishTab,
        payloads: List<Any>
    ) {
        for (p in payloads) {
            if (p == selectionPayload) updateSelection(holder)
        }
    }
}
