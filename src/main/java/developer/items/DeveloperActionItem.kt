/*
 * Shows a developer-options row with a title and an optional subtitle, and attaches a click action
 * only when one is given.
 */
package developer.items

import android.view.View
import app.viewbinding.KeyValueRowBinding
import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener

data class DeveloperActionItem(val title: String, val subTitle: String?, val onClick: (() -> Unit)?) :
    ViewBindingEpoxyModel<KeyValueRowBinding>(R.layout.adapter_developer_conifg_item) {

    override fun bindHolder(vb: KeyValueRowBinding) {
        vb.nameText.text = title
        // A null subtitle is shown as empty text.
        vb.valueText.text = subTitle ?: ""
        // With no onClick, no listener is attached here, so the row stays without one.
        onClick?.let { action -> vb.root.setClickListener { action() } }
    }

    override fun onBindData(vb: KeyValueRowBinding) {
        // Removes the root click listener that bindHolder may have set.
        vb.root.setOnClickListener(null)
    }

    /**
     * Overridden with an empty body, so attaching the view does nothing in this model.
     */
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
    }
}
