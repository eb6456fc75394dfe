/*
 * Refreshes the dialog's edit-button layout and sets the limit tip text from a config.
 */
package realname

import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.ui.realname.RealNameDialogFragment

class RealNameDurationUpdater(
    private val fragment: RealNameDialogFragment,
) : Function1<RealNameConfig, Unit> {

    override fun invoke(config: RealNameConfig) {
        fragment.updateEditButtonLayout()
        // A null or empty desc nav argument falls back to the config's duration message plus a
        // fixed limit suffix. Any other desc is shown as is.
        fragment.binding.melderexLimitTipText.text =
            if (fragment.navArgs.desc.isNullOrEmpty()) {
                "${config.durationMessage}，充值金额也有限制"
            } else {
                fragment.navArgs.desc
            }
    }
}
