/*
 * Shows a centered dialog telling a muted user when the mute ends, and reports its dismissal back
 * to the fragment that opened it. showBanDialog registers a one-shot result listener on the
 * caller, then shows the dialog with the mute end time in its arguments. However the dialog is
 * closed, onDismiss posts an empty result under the dialog's key. That result runs the caller's
 * dismiss callback and clears the listener.
 */
package com.meta.box.ui.detail.ugc

import android.content.DialogInterface
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.ui.base.BaseDialogFragment
import app.util6.TimeFormatter
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.DialogUgcCommentBanBinding
import com.meta.box.R
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.util.extension.setFormattedText

class UgcCommentBanDialog : BaseDialogFragment() {

        override val binding by FragmentViewBindingProperty(this) {
            DialogUgcCommentBanBinding.bind(layoutInflater.inflate(R.layout.dialog_ugc_comment_ban, null, false))
        }

        override fun getWindowWidth(context: Context) =
            ViewGroup.LayoutParams.WRAP_CONTENT

        override fun getGravity() = Gravity.CENTER

        override fun onFirstCreated() {
        }

        override fun bindViews() = with(binding) {
            confirm.setOnClickListener {
                dismiss()
            }

            icon.setOnClickListener {
                dismiss()
            }

            tvContent.setFormattedText(R.string.ban_tip,
                TimeFormatter.formatDateDefault(arguments?.getLong("ts") ?: 0L))
        }

        override fun onDismiss(dialog: DialogInterface) {
            // This is posted on each dismissal, including the confirm and icon taps, so the
            // caller's dismiss callback runs; the bundle carries no data.
            setFragmentResult("UgcCommentBanDialog", Bundle.EMPTY)
            super.onDismiss(dialog)
        }

        companion object {
            fun showBanDialog (
                fragment: AppCompatDialogFragment,
                mute: UserMuteStatus,
                dismiss: () -> Unit
            ) {
                // When the user is not muted, nothing is shown and dismiss is not invoked.
                if (mute.isMuted()) {
                    fragment.setFragmentResultListener("UgcCommentBanDialog") { _, _ ->
                        dismiss.invoke()
                        fragment.clearFragmentResultListener("UgcCommentBanDialog")
                    }
                    UgcCommentBanDialog().apply {
                        arguments = bundleOf("ts" to mute.actualEndTime)
                    }.show(fragment.parentFragmentManager, "UgcCommentBanDialog")
                }
            }
        }


    }
