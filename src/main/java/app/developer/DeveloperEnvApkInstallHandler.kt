/*
 * Decides what to do with an uninstall request for the given apk, based on the current state. A
 * new uninstall runs DeveloperEnvUninstallGameCoroutine through executeJob.
 * DeveloperEnvExecuteReducer then copies each of its Async results into uninstallResult, the field
 * this handler checks for Loading.
 */
package app.developer

import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import com.airbnb.mvrx.Loading

class DeveloperEnvApkInstallHandler(
    private val viewModel: DeveloperEnvViewModel,
    private val apk: LocalApk
) : (DeveloperEnvViewModelState) -> Unit {
    override fun invoke(state: DeveloperEnvViewModelState) {
        // While uninstallResult is Loading, only viewModel.f runs; otherwise a new uninstall starts,
        // reduced into uninstallResult.
        if (state.uninstallResult is Loading<*>) {
            viewModel.updateState(DeveloperEnvUninstallProgressLambda)
        } else {
            viewModel.executeJob(DeveloperEnvUninstallGameCoroutine(viewModel, apk), reducer = DeveloperEnvExecuteReducer)
        }
    }
}
