package app.login2

import androidx.lifecycle.viewModelScope
import carrier.prelogin.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import utils.DeviceIdUtils
import kotlinx.coroutines.launch

internal class AgreementCheckedAction(private val viewModel: LoginViewModel) : (Boolean) -> Unit {
    /**
     * Each toggle launches a new coroutine in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    override fun invoke(checked: Boolean) {
        viewModel.viewModelScope.launch(
            block = FetchOneKeyInfoContinuation(checked, viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }
}

/**
 * Starts fetching the one-key (carrier) login info when the carrier login can run on this device;
 * otherwise the page is told at once that there is none.
 */
fun LoginViewModel.initOneKeyLogin() {
    AgreementCheckedAction(this).invoke(DeviceIdUtils.canLogin(CallbackDispatcher.getInstance().context))
}
