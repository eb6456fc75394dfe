/*
 * Result callback for the system permission dialog: result code 2 reports denial, and every other
 * code does nothing.
 */
package app.permission.dialog

import com.meta.box.ui.permission.PermissionRequest2

/**
 * 申请android系统权限弹框回调接口
 */
internal class PermissionResultCallback(private val owner: PermissionRequest2): (Int) -> Unit {
    override fun invoke(result: Int) = if (result == 2) owner.onDenied() else Unit
}
