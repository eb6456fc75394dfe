/*
 * Shows a centered, non-cancelable login prompt that offers either to quit or to go log in.
 * bindViews logs that the dialog was shown, displays the nickname from the navigation arguments
 * and wires both choices, and each choice also logs its click. Every dismissal posts an empty
 * result under REQUEST_KEY, so a caller waiting on it learns the dialog closed, whichever choice
 * was made.
 */
package com.meta.box.ui.parental

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.navigation.LoginNav
import app.ui.base.BaseDialogFragment
import app.viewbinding.PhoneInfoBinding as DialogParentalModelLoginBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker

class ParentalModelLoginDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogParentalModelLoginBinding.bind(
            layoutInflater.inflate(R.layout.dialog_parental_model_login, null, false)
        )
    }

    override fun isCancelable2(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun bindViews() {
        EventTracker.trackWithPairs(
            EventCatalog.PARENTAL_LOGIN_DIALOG,
            "status" to "dialog_show",
        )
        val parentalUseInfo = ParentalModelLoginDialogArgs.fromBundle(requireArguments()).userInfo
        if (parentalUseInfo != null) {
            binding.tvPhone.text = parentalUseInfo.nickname
        }
        binding.tvLeft.setClickListener {
            // Finishes the host activity and then dismisses; the dismissal still posts the result
            // in onDismiss.
            activity?.finish()
            dismissAllowingStateLoss()

            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_LOGIN_DIALOG,
                "status" to "quit_game_click",
            )
        }
        binding.tvRight.setClickListener {
            LoginNav.openLogin(
                fragment = this,
                loginSource = LoginSource.PARENTAL_LOGIN_DIALOG,
            )
            dismissAllowingStateLoss()

            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_LOGIN_DIALOG,
                "status" to "go_login_click",
            )
        }
        binding.icon.setClickListener {

        }
    }

    override fun onFirstCreated() {}

    override fun onDismiss(dialog: DialogInterface) {
        // The result is set before super, so it goes out on every dismissal path; the empty bundle
        // tells listeners only that the dialog closed.
        setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    /**
     * Ignores the passed tag and always uses PARENTAL_MODEL_LOGIN; commitAllowingStateLoss lets
     * the dialog be shown after the manager has saved state without throwing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, PARENTAL_MODEL_LOGIN)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val REQUEST_KEY = "key.result"
        const val PARENTAL_MODEL_LOGIN = "ParentalModelLogin"
    }
}
