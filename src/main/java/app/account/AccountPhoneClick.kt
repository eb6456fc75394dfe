/*
 * Handles a tap on the phone entry of the account settings screen. After logging the click and
 * reporting whether a phone is bound, it opens the bind-phone screen with the "bind" argument when
 * no phone is bound. Otherwise it shows a confirm dialog quoting the masked current number.
 * Confirming leads to phone verification, and cancelling only records a cancel event.
 */
package app.account

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.maskMiddle
import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountPhoneClick(private val fragment: AccountSettingFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        EventTracker.trackEvent(EventCatalog.PhoneBindClick)
        val userInfo = fragment.userInteractor.userInfoData.value
        // Null user info is treated as having no bound phone.
        val bindPhone = userInfo?.bindPhone ?: false
        LoginEvents.reportBinding(fragment.args.source, LoginType.Phone, if (bindPhone) "yes" else "no")
        if (!bindPhone) {
            fragment.findNavController().navigate(
                R.id.bind_phone_fragment,
                BindPhoneFragmentArgs("bind").toBundle()
            )
        } else {
            // The number is read again from the live data here and passed through maskMiddle
            // before it fills the placeholder in the content string.
            val content = String.format(
                fragment.getString(R.string.account_change_phone_content),
                maskMiddle(fragment.userInteractor.userInfoData.value?.phoneNumber)
            )
            // The show event carries no extra data. The cancel handler reuses the same event with
            // a state pair, so cancels can be counted against shows.
            EventTracker.trackEvent(EventCatalog.ChangePhoneDialogShow, null)
            fragment.showConfirmDialog(
                title = fragment.getString(R.string.account_change_phone_title),
                content = content,
                cancelBtnText = fragment.getString(R.string.dialog_cancel),
                confirmBtnText = fragment.getString(R.string.account_unbind_phone_sure),
                onConfirm = {
                    fragment.findNavController()
                        .navigate(R.id.account_verify_phone_fragment)
                },
                onCancel = {
                    EventTracker.trackEvent(EventCatalog.ChangePhoneDialogShow, "state" to "cancel")
                }
            )
        }
    }
}
