/*
 * Shows a confirm/cancel dialog and reports the user's choice back to an editor fragment through
 * the fragment result API under a single key. The launcher registers the result listener on the
 * editor's view lifecycle, then shows the dialog. Whatever closes the dialog, onDismiss sends
 * isConfirm as a boolean under that key to CraftSameDialogResultHandler along with the callback.
 */
package app.ugc.detail

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import app.editor2.BaseEditorFragment
import app.ui.base.BaseDialogFragment
import app.viewbinding.ConfirmDialogBinding10
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResultListener

class CraftSameDialog : BaseDialogFragment() {
    companion object Launcher {
        fun show(editor: BaseEditorFragment, callback: (Boolean) -> Unit) {
            val lifecycleOwner = editor.getViewLifecycleOwner()
            // The key here must match the one used in onDismiss, or the handler never receives the
            // result.
            editor.setResultListener("UgcDetailCraftSameDialog", lifecycleOwner, CraftSameDialogResultHandler(editor, callback))
            CraftSameDialog().show(editor.getParentFragmentManager(), "UgcDetailCraftSameDialog")
        }
    }

    override val binding by FragmentViewBindingProperty(this) {
        val inflated = layoutInflater.inflate(R.layout.dialog_ugc_detail_craft_same, null as ViewGroup?, false)
        ConfirmDialogBinding10.bind(inflated)
    }

    /**
     * Stays false unless the confirm button was clicked, so cancel or any other dismissal reports
     * false.
     */
    private var isConfirm = false

    override fun getBinding2(): ViewBinding = binding
    override fun getGravity(): Int = 17

    override fun onFirstCreated() {}

    override fun bindViews() {
        binding.tvConfirm.setClickListener {
            // Set before dismissing because onDismiss reads it to build the result.
            isConfirm = true
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setClickListener(DismissClickLambda(this))
    }

    override fun getWindowWidth(context: Context): Int = -2

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, so the listener always gets exactly one answer per shown
        // dialog.
        val key = "UgcDetailCraftSameDialog"
        val extras = bundleOf(key to isConfirm)
        setFragmentResult(key, extras)
    }
}
