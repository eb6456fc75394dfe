/*
 * Reducer for the uninstall job: each Async<LocalApk> replaces uninstallResult in a copy of the
 * state, with other fields unchanged. DeveloperEnvApkInstallHandler reads that field to see
 * whether an uninstall is Loading.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import com.airbnb.mvrx.Async
import com.meta.box.data.model.LocalApk

object DeveloperEnvExecuteReducer : Function2<DeveloperEnvViewModelState,
        Async<LocalApk>,
        DeveloperEnvViewModelState> {
    override fun invoke(
        old: DeveloperEnvViewModelState,
        action: Async<LocalApk>
    ): DeveloperEnvViewModelState {
        return old.copy(uninstallResult = action)
    }

}
