/*
 * Click callback for a single-select config item: a non-empty chosen value starts a config update
 * job with a matching success reducer in the fragment's view lifecycle scope.
 */
package app.developer.handlers

import androidx.lifecycle.lifecycleScope
import app.developer.SingleSelectConfigUpdater
import app.developer.SingleSelectSuccessHandler
import com.meta.box.data.model.SingleSelectConfigItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import kotlinx.coroutines.launch

class SingleSelectClickHandler(
    private val fragment: DeveloperEnvFragment,
    private val item: SingleSelectConfigItem
) : (String) -> Unit {

    override fun invoke(value: String) {
        // The launched block belongs to the view lifecycle and is cancelled when the fragment's
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val config = item
            val model = fragment.viewModel
            // 空值不更新配置
            if (value.isNotEmpty()) {
                model.executeJob(
                    SingleSelectConfigUpdater(config, model, value),
                    reducer = SingleSelectSuccessHandler(config, value)
                )
            }
        }
    }
}
