/*
 * Applies a fetched RealNameConfig to the fragment's edit button and limit tip.
 */
package realname

import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * Lambda invoked with the fetched RealNameConfig; toggles edit visibility and refreshes tip text.
 */
internal class RealNameConfigBinder(
    private val fragment: RealNameFragment,
) : Function1<RealNameConfig, Unit> {
    override fun invoke(config: RealNameConfig) {
        val isLoggedIn = fragment.viewModel.isLoggedIn()
        // Edit shows only for a logged-in user whose config has edit true; a null edit counts as
        // false.
        val editEnabled = isLoggedIn && (config.edit ?: false)
        setVisibilityAnimatedPartial(fragment.binding3.tvEdit, editEnabled, 2)
        // The tip is durationMessage followed by a fixed note that recharge amounts are limited
        // too.
        fragment.binding3.tvMelderexLimitTip.text = config.durationMessage + "，充值金额也有限制"
    }
}
