/*
 * Shows a fixed-width, centered confirmation dialog asking whether to switch to an account that is
 * already bound, and reports each choice to analytics. The caller passes the account text, the
 * login type and a callback. Confirming hands the callback a short label taken from the account
 * text, while cancel and close only report the choice and dismiss. Back presses and outside
 * touches are disabled, so each button has to close the dialog itself.
 */
package app.account

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.util6.SpannableHelper
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.LoginType
import app.viewbinding.DialogAccountBoundBinding
import com.meta.box.util.extension.setClickListener

class AccountBoundDialog(
    private val account: String?,
    private val login: LoginType,
    private val confirmed: ((account: String) -> Unit)?
) : BaseDialogFragment() {

    /**
     * Sent as the source of the shown event and of every choice report.
     */
    private val targetSource = "setting"
    override val binding: DialogAccountBoundBinding by FragmentViewBindingProperty(this, DialogBindingFactory(this))

    override fun getGravity() = Gravity.CENTER

    override fun getWindowWidth(context: Context): Int {
        // Converts 276 dp to pixels and rounds to nearest: at density 3.0 this is 828 + 0.5 =
        // 828.5, which truncates to 828.
        return (276 * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun isCancelable2() = false
    override fun isCanceledOnTouchOutside() = false

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        EventTracker.trackWithPairs(EventCatalog.SWITCH_PROMPT_SHOW, Pair("source", targetSource), Pair("login_type", login.value))
        // The message is built in two segments, the switch question and a hint line, and each is
        // followed by its own color.
        binding.contentText.text = SpannableHelper().apply {
            appendText(account + "，是否切换该账号")
            appendColor(ContextCompat.getColor(requireContext(), R.color.color_ff7210))
            appendText("\n（切换账号后，当前账号可以在\"我的-账号设置-切换账号\"页面找到）")
            appendColor(ContextCompat.getColor(requireContext(), R.color.black_60))
        }.builder
        binding.tvCancel.setClickListener {
            LoginEvents.reportLoginChoice(login, targetSource, "cancel")
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setClickListener {
            LoginEvents.reportLoginChoice(login, targetSource, "switch")
            // The checks run in order and the first match wins, so text containing both 微信 and QQ
            // yields 微信. Null, empty or unmatched text yields an empty string.
            confirmed?.invoke(
                when {
                    account.isNullOrEmpty() -> ""
                    account.contains("微信") -> "微信"
                    account.contains("QQ") -> "QQ"
                    account.contains("手机号") -> "手机号"
                    else -> ""
                }
            )
            dismissAllowingStateLoss()
        }
        binding.ivClose.setClickListener {
            LoginEvents.reportLoginChoice(login, targetSource, "cancel")
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(
            fragment: BaseFragment,
            account: String,
            login: LoginType,
            signed: (account: String) -> Unit
        ) {
            AccountBoundDialog(account, login, signed).show(
                fragment.childFragmentManager,
                "Account-Bound"
            )
        }
    }
}
