/*
 * Launches applyLogoffJob in the view model's scope, so the request keeps running if the
 * fragment's view goes away.
 */
package app.logoff

import androidx.lifecycle.viewModelScope
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment
import kotlinx.coroutines.launch

class ResendCodeHandler(private val fragment: LogoffPhoneCodeFragment) : () -> Unit {
    override fun invoke() { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.applyLogoffJob() } }
}
