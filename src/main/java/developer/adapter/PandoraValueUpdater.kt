/*
 * Callback that writes a chosen value into both the select label and the edit field of one row.
 */
package developer.adapter

import app.ui.base.ViewBindingHolder
import app.viewbinding.PandoraItemBinding

class PandoraValueUpdater(private val holder: ViewBindingHolder<PandoraItemBinding>) : (String) -> Unit {
    override fun invoke(value: String) {
        holder.binding.pandoraSelectValue.text = value
        holder.binding.pandoraValue.setText(value)
    }
}
