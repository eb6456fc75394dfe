/*
 * Asks the user to confirm deleting a comment or reply and returns the answer as a Boolean
 * fragment result. show() registers DeleteDialogResultListener on the caller, then shows the
 * dialog with isComment in its arguments to choose the message. Only the delete button sets
 * isCommentDeleted before dismissing. Since onDismiss sends that flag, cancel, close or any other
 * dismissal yields false.
 */
package com.meta.box.ui.detail.ugc

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.DialogUgcCommentDeleteBinding
import com.meta.box.R

class UgcCommentDeleteDialog() : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogUgcCommentDeleteBinding.bind(layoutInflater.inflate(R.layout.dialog_ugc_comment_delete, null, false))
    }

    var isCommentDeleted: Boolean = false

    override fun getDimAmount() = 0.8f

    override fun getGravity() = Gravity.CENTER

    override fun getWindowWidth(context: Context) =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onFirstCreated() {
    }

    override fun bindViews() = with(binding) {
        // Missing arguments or an isComment of false select the reply message.
        if (arguments?.getBoolean("isComment") == true) {
            tvContent.setText(R.string.del_comment_tip)
        } else {
            tvContent.setText(R.string.del_reply_tip)
        }
        tvDelete.setOnClickListener {
            isCommentDeleted = true
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This is sent before super.onDismiss; the bundle key matches the request key, which
        // DeleteDialogResultListener reads.
        setFragmentResult(
            "UgcCommentDeleteDialog",
            bundleOf("UgcCommentDeleteDialog" to isCommentDeleted))
        super.onDismiss(dialog)
    }

    companion object {
        /** Asks to delete a comment (isComment) or a reply; callback gets true when confirmed. */
        fun show(fragment: Fragment, isComment: Boolean, callback: (Boolean) -> Unit) {
            // The listener is registered before show() so it exists when the result is posted, and
            // it clears itself after one result.
            fragment.setFragmentResultListener(
                "UgcCommentDeleteDialog",
                DeleteDialogResultListener(fragment, callback)
            )
            UgcCommentDeleteDialog().apply {
                arguments = bundleOf("isComment" to isComment)
            }.show(fragment.parentFragmentManager, "UgcCommentDeleteDialog")
        }
    }

}
