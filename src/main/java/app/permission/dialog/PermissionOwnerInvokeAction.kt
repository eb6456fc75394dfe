/*
 * When invoked, this callback tells its owner the permission request was denied.
 */
package app.permission.dialog

import com.meta.box.ui.permission.PermissionRequest2

/**
 * 请求拒绝
 */
internal class PermissionOwnerInvokeAction(private val owner: PermissionRequest2) : () -> Unit {
    override fun invoke() {
        owner.onDenied()
    }
}
