/*
 * Shows a centered dialog asking for external storage access and reports the result through the
 * granted and denied callbacks. Disagree reports a denial at once. Agree starts a
 * PermissionRequest2 request for the external storage group, with rationale, and closes the
 * dialog; the request's onGranted and onDenied handlers report the outcome later. The handled
 * flag, shared by both buttons and onDismiss, lets onDismiss report a denial only when the dialog
 * closes without either button.
 */
package app.dialog.protocol

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.ui.permission.PermissionRequest2
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.dp
import app.permission.dialog.PermissionGroup
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.ExternalAgreementBinding

class ExternalStoragePermissionDialog(
    private val granted: () -> Unit = {},
    private val denied: () -> Unit = {},
    private val titleRes: Int? = null,
) : BaseDialogFragment() {

    // Set once the user has made a choice, so dismissing does not report a denial again
    private var handled = false

    // Inflates R.layout.dialog_store without a parent and binds it.
    override val binding: ExternalAgreementBinding by FragmentViewBindingProperty(this) { ExternalAgreementBinding.bind(layoutInflater.inflate(R.layout.dialog_store, null, false)) }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // Without titleRes the description keeps the layout's own text.
        titleRes?.let {
            binding.tvDescription.setText(it)
        }
        binding.tvExternalDisagree.setClickListener {
            handled = true
            denied()
            dismissAllowingStateLoss()
        }
        binding.tvExternalAgree.setClickListener {
            val activity = requireActivity()
            PermissionRequest2.Builder(activity)
                .addPermissionGroups(PermissionGroup.EXTERNAL_STORAGE)
                .showRationale(true)
                .onGranted {
                    handled = true
                    granted()
                }
                .onDenied {
                    handled = true
                    denied()
                }.start()
            // Set before dismissing so that onDismiss does not report a denial while the
            // permission request is still running.
            handled = true
            dismissAllowingStateLoss()
        }
    }

    override fun getHorizontalMargin(context: Context): Int {
        return 48.dp
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on any dismissal that did not go through either button.
        if (!handled) {
            denied()
        }
    }
}
