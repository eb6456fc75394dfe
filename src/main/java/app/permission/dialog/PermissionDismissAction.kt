/*
 * Callback that reports the permission request as denied to its owner.
 */
package app.permission.dialog

import com.meta.box.ui.permission.PermissionRequest2

/**
 * 请求拒绝
 */
internal class PermissionDismissAction(private val owner: PermissionRequest2): () -> Unit {
    override fun invoke() {
        owner.onDenied()
    }
}
