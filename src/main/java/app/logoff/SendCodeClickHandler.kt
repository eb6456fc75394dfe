/*
 * Disables the obtain-code button and starts the countdown before launching the SMS-code fetch in
 * the view model's scope, so repeat taps are blocked while the request runs.
 */
package app.logoff

import android.view.View
import androidx.lifecycle.viewModelScope
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment
import kotlinx.coroutines.launch

class SendCodeClickHandler(private val fragment: LogoffPhoneCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) { fragment.binding.tvLogoffPhoneCodeObtain.isEnabled = false; fragment.countDownTimer?.start(); val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.fetchPhoneSmsCodeJob() } }
}
