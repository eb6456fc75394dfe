/*
 * Shows a centered prompt to a paid guest account, asking it to bind more login methods. The
 * companion gate reads the current user's local account record and shows the dialog only when the
 * guest login check passes, the account is marked paid, and the shown time for that source is not
 * yet set. bindViews then writes that shown time, so later gate calls for the same source return
 * early. It also builds the two-color description and wires the switch and close buttons. Both
 * buttons log a click event before dismissing.
 */
package account.guestpay

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.Gravity
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.CloseDialogBinding as DialogAccountGuestPayBindBinding
import com.meta.box.util.extension.setClickListener
import app.kv.MetaKVStore
import org.koin.android.ext.android.get
import app.util6.SpannableHelper
import app.viewbinding.property.FragmentViewBindingProperty
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.util6.GuestPayUtil
import org.koin.core.context.GlobalContext

class AccountGuestPayDialog : BaseDialogFragment() {

    companion object {
        /**
         * Shows the prompt on [fragment] from [source] ("1" the 我的 tab, "2" home) to a guest who paid
         * (GuestPayUtil.markGuestPayed) and has not seen it there since; [onSwitch] is its switch button.
         */
        fun showIfGuestPayed(fragment: Fragment, source: String, onSwitch: () -> Unit) {
            val interactor = GuestPayUtil.getInteractor()
            if (!interactor.shouldShowGuestLogin()) return
            // The companion has no fragment scope for Koin's `get`, so the store comes from
            // GlobalContext. A missing local record for the uuid ends the gate with no dialog.
            val account = GlobalContext.get().get<MetaKVStore>().localAccountKV.queryUser(interactor.getUserUuid()) ?: return
            // Any source other than "1" reads the home time. For example, with source "2",
            // dialogHomeTime 0 and a paid account, the dialog shows. Once bindViews has stamped
            // the home time, the next "2" call returns at the check below.
            val shownAt = if (source == "1") account.dialogMineTime else account.dialogHomeTime
            if (!account.isGuestLoginPayed || shownAt > 0) return
            AccountGuestPayDialog().apply {
                arguments = bundleOf("SOURCE_FROM" to source)
                onSwitchClick = onSwitch
            }.show(fragment.childFragmentManager, "guest_pay_bind")
        }
    }

    /**
     * Lazy, so the Koin lookups run on first use in bindViews rather than at construction.
     */
    private val accountInteractorLazy = lazy { get<AccountInteractor>() }
    private val accountRepoLazy = lazy { get<MetaKVStore>() }

    override val binding: DialogAccountGuestPayBindBinding by FragmentViewBindingProperty(this) {
        DialogAccountGuestPayBindBinding.bind(layoutInflater.inflate(R.layout.dialog_account_guest_pay_bind, null, false))
    }

    var onSwitchClick: (() -> Unit)? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // Without arguments the source is "", which neither stamping branch below matches.
        val source = arguments?.getString("SOURCE_FROM") ?: ""
        EventTracker.trackWithPairs(EventCatalog.GUEST_PAY_DIALOG_SHOW, "source" to source)
        val user = accountInteractorLazy.value.userInfoData.value
        // userId is null when no user info has loaded yet, and it is passed on as is.
        val userId = user?.uuid
        // Source "1" stamps only the 我的 tab's time and source "2" only the home's time. Any other
        // source leaves both untouched.
        if (source == "1") {
            accountRepoLazy.value.localAccountKV.updatePayedDialogShowTime(
                uuid = userId,
                dialogMineTime = System.currentTimeMillis()
            )
        }
        if (source == "2") {
            accountRepoLazy.value.localAccountKV.updatePayedDialogShowTime(
                uuid = userId,
                dialogHomeTime = System.currentTimeMillis()
            )
        }

        // Each appendText is followed by an appendColor call with its own color resource, so the
        // two sentences are tinted differently.
        binding.descText.setText(SpannableHelper().apply {
            appendText("你进行了充值，请尽快给账号绑定更多登录方式，例如：手机、微信、QQ等，")
            appendColor(resources.getColor(R.color.color_797979))
            appendText("防止更换手机后账户无法登录，充值数据丢失！")
            appendColor(resources.getColor(R.color.color_FF2222))
        }.builder)

        // The click event uses button_type "1" for the switch button and "2" for the close button,
        // each tagged with the same source.
        binding.tvSwitch.setClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.GUEST_PAY_DIALOG_CLICK,
                "button_type" to "1",
                "source" to source
            )
            // The callback runs before dismissal. If onSwitchClick was never assigned, the button
            // only logs and dismisses.
            onSwitchClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.GUEST_PAY_DIALOG_CLICK,
                "button_type" to "2",
                "source" to source
            )
            dismissAllowingStateLoss()
        }
    }

    override fun isCancelable2(): Boolean {
        return false
    }

    /**
     * Touches outside the dialog don't close it, so it is closed through its buttons.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
}
