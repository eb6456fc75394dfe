/*
 * Shows a limit banner only when the lock flag is true, by inflating the fragment's stub and
 * wiring its background and switch button clicks.
 */
package app.editor.tab

import app.viewbinding.MelderexLimitBinding
import com.meta.box.util.extension.setClickListener

class SwitchLimitBannerHandler(
    private val fragment: BaseEditorMainFragment
) : (Boolean) -> Unit {
    override fun invoke(isLocked: Boolean) {
        // An unlocked state leaves the stub untouched, so nothing is inflated.
        if (isLocked.not()) return
        val root = fragment.stubView.inflate()
        val binding = MelderexLimitBinding.bind(root)
        binding.viewBg.setOnClickListener(SwitchClickListener(0))
        binding.btnSwitchLimit.setClickListener(MelderexToggleClickListener(fragment))
    }
}
