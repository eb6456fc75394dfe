/*
 * Reads integer NPS settings from remote controller config. A string-array resource lists the
 * setting names, and each name's position selects a value from the comma-separated multiple_config
 * string. getNpsHubConfig returns the first result of the injected interactor's current config, or
 * null when any step is missing.
 */
package nps

import android.content.Context
import com.meta.box.R
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.model.controller.ControllerHubConfig
import com.meta.box.data.model.controller.NPSConfigParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NpsConfigHelper : KoinComponent {
    private val configLazy = inject<ControllerInteractor>()

    fun getNpsConfigValue(context: Context, defaultValue: Int, configName: String): Int {
        val allConfigName = context.resources.getStringArray(R.array.nps_config)
        // An unknown name gives -1, which always falls back to defaultValue.
        val index = allConfigName.indexOf(configName)

        val controllerHubConfig = getNpsHubConfig()
        val npsConfig = controllerHubConfig?.params as? NPSConfigParams
        val multiConfig = npsConfig?.multiple_config.orEmpty()
        // Splits on ASCII and full-width commas; blank, non-digit or overflowing pieces become 0,
        // e.g. "3, 5,x" gives [3, 0, 0]. An empty config yields [0], so index 0 reads 0, not the
        // default.
        val allConfig = multiConfig.split(',', '，').map {
            try {
                if (it.isNotBlank() && it.all { n -> n.isDigit() }) {
                    it.toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
        }
        return if (index in 0..allConfig.lastIndex)
            allConfig[index] else defaultValue
    }

    fun getNpsHubConfig(): ControllerHubConfig<NPSConfigParams>? {
        return configLazy.value.configResult.value?.key_lock_nps_url?.results?.firstOrNull()
    }

}
