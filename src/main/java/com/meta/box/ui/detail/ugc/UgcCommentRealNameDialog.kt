/*
 * Shows a centered prompt and reports whether the user confirmed it through the Fragment Result
 * API. show registers a listener on the calling fragment before showing the dialog in that
 * fragment's parent manager, so the result set in onDismiss reaches the same manager the listener
 * sits on. A confirmed result navigates to the package detail screen, and both outcomes are
 * tracked.
 */
package com.meta.box.ui.detail.ugc

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogGoParentCenterBinding as DialogUgcCommentRealNameBinding
import app.navigation.PkgDetailNavigator
import app.viewbinding.property.FragmentViewBindingProperty

class UgcCommentRealNameDialog : BaseDialogFragment() {

    companion object {
        private const val KEY = "UgcCommentRealNameDialog"
        fun show(fragment: Fragment) {
            fragment.setFragmentResultListener(KEY) { _, bundle ->
                val confirm = bundle.getBoolean(KEY)
                if (confirm) {
                    PkgDetailNavigator.navigateToPkgDetail(fragment, type = 18)
                }
                EventTracker.trackEvent(EventCatalog.REAL_NAME_RESULT, "type" to (if (confirm) 1L else 0L))
                // Clearing makes the listener one-shot, so a later show registers afresh.
                fragment.clearFragmentResultListener(KEY)
            }
            val dialog = UgcCommentRealNameDialog()
            dialog.show(fragment.parentFragmentManager, KEY)
            EventTracker.trackEvent(EventCatalog.REAL_NAME_DIALOG_SHOW)
        }
    }

    override val binding: DialogUgcCommentRealNameBinding by FragmentViewBindingProperty(this) {
        DialogUgcCommentRealNameBinding.bind(
            layoutInflater.inflate(R.layout.dialog_ugc_comment_real_name, null, false)
        )
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        binding.tvConfirm.setOnClickListener {
            confirmed = true
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            // Closing leaves confirmed false, so the result is sent as false.
            dismiss()
        }
    }

    override fun onFirstCreated() {

    }

    /**
     * Set only by the confirm button and read in onDismiss.
     */
    var confirmed = false

    override fun getWindowWidth(context: Context): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Each dismissal, whether by confirm, close or back, sends one result carrying the current
        // confirmed value.
        setFragmentResult(KEY, bundleOf(KEY to confirmed))
        super.onDismiss(dialog)
    }
}
