/*
 * Shows each Pandora toggle with its name, key, description, local value and online value. Each
 * row takes one of two modes. Editable rows show a text field whose input type follows the value
 * type. Select rows show a clickable label. A click on the label goes through
 * PandoraToggleClickListener to onItemEdit. That call passes the item and a PandoraValueUpdater,
 * which writes a chosen value into both the label and the field.
 */
package developer.adapter

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.devtools.PandoraToggleBean
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.PandoraItemBinding
import com.meta.box.R

class PandoraToggleAdapter : BaseBindingAdapter<PandoraToggleBean, PandoraItemBinding>(null) {

    /**
     * Gets the clicked item and a callback that puts a new value into that row; while null, clicks
     * on the select label do nothing.
     */
    var onItemEdit: ((PandoraToggleBean, (String) -> Unit) -> Unit)? = null

    override fun convert(holder: ViewBindingHolder<PandoraItemBinding>, item: PandoraToggleBean) {
        holder.binding.name.text = item.name
        holder.binding.toggleKey.text = "Key: ${item.key}"
        holder.binding.desc.text = item.desc
        holder.binding.pandoraSelectValue.text = item.localValue
        // Both views hold the local value, so switching modes on rebind still shows the right
        // text.
        holder.binding.pandoraValue.setText(item.localValue)
        val onlineValue = item.onlineValue
        // An empty online value is shown as "无".
        holder.binding.onlineValue.text = "Online: ${onlineValue.ifEmpty { "无" }}"
        holder.binding.pandoraSelectValue.setOnClickListener(PandoraToggleClickListener(this, item, holder))
        // 可编辑
        val isEditable = item.valueType != Boolean::class && item.selectArray.isNullOrEmpty()
        if (isEditable) {
            // INVISIBLE, not GONE, keeps the hidden view's space so both modes share one layout.
            holder.binding.pandoraSelectValue.visibility = View.INVISIBLE
            holder.binding.pandoraValue.visibility = View.VISIBLE
            // 数字只能输入数字
            if (item.valueType == Float::class) {
                // Float allows a decimal point and a sign.
                holder.binding.pandoraValue.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else if (item.valueType == Number::class) {
                // Number allows a sign but no decimal point.
                holder.binding.pandoraValue.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
                // 其它编辑则可任意
                holder.binding.pandoraValue.inputType = InputType.TYPE_CLASS_TEXT
            }
        } else {
            holder.binding.pandoraSelectValue.visibility = View.VISIBLE
            holder.binding.pandoraValue.visibility = View.INVISIBLE
            // TYPE_NULL keeps the hidden field from bringing up a keyboard.
            holder.binding.pandoraValue.inputType = InputType.TYPE_NULL
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): PandoraItemBinding {
        return PandoraItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.adapter_developer_pandora_toggle, parent, false))
    }
}
