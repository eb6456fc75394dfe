package app.developer

import com.airbnb.mvrx.Loading
import com.meta.box.data.model.DevEnvType
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * Action for DeveloperEnvViewModel.dispatch: unless a switch is already running (restart is
 * Loading), stores type as the global environment under the key DevSettingsKv.getCurDevEnvType
 * reads and keeps the pair (first, second) in the state's restart, as SingleSelectClickHandler
 * does with SingleSelectConfigUpdater. Its callers are DevEnvSwitchHandler and
 * RequestStoragePermissionAction.
 */
class ChangeDevEnvTypeAction(
    private val type: DevEnvType,
    private val model: DeveloperEnvViewModel,
    private val first: Boolean,
    private val second: Boolean,
) : (DeveloperEnvViewModelState) -> Unit {

    override fun invoke(state: DeveloperEnvViewModelState) {
        if (state.restart is Loading<*>) return
        model.executeJob({
            model.metaKV.gameStore.mmkv.putString("KEY_CUR_DEV_ENV_TYPE", type.name)
            Pair(first, second)
        }, reducer = { copy(restart = it) })
    }
}

/** The right button's name for the same action ("重启" without clearing data). */
typealias ResetDevEnvAction = ChangeDevEnvTypeAction
