/*
 * Shows a text field with a hint and an optional submit button for developer settings. bindHolder
 * sets the hint, text and input type, shows the button only when a label is given, and forwards
 * each edit to onTextChanged. onBindData detaches both listeners.
 */
package developer.items

import androidx.core.view.isVisible
import app.viewbinding.EditTextSubmitBinding
import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.ui.core.bindTextChangeListener
import com.meta.box.util.extension.setClickListener

data class DeveloperEditItem(
    val hint: String,
    val inputType: Int,
    val submit: String?,
    val text: String,
    val onTextChanged: ((String) -> Unit)?,
    val onClickSubmit: ((String) -> Unit)?,
) : ViewBindingEpoxyModel<EditTextSubmitBinding>(R.layout.adapter_developer_edit_item) {
    override fun bindHolder(vb: EditTextSubmitBinding) {
        vb.editText.apply {
            hint = this@DeveloperEditItem.hint
            // Only replace the text when it differs, so the cursor is not reset while typing
            if (getText()?.toString() != this@DeveloperEditItem.text) {
                setText(this@DeveloperEditItem.text)
            }
            inputType = this@DeveloperEditItem.inputType
        }
        vb.tvSubmit.apply {
            // isVisible set to false hides the button as GONE when submit is null.
            isVisible = submit != null
            setText(submit ?: "")
        }
        // Registered after the setText above, so that programmatic update is not delivered to this
        // listener.
        vb.editText.bindTextChangeListener {
            onTextChanged?.invoke(it.toString())
        }
        // Submit passes the model's own text property, the value it was built with, not the
        // field's current contents; live edits reach the caller only through onTextChanged.
        onClickSubmit?.let { block -> vb.tvSubmit.setClickListener { block(text) } }
    }

    override fun onBindData(vb: EditTextSubmitBinding) {
        vb.editText.bindTextChangeListener(null)
        vb.tvSubmit.setOnClickListener(null)
    }
}
