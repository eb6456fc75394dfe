/*
 * Full-screen, non-cancelable dialog that collects an SMS verification code to confirm a
 * mobile-points payment. All setup happens at construction: it styles the window, inflates the
 * layout, shows the masked phone number, wires the cancel, resend and pay handlers, and starts the
 * countdown. The countdown starts at once, so the dialog assumes a code was already sent when it
 * opens. Every helper class takes this dialog and reads binding, payResult, interactorLazy or
 * timerLazy directly. onResult receives false on cancel and true after a successful confirmPay.
 */
package app.bindphone

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.maskMiddle
import app.viewbinding.VerifyCodeDialogBinding
import com.meta.box.R
import com.meta.box.data.interactor.MobilePointsInteractor
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.util.extension.setClickListener

internal class MobilePointsPayDialog(
    val activity: Activity,
    val application: Application,
    val payResult: PayResultEntity,
    val payParams: PayParams?,
    val onResult: (Boolean) -> Unit
) : Dialog(activity, R.style.GameDialogStyle) {

    lateinit var binding: VerifyCodeDialogBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on the first pay or resend click, so just opening the dialog does not resolve the
     * interactor.
     */
    val interactorLazy: Lazy<MobilePointsInteractor> = lazy(MobilePointsInteractorProvider)
    /**
     * One timer is shared by the dialog, the resend reply and the pay result, so start and cancel
     * from any of them act on the same countdown.
     */
    val timerLazy: Lazy<CountDownTimer> = lazy(CountDownTimerProvider(this))

    init {
        val phoneInputWatcher = PhoneInputWatcher(this)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = this.window
        if (window != null) {
            // Android requires requestFeature before content is set, so this must stay ahead of
            // setContentView below or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            val attrs = window.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            window.setBackgroundDrawable(ContextCompat.getDrawable(application, R.color.transparent))
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.dimAmount = 0.75f
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        } else {
            dismiss()
        }

        binding = VerifyCodeDialogBinding.bind(
            LayoutInflater.from(application).inflate(R.layout.view_pay_mobile_points, null, false)
        )

        getWindow()?.setContentView(binding.rootLayout)
        EventTracker.trackEvent(EventCatalog.MOBILE_POINTS_PAY_SHOW)
        binding.verifyCodeInput.addTextChangedListener(phoneInputWatcher)

        binding.inputTitleText.text = application.getString(
            R.string.pay_input_title_verify_code_send,
            maskMiddle(payResult.mobilePhone)
        )

        binding.cancelButton.setClickListener(CancelClickAction(this))
        binding.countDownText.setClickListener(ResendCodeClickAction(this))
        binding.btnPay.setClickListener(PayButtonClickAction(this))

        timerLazy.value.start()
    }
}
