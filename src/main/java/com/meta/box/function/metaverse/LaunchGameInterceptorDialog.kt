/*
 * Shows a centered dialog with HTML message text and one agree button that dismisses it.
 * Launcher.show stores the text in a companion field and then shows the dialog in the fragment's
 * child manager. bindViews reads that field, so show must set it first. On any dismissal the
 * dialog posts an empty fragment result under REQUEST_KEY, which tells the host that it closed.
 */
package com.meta.box.function.metaverse

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.DialogMvInterceptorBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setWidth
import app.util6.DisplayUtil2

class LaunchGameInterceptorDialog : BaseDialogFragment() {

    private val bindingDelegate = FragmentViewBindingProperty(this) {
        DialogMvInterceptorBinding.bind(layoutInflater.inflate(R.layout.dialog_mv_interceptor, null,false))
    }

    override val binding by bindingDelegate
    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        if (DisplayUtil2.isTablet(requireContext())) {
            // On a tablet the background is limited to half the screen width, for example 600 px
            // on a display 1200 px wide.
            binding.viewBg.setWidth(requireContext().resources.displayMetrics.widthPixels / 2)
        }

        binding.content.text = Html.fromHtml(message)
        binding.tvAgree.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, whether it comes from tvAgree or from anywhere else.
        setFragmentResult(REQUEST_KEY, Bundle())
        super.onDismiss(dialog)
    }

    companion object Launcher {
        private const val REQUEST_KEY = "MetaVerseLaunchGameInterceptorDialogFragment"

        // Shared by all instances; set right before the dialog is shown
        private var message = ""

        fun show(fragment: Fragment, message: String) {
            this.message = message
            val dialog = LaunchGameInterceptorDialog()
            val fragmentManager = fragment.childFragmentManager
            // Showing after state is saved would throw. Here the dialog is skipped, but message
            // has already been replaced.
            if (!fragmentManager.isStateSaved) {
                dialog.show(fragmentManager, REQUEST_KEY)
            }
        }
    }
}
