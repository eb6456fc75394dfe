/*
 * Requests the external-storage and phone-state permission groups together, with rationale and
 * settings dialogs enabled. The denied and granted results go to the two logging objects.
 */
package com.meta.box.ui.developer

import com.meta.box.ui.permission.PermissionRequest2
import app.permission.dialog.PermissionGroup

class RequestStoragePermissionAction(private val demoFragment: DemoFragment) : () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // can only run while it is attached.
        val activity = demoFragment.requireActivity()
        val builder = PermissionRequest2.Builder(activity)
        builder.addPermissionGroups(PermissionGroup.EXTERNAL_STORAGE, PermissionGroup.PHONE_STATE)
        builder.onDenied = PermissionDeniedLogger
        builder.onGranted = PermissionGrantedLogger
        // Both dialogs and both callbacks are set before start() is called.
        builder.showRationale = true
        builder.showSettingsDialog = true
        builder.start()
    }
}
