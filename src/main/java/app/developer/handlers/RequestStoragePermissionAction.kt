/*
 * Requests external storage permission with a rationale. Once it is granted,
 * ChangeDevEnvTypeAction is dispatched for the stored type to the fragment's view model. On denial
 * only a toast is shown and the type stays unchanged.
 */
package app.developer.handlers

import app.developer.ChangeDevEnvTypeAction
import app.permission.dialog.PermissionGroup
import com.meta.box.data.model.DevEnvType
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.permission.PermissionRequest2
import com.meta.box.util.extension.showToast

class RequestStoragePermissionAction(
    private val fragment: DeveloperEnvFragment,
    private val type: DevEnvType
) : Function0<Unit> {
    override fun invoke() {
        PermissionRequest2.Builder(fragment.requireActivity())
            .addPermissionGroups(PermissionGroup.EXTERNAL_STORAGE)
            .setDescription("")
            .showRationale(true)
            .onGranted {
                // The view model is read when permission is granted, not when this action is
                // built.
                val model = fragment.viewModel
                model.dispatch(ChangeDevEnvTypeAction(type, model, false, true))
            }
            .onDenied { fragment.showToast("需要外部存储权限") }
            .start()
    }
}
