/*
 * Asks for a name and ID card number and requests clearing the account's real-name verification
 * through RealNameClearViewModel. The view model answers on resultLive with a success flag and a
 * message. On success the cached user is reset to unverified and passed on, a real-name update
 * flag is set, a boolean fragment result is posted and the dialog closes. On failure the message
 * is toasted. Analytics events record both outcomes.
 */
package realname.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.event.LoginStatusEvent
import app.viewbinding.DialogInputBinding as DialogConfirmClearRealnameBinding
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.showKeyboard
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class ConfirmClearRealNameDialog : BaseDialogFragment() {

    /**
     * The layout is inflated without a parent and bound through the view-binding property.
     */
    override val binding: DialogConfirmClearRealnameBinding by FragmentViewBindingProperty(this) {
        DialogConfirmClearRealnameBinding.bind(
            layoutInflater.inflate(R.layout.dialog_confirm_clear_realname, null, false)
        )
    }

    val viewModel: RealNameClearViewModel by viewModel()

    private val accountInteractor: AccountInteractor by lazy { GlobalContext.get().get() }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Keeps the form open if the user taps outside it while typing.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun bindViews() {

        // Open the keyboard shortly after the dialog is shown
        lifecycleScope.launchWhenResumed {
            delay(500)
            binding.nameEdit.showKeyboard()
        }
        binding.rightButton.setOnClickListener {
            // Both fields are sent as typed, with no trimming or checks here, and every tap starts
            // a new request.
            viewModel.clearRealName(
                binding.nameEdit.text.toString(),
                binding.idCardNumberEdit.text.toString()
            )
        }

        binding.leftButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewModel.resultLive.observe(viewLifecycleOwner) {
            // first is the success flag from the response and second is its message.
            if (it.first) {
                showToast("清除实名信息成功")
                val bundle = Bundle().apply {
                    putBoolean("ConfirmClearRealNameDialog", true)
                }
                accountInteractor.let { accountInteractor ->
                    accountInteractor.loadUserInfoFromCache()?.apply {
                        // The cached user is marked unverified (no ID card, age 0, source -1) and
                        // handed to handleLoginStatus as an UPDATE.
                        bindIdCard = false
                        age = 0
                        realNameSource = -1
                        accountInteractor.handleLoginStatus(this, LoginStatusEvent.UPDATE)
                    }

                    val realNameKV = accountInteractor.metaKV.realNameKV

                    realNameKV.setUpdateRealNameInfo(true)
                }
                // The result key is the same as the bundle key, so a listener on this key reads
                // true under that same name.
                setResult(
                    "ConfirmClearRealNameDialog",
                    bundle
                )
                dismissAllowingStateLoss()

                EventTracker.trackEvent(EventCatalog.CLEAR_REAL_NAME_SUCCESS)
            } else {
                EventTracker.trackEvent(EventCatalog.CLEAR_REAL_NAME_FAIL)
                showToast(it.second.orEmpty())
            }
        }
    }

    override fun onFirstCreated() {

    }

    override fun getHorizontalMargin(context: Context): Int = 48.dp
}
