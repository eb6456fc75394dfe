package accountpassword

import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.AccountInfoBinding as DialogRealAccountLogoutTipsBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import org.koin.android.ext.android.inject

/**
 * @Description 真身账号注销下线提示弹框
 */
class RealAccountLogoutTipsDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) { DialogRealAccountLogoutTipsBinding.inflate(layoutInflater) }

    private val userInteractor by inject<AccountInteractor>()

    fun getViewBinding(): DialogRealAccountLogoutTipsBinding = binding

    /**
     * With back and outside touch disabled, only the logout and close buttons end the dialog.
     */
    override fun isCancelable() = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onFirstCreated() {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventTracker.trackEvent(EventCatalog.REAL_ACCOUNT_LOGOUT_TIPS_SHOW)
    }

    override fun bindViews() {
        // Missing user info shows the label with an empty value rather than "null".
        binding.tvNickName.text = "昵称：${userInteractor.userInfoData.value?.nickname.orEmpty()}"
        binding.tvMetaNumber.text = "账号：${userInteractor.userInfoData.value?.metaNumber.orEmpty()}"
        binding.tvLogout.setClickListener {
            EventTracker.trackEvent(EventCatalog.REAL_ACCOUNT_LOGOUT_TIPS_LOGOUT_CLICK)
            // The same string is both request key and bundle key; true means logout was chosen.
            setResult("real_account_logout_tips_dialog", bundleOf("real_account_logout_tips_dialog" to true))
            kotlin.runCatching {
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.setClickListener {
            EventTracker.trackEvent(EventCatalog.REAL_ACCOUNT_LOGOUT_TIPS_CLOSE_CLICK)
            // Closing answers on the same key with false, so a listener can tell the two choices
            // apart.
            setResult("real_account_logout_tips_dialog", bundleOf("real_account_logout_tips_dialog" to false))
            kotlin.runCatching {
                dismissAllowingStateLoss()
            }
        }
    }

}
