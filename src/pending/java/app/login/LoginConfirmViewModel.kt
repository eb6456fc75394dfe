package app.login

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.SsoLoginRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginConfirmViewModel(
    val repository: MetaApiService
) : ViewModel()  {

    /**
     * There is no replay, so a result emitted while nothing collects is dropped.
     */
    val eventChannel = MutableSharedFlow<DataResult>()

    /**
     * This stays null until a request is set, and the UI treats null as nothing to confirm.
     */
    private val _loginState = MutableStateFlow<SsoLoginRequest?>(null)
    val loginState = _loginState

}
