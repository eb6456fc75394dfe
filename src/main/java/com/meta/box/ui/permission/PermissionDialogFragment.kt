/*
 * Shows a dialog that runs a runtime permission request for the permissions passed in its
 * navigation arguments and reports one boolean back to the caller under the fragment-result keys
 * in its companion. The request launches as soon as onCreate registers it. The callback reports
 * true only when every requested permission was granted, then dismisses the dialog. resultSent
 * links that callback to onDismiss, so closing the dialog before any result arrives reports false
 * instead.
 */
package com.meta.box.ui.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogFragmentPermissionBinding
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.permission.dialog.PermissionDialogFragmentArgs
import app.viewbinding.property.FragmentViewBindingProperty

class PermissionDialogFragment : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogFragmentPermissionBinding.inflate(layoutInflater)
    }

    private val args by navArgs<PermissionDialogFragmentArgs>()


    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var resultSent = false

    override fun isNoDim() = true

    /**
     * With a description, its text is shown and the panel animates in; without one, nothing is
     * shown and getWindowHeight returns 0.
     */
    override fun bindViews() {
        if (!args.des.isNullOrEmpty()) {
            binding.tvDes.text = args.des
            binding.flLocationPermissions.setVisibilityAnimatedPartial()
        }
    }

    override fun onFirstCreated() {

    }

    override fun getWindowHeight(): Int {
        return if (args.des.isNullOrEmpty()) 0 else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request launches on each onCreate. resultSent is set before setResult so that the
        // dismiss which follows does not send a second, false result.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
                resultSent = true
                // all() on an empty map is true, so an empty result is checked first and counts as denied.
                setResult(REQUEST_KEY_PERMISSION, bundleOf(KEY_PERMISSION_RESULT to (isGranted.isNotEmpty() && isGranted.all { it.value })))
                dismissAllowingStateLoss()
            }
        permissionLauncher?.launch(args.permissions)
    }

    /**
     * Unregistering drops the permission callback, and resultSent returns to its initial value.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionLauncher?.unregister()
        permissionLauncher = null
        resultSent = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSent) {
            setResult(REQUEST_KEY_PERMISSION, bundleOf(KEY_PERMISSION_RESULT to false))
        }
    }

    /**
     * Callers listen on REQUEST_KEY_PERMISSION and read KEY_PERMISSION_RESULT as a Boolean.
     */
    companion object {
        const val REQUEST_KEY_PERMISSION = "PermissionDialogFragment_REQUEST_KEY_PERMISSION"
        const val KEY_PERMISSION_RESULT = "KEY_PERMISSION_RESULT"
    }
}
