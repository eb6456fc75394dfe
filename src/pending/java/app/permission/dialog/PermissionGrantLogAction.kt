/*
 * Reports the request as denied to its owner, then shows the settings dialog on the owner's
 * activity.
 */
package app.permission.dialog

import app.util6.PermissionHelper2
import com.meta.box.ui.permission.PermissionRequest2

internal class PermissionGrantLogAction(private val owner: PermissionRequest2) : () -> Unit {
    override fun invoke() {
        owner.onDenied()
        PermissionHelper2.showSettingsDialog(owner.activity)
    }
}
