package accountpassword

import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.ConfirmDialogBinding as DialogPasswordSetSuccessBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import org.koin.android.ext.android.inject

/**
 * @Description 密码设置成功提示弹框
 */
class PasswordSetSuccessDialog: BaseDialogFragment() {

    /**
     * Inflated from the fragment's own layoutInflater, so no parent container is involved.
     */
    override val binding by FragmentViewBindingProperty(this) { DialogPasswordSetSuccessBinding.inflate(layoutInflater) }

    private val userInteractor by inject<AccountInteractor>()

    fun getViewBinding(): ViewBinding = binding

    /**
     * Back press and outside touches cannot close the dialog, so the two buttons below are the
     * only exits.
     */
    override fun isCancelable() = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onFirstCreated() {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventTracker.trackEvent(EventCatalog.PASSWORD_SET_SUCCESS_DIALOG_SHOW)
    }

    override fun bindViews() {
        binding.tvIKnow.setClickListener {
            // Missing user info counts as unbound and sends the user to phone binding.
            val bindPhone = userInteractor.userInfoData.value?.bindPhone == true
            if (!bindPhone) {
                // Not bound to a phone yet: go bind one, returning to the account settings afterwards
                LoginNav.openBindPhone(
                    this,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.account_setting_fragment, false).build()
                )
            } else {
                // Only the bound-phone path reports a result here; the unbound path navigates away
                // instead.
                setResult("account_password_set_success_dialog", bundleOf("account_password_set_success_dialog" to true))
                kotlin.runCatching {
                    dismissAllowingStateLoss()
                }
            }
            EventTracker.trackEvent(EventCatalog.PASSWORD_SET_SUCCESS_DIALOG_I_KNOW_CLICK)
        }

        binding.ivClose.setClickListener {
            // Close sends the same key and true value as the bound-phone path.
            setResult("account_password_set_success_dialog", bundleOf("account_password_set_success_dialog" to true))
            // Any exception from dismissing is swallowed, so the close click is still tracked.
            kotlin.runCatching {
                dismissAllowingStateLoss()
            }
            EventTracker.trackEvent(EventCatalog.PASSWORD_SET_SUCCESS_DIALOG_CLOSE_CLICK)
        }
    }

}
