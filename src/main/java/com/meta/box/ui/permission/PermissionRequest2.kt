/*
 * Runs a runtime permission request for a set of permission groups on behalf of a
 * FragmentActivity. A Builder collects the groups, flags and callbacks. Its start() calls
 * onGranted at once when nothing is missing, may first show a rationale dialog, and otherwise
 * passes the denied permissions to requestPermissions. requestPermissions shows
 * PermissionDialogFragment and waits for its boolean result through the activity's fragment result
 * API. It then calls onGranted, or onDenied, sometimes after a dialog that points to the app's
 * system settings page. getDeniedGroupNames builds the group labels used in both dialogs from the
 * grant state at the moment it is called.
 */
package com.meta.box.ui.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import com.meta.box.ui.dialog.SimpleDialogFragment
import app.permission.dialog.PermissionGroup

class PermissionRequest2(
    val activity: FragmentActivity,
    val permissionGroups: ArrayList<PermissionGroup>,
    val showRationale: Boolean,
    val showSettingsDialog: Boolean,
    val onGranted: () -> Unit,
    val onDenied: () -> Unit,
    val description: String?,
) {

    /**
     * Passes the permission list and description to the dialog fragment as arguments, then waits
     * for one result on a fixed request key; the listener removes itself before forwarding the
     * result, so a later result on that key does not reach this request.
     */
    fun requestPermissions(permissions: List<String>) {
        // Receives the final outcome; a missing result flag counts as a denial because the read
        // below defaults to false.
        val callback = { granted: Boolean ->
            if (granted) {
                onGranted()
            } else {
                // A denied permission without rationale can only be enabled from the system settings
                val hasNeverShowPermission = showSettingsDialog && permissions.any { perm ->
                    PermissionChecker.checkSelfPermission(activity, perm) != PermissionChecker.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)
                }
                // A still-denied permission that no longer shows a rationale can only be enabled
                // from the settings page, so that page is offered only when showSettingsDialog is
                // set and at least one permission is in that state.
                if (hasNeverShowPermission) {
                    SimpleDialogFragment.Builder(null).apply {
                        setTitle("提示")
                        setLeftButton("取消")
                        setRightButton("去设置")
                        setContent(
                            "为保证您正常使用此功能，需要您在应用权限管理页面打开" +
                                    getDeniedGroupNames() +
                                    "使用权限。"
                        )
                        leftCallback = {
                            onDenied()
                        }
                        // Opens this app's details page, built from a package URI with the
                        // activity's package name; onDenied still runs because nothing is granted
                        // yet when the user leaves.
                        rightCallback = {
                            activity.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                                )
                            )
                            onDenied()
                        }
                        dismissCallback = {
                            onDenied()
                        }
                    }.showInActivity(activity, "PermissionRequest-showGoAppSystemSettingDialog")
                } else {
                    // Plain denial, or settings dialog disabled: report the denial straight away.
                    onDenied()
                }
            }
        }
        val fragmentManager = activity.supportFragmentManager
        PermissionDialogFragment().apply {
            arguments = Bundle().apply {
                putStringArray("permissions", permissions.toTypedArray())
                putString("des", description)
            }
        }.show(fragmentManager, "request_permission_dialog_fragment")
        // With the activity as lifecycle owner, results arrive only while it is at least started,
        // and the listener is dropped when the activity is destroyed.
        fragmentManager.setFragmentResultListener(
            "PermissionDialogFragment_REQUEST_KEY_PERMISSION",
            activity
        ) { _, b ->
            fragmentManager.clearFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION")
            callback(b.getBoolean(PermissionDialogFragment.KEY_PERMISSION_RESULT, false))
        }
    }

    /**
     * Collects the labels of groups that have at least one permission not granted, in list order,
     * each wrapped in title brackets and joined by a conjunction. For example, A fully granted and
     * B and C each missing one gives "《B》和《C》". The result is empty when every group is granted.
     */
    fun getDeniedGroupNames(): String {
        val sb = StringBuilder()
        permissionGroups.forEach { group ->
            if (group.permissions.toList().any {
                    PermissionChecker.checkSelfPermission(activity, it) != PermissionChecker.PERMISSION_GRANTED
                }
            ) {
                if (sb.isNotEmpty()) {
                    sb.append("和")
                }
                sb.append("《").append(group.label).append("》")
            }
        }
        return sb.toString()
    }

    /**
     * Collects the request settings; start() must run while the activity is alive, because it
     * throws once the activity is destroyed.
     */
    class Builder(val activity: FragmentActivity) {
        /**
         * The list is created on first access; start() reads it even when no group was added, so
         * it then acts on an empty list.
         */
        private val permissionGroups = lazy { ArrayList<PermissionGroup>() }
        var showRationale = false
        /**
         * Has no chained setter, so it can only be set through the property itself.
         */
        var showSettingsDialog = false
        private var description: String? = null

        var onGranted: () -> Unit = {}
        var onDenied: () -> Unit = {}
        /**
         * Groups are appended in call order, which is also the label order in the dialogs;
         * duplicates are kept.
         */
        fun addPermissionGroups(vararg groups: PermissionGroup): Builder {
            permissionGroups.value.addAll(groups)
            return this
        }

        fun setDescription(description: String?): Builder = apply { this.description = description }

        fun showRationale(show: Boolean): Builder = apply { showRationale = show }

        fun onGranted(block: () -> Unit): Builder = apply { onGranted = block }

        fun onDenied(block: () -> Unit): Builder = apply { onDenied = block }

        /**
         * Decision path: no groups or nothing denied calls onGranted; otherwise a rationale dialog
         * may come first; otherwise the denied permissions are requested directly.
         */
        fun start() {
            val request = PermissionRequest2(
                activity,
                permissionGroups.value,
                showRationale = showRationale,
                showSettingsDialog = showSettingsDialog,
                onGranted,
                onDenied,
                description
            )
            if (activity.isDestroyed) {
                throw IllegalStateException("fragment is destroyed")
            }
            val permissionGroups: MutableList<PermissionGroup> = permissionGroups.value
            if (permissionGroups.isEmpty()) {
                request.onGranted()
                return
            }
            // Flattens every group in order, so a permission listed in two groups appears twice
            // here and in the request.
            val fullPermissionNames = mutableListOf<String>()
            permissionGroups.forEach {
                ArrayList(it.permissions.toList()).toCollection(fullPermissionNames)
            }
            val deniedPermissions = fullPermissionNames.filter {
                PermissionChecker.checkSelfPermission(
                    activity,
                    it
                ) != PermissionChecker.PERMISSION_GRANTED
            }
            if (deniedPermissions.isEmpty()) {
                request.onGranted()
                return
            }
            // The rationale dialog appears only if at least one denied permission reports
            // shouldShowRequestPermissionRationale; confirming requests all denied permissions,
            // not just those.
            if (request.showRationale) {
                val rationalePermissions = deniedPermissions.filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                }
                if (rationalePermissions.isNotEmpty()) {
                    SimpleDialogFragment.Builder(null).apply {
                        setTitle()
                        setContent(
                            "为保证您正常使用此功能，需要获取您的" +
                                    request.getDeniedGroupNames() +
                                    "使用权限。"
                        )
                        setLeftButton("取消")
                        setRightButton("去打开")
                        leftCallback = {
                            request.onDenied()
                        }
                        rightCallback = {
                            request.requestPermissions(deniedPermissions)
                        }
                    }.showInActivity(activity, "PermissionRequest-showRationaleDialog")
                    return
                }
            }
            request.requestPermissions(deniedPermissions)
        }
    }

}
