package app.login2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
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
