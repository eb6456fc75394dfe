/*
 * Rebuilds this dialog's arguments from a navigation Bundle by reading the permission array and
 * the description separately. Either one stays null when its key is not found.
 */
package app.permission.dialog

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

/**
 * 权限弹框的参数
 */
data class PermissionDialogFragmentArgs(
    val permissions: Array<String>? = null,
    val des: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionDialogFragmentArgs {
            val permissions: Array<String>? =
                if (LoadStatusUtils.hasBundleKey(bundle,"bundle", PermissionDialogFragmentArgs::class.java,"permissions")) {
                    bundle.getStringArray("permissions")
                } else {
                    null
                }
            // The description is read only when its key is present; a missing key gives null,
            // which matches the constructor default.
            val des: String? = if (bundle.containsKey("des")) {
                bundle.getString("des")
            } else {
                null
            }
            return PermissionDialogFragmentArgs(permissions, des)
        }
    }
}
