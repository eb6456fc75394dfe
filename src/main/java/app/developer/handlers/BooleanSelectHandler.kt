/*
 * Handles a tap on a boolean developer config item. A disabled item only gets a toast. Otherwise
 * the new value goes to the fragment's view model. For items of type 2, turning on goes through a
 * preview that is given a BooleanSwitchHandler callback, and turning off makes a reflective call
 * before false is recorded.
 */
package app.developer.handlers

import com.meta.box.data.model.BooleanSelectConfigItem
import com.meta.box.data.model.DeveloperItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import app.util6.ToastUtil2
import app.pandora.preview.PandoraEventPreview

// Lambda handler: BooleanSelect config
internal class BooleanSelectHandler(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException if the handler was built for any other DeveloperItem
        // kind.
        val configItem = item as BooleanSelectConfigItem

        if (!configItem.enable) {
            ToastUtil2.showToastIfNotEmpty("当前环境不能修改")
            return
        }

        if (configItem.type == 2) {
            if (!configItem.isTrue) {
                // Toggle on
                PandoraEventPreview.showPreview(fragment.requireActivity(), BooleanSwitchHandler(fragment, configItem))
            } else {
                // Toggle off
                runCatching {
                    val instance = PandoraEventPreview::class.java.getDeclaredField("a").get(null)
                    val field = PandoraEventPreview::class.java.getDeclaredMethod("c")
                    field.isAccessible = true
                    field.invoke(instance)
                }
                fragment.viewModel.onSelectConfigChanged(configItem, false)
            }
        } else {
            val newValue = !configItem.isTrue
            fragment.viewModel.onSelectConfigChanged(configItem, newValue)
        }
    }
}
