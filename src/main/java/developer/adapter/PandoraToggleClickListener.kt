/*
 * Passes a click on a row's select label to the adapter's current onItemEdit, with the item and an
 * updater for that same row.
 */
package developer.adapter

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.PandoraItemBinding
import app.devtools.PandoraToggleBean

class PandoraToggleClickListener(private val adapter: PandoraToggleAdapter, private val item: PandoraToggleBean, private val holder: ViewBindingHolder<PandoraItemBinding>) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemEdit?.invoke(item, PandoraValueUpdater(holder))
    }
}
