/*
 * Lock-state observer for the community tab. When the value is true, it inflates the limit
 * ViewStub and wires the background to CommunityRuleClickListener and the switch button to
 * MelderexToggleClickHandler. False does nothing.
 */
package app.community

import app.viewbinding.MelderexLimitBinding
import com.meta.box.util.extension.setClickListener

class LimitSwitchVisibilityHandler(private val fragment: CommunityTabFragment) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        fragment.apply {
            // The non-null assertion throws on a null value.
            if (visible!!) {
                MelderexLimitBinding.bind(binding.limitViewStub.inflate()).apply {
                    viewBg.setOnClickListener(CommunityRuleClickListener())
                    btnSwitchLimit.setClickListener(MelderexToggleClickHandler(fragment))
                }
            }
        }
    }
}
