/*
 * Sets the auth screen's edit and close controls from a config. An editable config shows the close
 * icon and the edit label and sets pendingFlag. Any other config shows the quit label.
 */
package realname

import viewbinding.RealNameAuthBinding
import com.meta.box.R
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class RealNameEditUpdater(
    private val binding: RealNameAuthBinding,
    private val fragment: RealNameAssistFragment,
) : Function1<RealNameConfig?, Unit> {

    override fun invoke(config: RealNameConfig?) {
        binding.apply {
            // tvEdit is shown in every case, and only ivClose depends on the config.
            tvEdit.setVisibilityAnimatedPartial(true)
            ivClose.setVisibilityAnimatedPartial(config?.edit == true)
            // A null config counts as not editable, so pendingFlag becomes false and the quit
            // label is shown.
            if (config?.edit == true) {
                tvEdit.text = fragment.getString(R.string.real_name_edit)
                fragment.pendingFlag = true
            } else {
                fragment.pendingFlag = false
                tvEdit.text = fragment.getString(R.string.real_name_btn_quit)
            }
        }
    }
}
