/*
 * Switch callback for one boolean config item: each toggle reports the new value to the fragment's
 * view model, then either enables the event preview or shows a short toast.
 */
package app.developer.handlers

import android.widget.Toast
import app.pandora.preview.PandoraEventPreview
import com.meta.box.data.model.BooleanSelectConfigItem
import com.meta.box.ui.developer.DeveloperEnvFragment

class BooleanSwitchHandler(
    private val fragment: DeveloperEnvFragment,
    private val item: BooleanSelectConfigItem
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        if (enabled) {
            fragment.viewModel.onSelectConfigChanged(item, true)
            // The preview is enabled only after the view model has recorded true, and only on the
            // true branch.
            PandoraEventPreview.enable(fragment.requireContext())
        } else {
            fragment.viewModel.onSelectConfigChanged(item, false)
            Toast.makeText(
                fragment.requireContext(),
                "没有浮窗权限，无法开启埋点显示",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
