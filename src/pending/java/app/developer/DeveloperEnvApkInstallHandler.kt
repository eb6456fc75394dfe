package app.developer

import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import m0.q_2

class DeveloperEnvApkInstallHandler(
    private val viewModel: DeveloperEnvViewModel,
    private val apk: LocalApk
) : (DeveloperEnvViewModelState) -> Unit {
    override fun invoke(state: DeveloperEnvViewModelState) {
        // While uninstallResult is a q_2, only viewModel.f runs; otherwise a new uninstall starts,
        // reduced into uninstallResult.
        if (state.uninstallResult is q_2) {
            viewModel.f(DeveloperEnvUninstallProgressLambda)
        } else {
            viewModel.execute(DeveloperEnvUninstallGameCoroutine(viewModel, apk), reducer = DeveloperEnvExecuteReducer)
        }
    }
}
