/*
 * Runs the account-password and phone-check requests and publishes their outcomes through LiveData
 * for the screen to observe. Phone-code verification and password setting launch in
 * viewModelScope. findPhoneCode and checkBindPhone are suspend calls that hand the work to small
 * helper classes, which write back into this model's LiveData. Password setting picks one of two
 * flows by verifySignCode and maps their login-style events to a success flag and message pair.
 */
package accountpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.StatefulBase
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AccountPasswordSetAction
import com.meta.box.data.interactor.AccountPasswordSetJob
import com.meta.box.data.model.MetaNumberBindPhoneResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.account.AccountPasswordResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AccountPasswordViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor
) : ViewModel() {
    @JvmField
    val passwordSetResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    /**
     * This is the same object as passwordSetResultLiveData, so observers of either name see the
     * same posts; the other pairs below follow the same pattern.
     */
    val accountPswdSetLiveData = passwordSetResultLiveData
    val findPhoneCodeResultLiveData = MutableLiveData<Boolean>()
    val findPhoneCodeLiveData = findPhoneCodeResultLiveData
    val findPhoneCodeVerifyResultLiveData = MutableLiveData<DataResult<AccountPasswordResult>>()
    val findPhoneCodeVerifyLiveData = findPhoneCodeVerifyResultLiveData
    val bindPhoneCheckResultLiveData = MutableLiveData<DataResult<MetaNumberBindPhoneResult>>()
    val bindPhoneCheckLiveData = bindPhoneCheckResultLiveData
    override fun onCleared() {
        super.onCleared()
    }
    fun verifyFindPhoneCode(phone: String, code: String) {
        viewModelScope.launch {
            // Each emitted result replaces the LiveData value; setting value directly relies on
            // this coroutine running on viewModelScope's main dispatcher.
            metaRepository.verifyPhoneCode(phone, code).collect {
                findPhoneCodeVerifyResultLiveData.value = it
            }
        }
    }

    /** A new password must have 6 to 20 characters. */
    fun isValidPassword(pswd: String): Boolean = pswd.length in 6..20

    suspend fun findPhoneCode(phone: String) {
        FindPhoneCodeCoroutine(this, phone)()
    }

    suspend fun checkBindPhone(metaNumber: String) {
        CheckBindPhoneCoroutine(this, metaNumber)()
    }

    val metaUserInfo: MetaUserInfo?
        get() = accountInteractor.userInfoData.value
    fun setPassword(pswd: String?, metaNumber: String?, signCode: String?, verifySignCode: Boolean) {
        viewModelScope.launch {
            // A null password, or one outside 1..20 characters, ends the launch with nothing
            // posted.
            if (pswd == null || pswd.length !in 1..20) return@launch
            // With verifySignCode false the sign code is not used; with true it is passed on. A
            // null metaNumber or signCode becomes an empty string.
            var flow: Flow<StatefulBase> = if (!verifySignCode) flow {
                AccountPasswordSetAction(accountInteractor, metaNumber ?: "", pswd).accountPasswordSet(this)
            } else flow {
                AccountPasswordSetJob(accountInteractor, metaNumber ?: "", pswd, signCode ?: "")(this)
            }
            flow.collect { result ->
                val resultType = result
                if (LoginResultType.SuccessLogin.matches(resultType)) {
                    passwordSetResultLiveData.postValue(Pair(true, ""))
                } else if (LoginResultType.Failed.matches(resultType)) {
                    val failedEvent = resultType as LoginFailedEvent
                    val msg = failedEvent.message
                    // A failure with a blank message posts nothing, and event types other than
                    // success and failure are ignored.
                    if (!msg.isBlank()) {
                        passwordSetResultLiveData.postValue(Pair(false, msg))
                    }
                }
            }
        }
    }
}
