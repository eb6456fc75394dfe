/*
 * Shows a centered follow-up dialog after the protocol is declined. It has agree, decline and
 * view-protocol buttons. The caller passes three callbacks and a mode flag through the companion
 * show method before the dialog appears. bindViews reads the flag to choose the title and the
 * decline label, and each button runs its callback and then dismisses the dialog.
 */
package app.dialog.protocol

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.PrivacyAgreementBinding as DialogProtocolAgainBinding
import com.meta.box.util.extension.setClickListener
import app.viewbinding.property.FragmentViewBindingProperty

class ProtocolAgainDialogFragment : BaseDialogFragment() {

    override fun getGravity() = Gravity.CENTER

    override val binding: DialogProtocolAgainBinding by FragmentViewBindingProperty(this) {
        DialogProtocolAgainBinding.bind(layoutInflater.inflate(R.layout.dialog_protocol_again, null, false))
    }

    override fun getBinding2(): ViewBinding = binding

    /**
     * 用户同意协议回调
     */
    var agreeCallback: (() -> Unit)? = null

    /**
     * 用户不同意协议回调
     */
    var noCallback: (() -> Unit)? = null

    /**
     * 查看协议回调
     */
    var checkCallback: (() -> Unit)? = null

    /**
     * 为 true 时显示第三段标题，不同意按钮文字改为退出应用
     */
    var isUpdateMode = false

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        // With cancel turned off, back presses and outside taps do not close the dialog, so the
        // user has to pick one of the three buttons.
        isCancelable = false
        binding.apply {
            val appName = getString(R.string.app_name)
            // The string resource is a format pattern that takes the app name as its argument, and
            // update mode replaces it below.
            var title = getString(R.string.protocol_title_second).format(appName)
            tvTitle.text = title
            val nope = tvNope
            if (isUpdateMode) {
                title = getString(R.string.protocol_title_third).format(appName)
                tvTitle.text = title
                nope.text = "退出应用"
            }

            tvAgree.setClickListener {
                agreeCallback?.invoke()
                // Dismissing with state loss allowed means a tap that lands after state has been
                // saved does not throw.
                dismissAllowingStateLoss()
            }
            nope.setClickListener {
                noCallback?.invoke()
                dismissAllowingStateLoss()
            }
            tvCheckProtocol.setClickListener {
                checkCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onFirstCreated() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callbacks drops this fragment's references to the caller's lambdas, which
        // in ProtocolHelper capture the activity.
        agreeCallback = null
        noCallback = null
        checkCallback = null
    }

    companion object Launcher {
        /**
         * The tag is fixed, so each call adds a new instance under the same tag instead of
         * replacing an existing one.
         */
        fun show(manager: FragmentManager, agreeCallback: () -> Unit, noCallback: () -> Unit, checkCallback: () -> Unit, isUpdateMode: Boolean) {
            ProtocolAgainDialogFragment().apply {
                this.agreeCallback = agreeCallback
                this.noCallback = noCallback
                this.checkCallback = checkCallback
                this.isUpdateMode = isUpdateMode
            }.show(manager, "ProtocolAgainDialogFragment")
        }
    }
}
