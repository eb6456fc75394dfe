/*
 * Shows a dialog that makes sure the READ_PHONE_STATE question has been answered before running
 * onConfirm. bindViews skips all prompts when the permission is already granted or the device runs
 * Android Q or later. Otherwise, when PandoraToggle.isTotalLegal is set, the dialog first shows
 * its own explanation with agree and disagree buttons. When it is not set, the dialog goes
 * straight to the system request, with a description. Every exit path ends in
 * invokeConfirmAndDismiss, so onConfirm must be set before the views are bound.
 */
package app.dialog.protocol

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.PermissionDialogBinding as DialogProtocolPermissionFragmentBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.permission.PermissionRequest2
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.property.FragmentViewBindingProperty
import app.kv.MetaKVStore as MetaKV
import org.koin.android.ext.android.inject
import app.permission.dialog.PermissionGroup

class PermissionDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogProtocolPermissionFragmentBinding.inflate(layoutInflater)
    }
    private val metaKv by inject<MetaKV>()

    var onConfirm: () -> Unit = {}

    override fun getGravity(): Int = Gravity.CENTER

    override fun bindViews() {
        // Back presses and outside taps cannot close it, so the dialog only ends through
        // invokeConfirmAndDismiss, and onConfirm runs on every path.
        isCancelable = false
        val activity = requireActivity()
        val hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        // On API 29 or later, or when the permission is already granted, onConfirm runs right
        // away, during view binding.
        if (hasPermission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            invokeConfirmAndDismiss()
            return
        }
        if (PandoraToggle.isTotalLegal) {
            binding.externalPermissionLayout.visibility = View.INVISIBLE
            binding.llPhoneStatePermission.setVisibilityAnimatedPartial()
            // Disagreeing still confirms: the caller goes on without the permission.
            binding.tvPhoneStateDisAgree.setClickListener {
                invokeConfirmAndDismiss()
            }
            binding.tvPhoneStateAgree.setClickListener {
                // The explanation is hidden first so it does not show behind the system prompt; a
                // null description is passed because the dialog has already explained.
                binding.llPhoneStatePermission.visibility = View.INVISIBLE
                showPermissionRequest(activity, null)
            }
        } else {
            val description = getString(R.string.permission_dialog_phonestate)
            showPermissionRequest(activity, description)
        }
    }

    override fun onFirstCreated() {}

    /**
     * Denied and granted both lead to the same confirm-and-dismiss step, so the caller cannot tell
     * the two results apart.
     */
    fun showPermissionRequest(activity: FragmentActivity, description: String?) {
        PermissionRequest2.Builder(activity)
            .addPermissionGroups(PermissionGroup.PHONE_STATE)
            .setDescription(description)
            .onDenied {
                invokeConfirmAndDismiss()
            }
            .onGranted {
                invokeConfirmAndDismiss()
            }
            .start()
    }

    private fun invokeConfirmAndDismiss() {
        onConfirm.invoke()
        // Swapping in an empty lambda makes the caller's action run at most once, even if a second
        // path also reaches this method.
        onConfirm = {}
        dismissAllowingStateLoss()
    }

    companion object
}
