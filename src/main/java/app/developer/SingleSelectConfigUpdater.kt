/*
 * Suspend job that applies a single-select developer setting and always returns Pair(true, false).
 */
package app.developer

import com.meta.box.data.model.SingleSelectConfigItem
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel

class SingleSelectConfigUpdater(
    private val item: SingleSelectConfigItem,
    private val viewModel: DeveloperEnvViewModel,
    private val value: String
) : suspend () -> Pair<Boolean, Boolean> {
    override suspend fun invoke(): Pair<Boolean, Boolean> {
        // The refresh and the write below are independent checks, so one item can trigger both.
        if (item.isClearUser()) {
            viewModel.refreshAfterDelay()
        }
        // Type 1 items store the chosen value in MMKV under PANDORA_ENV_TYPE.
        if (item.type == 1) {
            viewModel.metaKV.gameStore.mmkv.putString("PANDORA_ENV_TYPE", value)
        }
        return Pair(true, false)
    }

}
