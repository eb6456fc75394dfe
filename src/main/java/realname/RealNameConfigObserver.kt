/*
 * Applies a real-name config to the identity dialog. The edit text is always shown and the Alipay
 * option is always hidden. The close icon, the edit label and isDialogDismissed follow
 * config.edit.
 */
package realname

import com.meta.box.R
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.IdentityVerificationBinding

class RealNameConfigObserver(
    private val binding: IdentityVerificationBinding,
    private val fragment: RealNameDialog
) : (RealNameConfig?) -> Unit {

    override fun invoke(config: RealNameConfig?) {
        binding.tvEdit.setVisibilityAnimatedPartial(true)
        // A null config counts as not editable, so the close icon is hidden and the quit label is
        // used.
        binding.ivClose.setVisibilityAnimatedPartial(config?.edit == true)
        fragment.setAlipayAuthVisible(false)
        if (config?.edit == true) {
            binding.tvEdit.text = fragment.context?.getString(R.string.real_name_edit)
            fragment.isDialogDismissed = true
        } else {
            fragment.isDialogDismissed = false
            binding.tvEdit.text = fragment.context?.getString(R.string.real_name_btn_quit)
        }
    }
}
