/*
 * Lists BuildConfig field names, each beside an edit box showing the field's current value. The
 * value is read by reflection on every bind. Names found in changedKeys get a grey background.
 * Keys in nonEditableKeys get a disabled box. Each bind attaches a FieldValueWatcher and stores it
 * in the edit box's tag. The next bind of a recycled row removes that watcher before new text is
 * set.
 */
package developer.adapter

import android.graphics.Color
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import logging.Logger2
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.EditValueBinding
import com.meta.box.R
import com.meta.box.BuildConfig
import java.util.LinkedHashSet

class DeveloperBuildConfigAdapter : BaseBindingAdapter<String, EditValueBinding>(null) {

    /**
     * Insertion-ordered set of field names; convert only reads it, to choose the grey or
     * transparent label background.
     */
    private val changedKeys = LinkedHashSet<String>()

    companion object {
        // Fields whose edit box is disabled; their value is still shown.
        private val nonEditableKeys = linkedSetOf(
            "META_VERSE_HOTFIX_URL",
            "MGS_ENV_TYPE",
            "MOD_AD_DEX_ENV_TYPE",
            "BASE_URL",
            "PANDORA_ENV_TYPE"
        )
    }

    override fun convert(holder: ViewBindingHolder<EditValueBinding>, item: String) {
        // Read the current value of the BuildConfig field named by the item via reflection
        val buildConfigClass = BuildConfig::class.java
        // getField finds only public fields; a missing name becomes null, so the label then reads
        // "(null)" and the box is left empty.
        val declaredField = runCatching { buildConfigClass.getField(item) }.getOrNull()
        // For a static field the object argument to get is ignored, so passing the class object
        // still returns the value.
        val valueField = declaredField?.get(buildConfigClass)
        val valueFieldType = valueField?.javaClass?.simpleName
        holder.binding.tvName.text = "$item\r\n($valueFieldType)"
        if (changedKeys.contains(item)) {
            holder.binding.tvName.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            holder.binding.tvName.setBackgroundColor(Color.TRANSPARENT)
        }

        // The old watcher must go before setText, or loading this item's text would fire a watcher
        // built for the row's previous item.
        if (holder.binding.etValue.tag is TextWatcher) {
            holder.binding.etValue.removeTextChangedListener(holder.binding.etValue.tag as TextWatcher)
        }
        val canEdit = nonEditableKeys.contains(item).not()
        holder.binding.etValue.isEnabled = canEdit

        // A null value shows as empty text, not the string "null".
        val valueText = valueField?.toString().orEmpty()
        Logger2.d("name:$item, value: $valueText")
        holder.binding.etValue.setText(valueText)
        // Kept in the tag so the next bind of this holder can find and remove it.
        val watcher = FieldValueWatcher(valueField, item, holder)
        holder.binding.etValue.addTextChangedListener(watcher)
        holder.binding.etValue.tag = watcher
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): EditValueBinding {
        return EditValueBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_developer_build_config,
                parent,
                false
            )
        )
    }

}
