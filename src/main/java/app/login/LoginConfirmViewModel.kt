/*
 * Keeps the current login request in a state flow. On confirm, it launches a coroutine in the view
 * model scope that sends the request's url to the repository. Results come back through a shared
 * flow.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.SsoLoginRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginConfirmViewModel(
    val repository: MetaApiService
) : ViewModel()  {

    /**
     * Created with no replay or buffer, so a result emitted while nothing collects is dropped.
     */
    val eventChannel = MutableSharedFlow<DataResult<Any?>>()

    val mutableLoginState = MutableStateFlow<SsoLoginRequest?>(null)
    val loginState = mutableLoginState

    /** Confirms the scanned login request; nothing is sent while there is no request. */
    fun doLoginConfirm() {
        val url = loginState.value?.url ?: return
        viewModelScope.launch { ConfirmLoginCoroutine(this@LoginConfirmViewModel, url).invokeSuspend() }
    }

}
