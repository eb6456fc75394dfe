/*
 * Shows a bottom-anchored tips dialog that the user can leave only through its two buttons,
 * because back presses and outside touches do not cancel it. The set-password button logs an
 * event, sends a fragment result under "guest_account_logout_tips_dialog" carrying true, then
 * dismisses. The close button logs a different event and dismisses without sending a result.
 */
package accountpassword

import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.SetPasswordDialogBinding as DialogGuestAccountLogoutTipsBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult

class GuestAccountLogoutTipsDialog : BaseDialogFragment() {

    /**
     * The layout is inflated without a parent and bound on first access.
     */
    override val binding by FragmentViewBindingProperty(this) {
        DialogGuestAccountLogoutTipsBinding.bind(
            layoutInflater.inflate(R.layout.dialog_guest_account_logout_tips, null, false)
        )
    }

    override fun getBinding2(): ViewBinding = binding

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        binding.tvSetPswd.setClickListener {
            EventTracker.trackEvent(EventCatalog.EVENT_GUEST_LOGOUT_TIPS_SET_PASSWORD)
            bundleOf("guest_account_logout_tips_dialog" to true).apply {
                this@GuestAccountLogoutTipsDialog.setResult("guest_account_logout_tips_dialog", this)
            }
            // Any exception from dismissing is swallowed, and by this point the result has already
            // been set.
            runCatching {
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.setClickListener {
            EventTracker.trackEvent(EventCatalog.EVENT_GUEST_LOGOUT_TIPS_CLOSE)
            runCatching {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun isCancelable2(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false
}
