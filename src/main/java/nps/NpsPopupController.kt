/*
 * Decides, once main navigation is ready, whether to show the NPS dialog. It needs the feature
 * toggle, a hit remote config and a non-empty multiple_config, and then four checks in order: not
 * already shown for the configured version, enough app-use days, enough games played and enough
 * total play time. Each threshold is read from NpsConfigHelper by name, and each failed check logs
 * its own number. On success it navigates to the dialog with the survey URL and a jump flag, then
 * stores the configured version.
 */
package nps

import android.os.Bundle
import androidx.navigation.NavController
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.data.kv.NpsVersionStore
import com.meta.box.data.model.controller.NPSConfigParams
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import gamestate.MainNavCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class NpsPopupController : KoinComponent, MainNavCallback {

    private val controllerLazy = inject<MetaKVStore>()

    override fun onNavReady(navController: NavController, activity: MainActivity) {
        val check = if (PandoraToggle.nPSMainToggle &&
            NpsConfigHelper.getNpsHubConfig()?.isHit == 1 &&
            !(NpsConfigHelper.getNpsHubConfig()?.params as? NPSConfigParams)?.multiple_config.isNullOrEmpty()
        ) {
            val lastNPSVersion =
                controllerHubStore.npsVersionStore.lastNPSVersion
            // A stored version of 0 never blocks. Otherwise the dialog is skipped when the stored
            // version is at least the configured one, e.g. stored 2 with configured 2 skips, and
            // configured 3 goes on.
            if (lastNPSVersion > 0 && lastNPSVersion >= NpsConfigHelper.getNpsConfigValue(
                    activity,
                    0,
                    "config_nps_version"
                )
            ) {
                Timber.d("nps check 2")
                false
            } else if (controllerHubStore.localKvStore.appUseDays < NpsConfigHelper.getNpsConfigValue(
                    activity,
                    -1,
                    "config_nps_app_days"
                )
            ) {
                Timber.d("nps check 3")
                false
            } else if (controllerHubStore.analyticKV.playGamesCount() < NpsConfigHelper.getNpsConfigValue(
                    activity,
                    -1,
                    "config_nps_game_num"
                )
            ) {
                Timber.d("nps check 4")
                false
            } else if (controllerHubStore.analyticKV.playGamesAllDuration() < NpsConfigHelper.getNpsConfigValue(
                    activity,
                    -1,
                    "config_nps_game_time"
                ) * 60 * 1000
            ) {
                Timber.d("nps check 5")
                false
            } else {
                true
            }
        } else {
            Timber.d("nps check 1")
            false
        }

        if (check) {
            val npsConfig = NpsConfigHelper.getNpsHubConfig()
            val url = (npsConfig?.params as? NPSConfigParams)?.url ?: ""
            // Jumping to the web is allowed only with a non-empty URL and config_nps_can_jump
            // equal to 1.
            val canJumpToWeb =
                url.isNotEmpty() && NpsConfigHelper.getNpsConfigValue(
                    activity,
                    0,
                    "config_nps_can_jump"
                ) == 1
            navController.navigate(
                R.id.npsDialog, Bundle().apply {
                    putString("url", url)
                    putBoolean("canJumpToWeb", canJumpToWeb)
                }
            )
            // Falling back to the stored value leaves it unchanged when no version is configured;
            // otherwise the dialog stays blocked until the configured version rises.
            controllerHubStore.npsVersionStore.lastNPSVersion =
                NpsConfigHelper.getNpsConfigValue(
                    activity,
                    controllerHubStore.npsVersionStore.lastNPSVersion,
                    "config_nps_version"
                )
        }
    }

    /**
     * Resolves the injected store on each access.
     */
    private val controllerHubStore: MetaKVStore
        get() = controllerLazy.value
}
