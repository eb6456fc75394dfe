/*
 * Callback that asks its owner to request every permission held in this list.
 */
package app.permission.dialog

import com.meta.box.ui.permission.PermissionRequest2

internal class PermissionRequestAction(
    private val owner: PermissionRequest2,
    private val permissions: List<String>
): () -> Unit {
    override fun invoke() {
        owner.requestPermissions(permissions)
    }
}
