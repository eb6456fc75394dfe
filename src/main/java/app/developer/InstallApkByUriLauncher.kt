/*
 * Runs the by-Uri install through the view model's job runner, and ApplyResultToState feeds the
 * outcome into installedResult.
 */
package app.developer

import android.content.Context
import android.net.Uri
import com.airbnb.mvrx.Loading
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

internal class InstallApkByUriLauncher(
    private val viewModel: DeveloperEnvViewModel,
    private val isInstallAssist: Boolean,
    private val uri: Uri?,
    private val context: Context
) : Function1<DeveloperEnvViewModelState, Unit> {
    override fun invoke(state: DeveloperEnvViewModelState) {
        // Does nothing while an install is already Loading, so repeated triggers do not start a
        // second install in parallel.
        if (state.installedResult !is Loading) {
            viewModel.executeJob(
                job = {
                    installApkByUri(isInstallAssist, uri, context, viewModel = viewModel)
                },
                reducer = ApplyResultToState
            )
        }
    }

}
