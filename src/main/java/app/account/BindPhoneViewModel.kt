package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import kotlinx.coroutines.launch

/**
 * Bind-phone and change-phone page: asks for the SMS code, then binds or changes the phone with it.
 * Each request posts Loading first, then its outcome, to [resultLiveData].
 */
class BindPhoneViewModel(
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
) : ViewModel() {

    private val stateLiveData by lazy(StateLiveDataFactory)

    val resultLiveData: LiveData<Pair<BindPhoneState, String?>> get() = stateLiveData

    fun stateLiveData() = stateLiveData

    fun requestVerificationCode(phone: String) {
        viewModelScope.launch { GetCodeCoroutine(this@BindPhoneViewModel, phone)() }
    }

    fun requestBindPhone(phone: String, code: String) {
        viewModelScope.launch { BindPhoneCoroutine(this@BindPhoneViewModel, phone, code)() }
    }

    fun changePhone(phone: String, code: String) {
        viewModelScope.launch { ChangePhoneCoroutine(this@BindPhoneViewModel, phone, code)() }
    }

    /** The result handler of the page switches on the ordinal, so the order is fixed. */
    enum class BindPhoneState {
        Loading,
        BindSuccess,
        GetCodSuccess,
        Fail,
        Cancel,
    }
}
