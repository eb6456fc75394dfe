/*
 * Applies a loaded real-name config to the auth views. The edit button is always shown, the close
 * button only when editing is allowed, and the auth view is hidden.
 */
package realname

import android.widget.TextView
import viewbinding.RealNameAuthBinding
import com.meta.box.R
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class RealNameConfigConsumer(private val binding: RealNameAuthBinding, private val parent: RealNameGameDialog) : (RealNameConfig?) -> Unit {
    override fun invoke(config: RealNameConfig?) {
        val binding = binding
        binding.tvEdit.setVisibilityAnimatedPartial(true)
        binding.ivClose.setVisibilityAnimatedPartial(config?.edit == true)
        parent.setAuthViewVisible(false)
        // A null config counts as not editable, so the button gets the quit label and dialogShown
        // is cleared. An editable config gets the edit label and sets dialogShown.
        val edit = config?.edit ?: false
        val binding2 = binding
        if (!edit) {
            parent.dialogShown = false
            val tv: TextView = binding2.tvEdit
            tv.setText(parent.context.getString(R.string.real_name_btn_quit))
        } else {
            val tv: TextView = binding2.tvEdit
            tv.setText(parent.context.getString(R.string.real_name_edit))
            parent.dialogShown = true
        }
    }
}
