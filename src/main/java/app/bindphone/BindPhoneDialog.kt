/*
 * Runs a bind-phone step as a page with two states kept in pageState: 0 asks for a phone number, 1
 * shows the already bound number for confirmation. The caller gets onResult(true, number) only
 * when the points in MobilePointsInteractor reach requiredPoints, and onResult(false, "") on
 * cancel. initView wires the buttons, attaches PhoneTextWatcher and registers on CpEventBus, and
 * onPageShown picks the starting state from recentBoundInfo. A new number goes through
 * requestMobileBinding and, after a successful MobileAuthResult event, through
 * BindMobilePhoneCoroutine on the interactor's scope. dismiss unregisters the event subscription.
 */
package app.bindphone

import android.app.Application
import android.view.View
import android.view.WindowManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.fennovio.loading.PayLoadPage
import app.process.ProcessInfo
import app.util6.ToastUtil2
import app.util6.maskMiddle
import app.viewbinding.PhoneBindDialogBinding
import com.meta.box.R
import com.meta.box.data.interactor.BindMobilePhoneCoroutine
import com.meta.box.data.interactor.MobilePointsInteractor
import com.meta.box.data.model.pay.mobile.MobileAuthResult
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import timber.log.Timber
import ui.page.BasePage
import java.lang.ref.WeakReference

class BindPhoneDialog(
    private val metaApp: Application,
    private val source: String,
    private val requiredPoints: Int,
    private val onResult: (Boolean, String) -> Unit
) : BasePage() {

    /**
     * Set in initView; the click handlers, onPageShown, onEvent and PhoneTextWatcher all read it,
     * so none of them may run before initView.
     */
    lateinit var binding: PhoneBindDialogBinding

    /**
     * Resolved from Koin's global context on first use, so Koin must be started before any points
     * or binding call.
     */
    val phoneInteractor: MobilePointsInteractor by lazy {
        GlobalContext.get().get<MobilePointsInteractor>()
    }

    /**
     * Created with the dialog but attached to etMobilePhone only in initView, after binding is
     * set.
     */
    private val phoneWatcher = PhoneTextWatcher(this)

    @JvmField
    var loadingDialog : PayLoadPage? = null

    /**
     * 0 means input state and 1 means bound state; only showInputState and showBoundState change
     * it, and every tracked event sends it.
     */
    private var pageState = 0

    @JvmField
    var boundMobile: String? = null

    override fun getLayoutId(): Int = R.layout.view_pay_bind_phone

    override fun getLandscapeLayoutId(): Int = R.layout.view_pay_bind_phone

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView(view: View) {
        binding = PhoneBindDialogBinding.bind(view)

        binding.cancelButton.setClickListener {
            // Missing points info counts as 0; for example requiredPoints 50 with 80 points gives
            // balance_enough 1, and with no info it gives 0.
            val point = phoneInteractor.mobilePointsInfo.value?.points?.toInt() ?: 0
            EventTracker.trackWithMap(
                EventCatalog.BIND_PHONE_CANCEL_CLICK,
                hashMapOf(
                    "page_state" to pageState,
                    "balance_enough" to if (requiredPoints <= point) 1 else 0
                )
            )
            // Dismissed before the caller is told, so the event subscription is already gone when
            // onResult runs.
            dismiss()
            onResult.invoke(false, "")
        }
        binding.etMobilePhone.addTextChangedListener(phoneWatcher)
        binding.btnNext.setClickListener {
            Timber.i("phone == ${binding.etMobilePhone.text}")
            // Stays 0 unless state 1 finds enough points, so every state-0 click reports 0.
            var isEnough = 0
            when(pageState) {
                // Typing the number that is already bound skips the request and switches straight
                // to state 1; any other number goes to requestMobileBinding with a
                // MobilePointsSubmitCallback holding that number.
                0 -> {
                    // 输入手机号状态
                    if (binding.etMobilePhone.text.toString() == boundMobile) {
                        // 输入框中的手机号就是已经绑定的手机号
                        MainScope().launch(block = DismissLoadingCoroutine(this@BindPhoneDialog, null) as suspend CoroutineScope.() -> Unit)
                        showBoundState(boundMobile)
                    } else {
                        phoneInteractor.requestMobileBinding(binding.etMobilePhone.text.toString(), source, MobilePointsSubmitCallback(this@BindPhoneDialog, binding.etMobilePhone.text.toString()))
                    }
                    // In both branches a PayLoadPage is then created, and it is shown only if the
                    // weak reference still yields the dialog's activity.
                    loadingDialog = PayLoadPage(metaApp, "正在查询手机号是否绑定...", false)
                    val params = hashMapOf<String, Any>("time" to 1000L)
                    val activityRef = WeakReference(this@BindPhoneDialog.getActivity2())
                    val showParams = HashMap<String, Any>()
                    showParams.putAll(params)
                    val page = loadingDialog ?: throw NullPointerException("page must be not null")
                    activityRef.get()?.let { page.show(showParams, it, metaApp) }
                }
                1 -> {
                    // 已经绑定手机号状态
                    val point = phoneInteractor.mobilePointsInfo.value?.points?.toInt() ?: 0
                    // Same rule as cancel: requiredPoints 50 passes with 50 points, while 49 shows
                    // a toast and keeps the dialog open.
                    if (requiredPoints <= point) {
                        isEnough = 1
                        dismiss()
                        onResult.invoke(true, boundMobile ?: "")
                    } else {
                        ToastUtil2.showToastIfNotEmpty("当前绑定手机积分不足，无法支付")
                    }
                }
            }
            // If state 0 switched to the bound state above, pageState is already 1 here.
            EventTracker.trackWithMap(
                EventCatalog.BIND_PHONE_NEXT_CLICK,
                hashMapOf(
                    "page_state" to pageState,
                    "balance_enough" to isEnough
                )
            )
        }
        binding.btnBoundModify.setClickListener {
            EventTracker.trackEvent(EventCatalog.BIND_PHONE_MODIFY_CLICK)
            showInputState()
        }
        // Subscribes onEvent to MobileAuthResult; the matching unregister is in dismiss.
        CpEventBus.register(this)
    }

    override fun onPageShown() {
        // With no recent bound info loaded, neither state method runs and pageState keeps its
        // value, 0 on first show.
        phoneInteractor.recentBoundInfo.value?.let {
            boundMobile = it.recentBoundMobile
            if (boundMobile.isNullOrEmpty()) {
                showInputState()
            } else {
                showBoundState(boundMobile)
            }
        }
        EventTracker.trackWithPairs(
            EventCatalog.BIND_PHONE_SHOW,
            "page_state" to pageState
        )
    }

    /**
     * Clearing the text also makes PhoneTextWatcher disable the next button.
     */
    private fun showInputState() {
        pageState = 0
        binding.tvTitle.text = metaApp.getString(R.string.pay_dialog_title_phone_number)
        binding.tvInputTitle.text = metaApp.getString(R.string.pay_input_title_bind_phone_number)
        binding.btnNext.setBackgroundResource(R.drawable.bg_corner_cccccc_s_20)
        binding.btnNext.isEnabled = false
        binding.etMobilePhone.setText("")
        binding.etMobilePhone.setVisibilityAnimatedPartial(true)
        binding.llPhoneBound.setVisibilityAnimatedPartial(false)
    }

    fun showBoundState(boundedPhoneNum: String?) {
        pageState = 1
        binding.tvTitle.text = metaApp.getString(R.string.pay_dialog_title_information_confirm)
        binding.tvInputTitle.text = metaApp.getString(R.string.pay_input_title_current_bind_phone)
        // The label gets maskMiddle's result, not the raw number.
        binding.tvBoundPhone.text = maskMiddle(boundedPhoneNum)
        binding.btnNext.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20)
        binding.btnNext.isEnabled = true
        binding.etMobilePhone.setVisibilityAnimatedPartial(false)
        binding.llPhoneBound.setVisibilityAnimatedPartial(true)
    }

    @Subscribe
    fun onEvent(mobileAuthResult: MobileAuthResult) {
        Timber.i("收到移动授权完成的结果: %s , 进程: %s", mobileAuthResult.resultCode, kotlin.jvm.internal.processInfo?.processType)
        if (mobileAuthResult.isAuthorizedSuccess()) {
            val phoneNum = binding.etMobilePhone.text.toString()
            // Acts only on true: records the number as bound, repeats requestMobileBinding without
            // a callback and launches OnEventCoroutine on a new MainScope.
            val block: (isSuccess: Boolean) -> Unit = {
                if (it) {
                    boundMobile = phoneNum
                    phoneInteractor.requestMobileBinding(phoneNum, source, null)
                    MainScope().launch(block = OnEventCoroutine(this@BindPhoneDialog, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            val callback = BindMobilePhoneCoroutine(
                phoneInteractor,
                phoneNum,
                block,
            )
            // Runs on the interactor's scope, not the dialog's, and receives the block above.
            phoneInteractor.scope.launch { callback.invoke() }
        } else {
            ToastUtil2.showLongToast("授权失败,请检查手机号码是否正确")
        }
    }

    override fun dismiss() {
        // Unregistering first stops MobileAuthResult events from reaching a dialog that is
        // closing.
        CpEventBus.unregister(this)
        super.dismiss()
    }
}
