/*
 * Turns each bind-phone state from BindPhoneViewModel into UI on BindPhoneFragment. Loading shows
 * the loading view. Success shows a toast, tracks EVENT_SLOT_X1 with the navigation source, and
 * then either opens the package detail page or pops back. Code-sent switches to the bind page.
 * Failure tracks EVENT_SLOT_Y1 and shows either a bound-account dialog or a toast. Cancel shows a
 * toast.
 */
package app.account

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.PkgDetailNavigator
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.BindPhoneFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class BindPhoneResultHandler(
    val fragment: BindPhoneFragment
) : (Pair<BindPhoneViewModel.BindPhoneState, Any?>) -> Unit {
    override fun invoke(result: Pair<BindPhoneViewModel.BindPhoneState, Any?>) {
        // The loading view is hidden first, whatever the state; Loading shows it again.
        fragment.binding.loadingView.gone(true)
        // Branches follow the enum ordinal, so reordering BindPhoneState constants changes which
        // branch runs. Ordinals above 4 only hide the loading view.
        when (result.first.ordinal) {
            0 -> {
                setVisibilityAnimatedPartial(fragment.binding.loadingView, false, 3)
                fragment.binding.loadingView.showLoading(false)
            }
            1 -> {
                ToastUtil2.showToastIfNotEmpty("绑定成功")
                val x1 = EventCatalog.EVENT_SLOT_X1
                val args = fragment.navArgs
                // A missing source is tracked as an empty string.
                val source = args.source ?: ""
                EventTracker.trackWithPairs(x1, Pair("source", source))
                if (!fragment.userInteractor.isIdCardBoundFromCache()) {
                    // When the ID card is not bound according to the cache, the bind fragment is
                    // popped inclusively, so Back from the package detail page does not return to
                    // it.
                    val optionsBuilder = NavOptions.Builder().setPopUpTo(R.id.bind_phone_fragment, true)
                    PkgDetailNavigator.navigateToPkgDetail(fragment, type = 0, navOptions = optionsBuilder.build())
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            2 -> {
                fragment.switchPage("bind_phone_page")
                ToastUtil2.showToastIfNotEmpty("验证码已发送")
            }
            3 -> {
                EventTracker.trackEvent(EventCatalog.EVENT_SLOT_Y1)
                fragment.binding.loadingView.gone(true)
                val payload = result.second
                // The payload must be a String or null; any other type makes this cast throw
                // ClassCastException.
                val message = payload as String?
                var matched = true
                if (message != null) {
                    val boundTextRegex = fragment.getString(R.string.account_bound_text_regex)
                    // The resource text is matched as a literal, case-sensitive substring, not as
                    // a regular expression.
                    if (!message.contains(boundTextRegex, false)) {
                        matched = false
                    }
                } else {
                    matched = false
                }
                // The dialog is shown only for a non-null message that contains the resource text;
                // every other message goes to a toast.
                if (matched) {
                    val boundMessage = payload as String
                    AccountBoundDialog.show(fragment, boundMessage, LoginType.Phone, BindPhoneClickHandler(fragment))
                } else {
                    ToastUtil2.showToastIfNotEmpty(message)
                }
            }
            4 -> {
                fragment.binding.loadingView.gone(true)
                ToastUtil2.showToastIfNotEmpty("取消绑定")
            }
        }
    }
}
