/*
 * Holds the logoff screen's state as mutable LiveData, each exposed through a read-only view.
 * queryStatus and phoneSmsVerify launch suspend jobs that fill the countdown and verified values,
 * while cancelling a logoff reports through a callback instead of LiveData.
 */
package app.logoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.LogoffInteractor
import com.meta.box.data.model.MetaUserInfo

class LogoffViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val logoffInteractor: LogoffInteractor
) : ViewModel() {

    val mutableLogoffStatus = MutableLiveData<Boolean>()
    val logoffStatus: LiveData<Boolean> = mutableLogoffStatus

    // 手机验证结果
    val mutableVerified = MutableLiveData<Boolean>()
    val verified: LiveData<Boolean> = mutableVerified

    val mutableSmsSent = MutableLiveData<Boolean>()
    val smsSent: LiveData<Boolean> = mutableSmsSent

    // 倒计时
    val mutableCountdown = MutableLiveData<Long>()
    val countdown: LiveData<Long> = mutableCountdown

    fun queryStatus() {
        // Launching on viewModelScope ties the job to this view model, so the job is cancelled
        // when the view model is cleared.
        viewModelScope.launch { getLogoffStatus() }
    }

    fun phoneSmsVerify(smsCode: String) {
        viewModelScope.launch { verifyPhoneSmsCode(smsCode) }
    }

    /** Cancels a pending logoff; the callback gets true only for a successful cancel. */
    suspend fun isCancelLogoffSuccess(callback: (Boolean) -> Unit) {
        // The callback runs once per emission of the flow, and a success whose data is null or
        // false still reports false.
        metaRepository.cancelLogoff().collect { callback(it.isSuccess && it.data == true) }
    }

    //查询获取用户信息
    private fun getMetaUserInfo(): MetaUserInfo? {
        val userInfo = accountInteractor.userInfoData.value
        return userInfo
    }

    fun currentPhoneNumber(): String? {
        // Reads the current value of the account's user info LiveData, so the result is null while
        // that value is unset or has no phone.
        return getMetaUserInfo()?.phoneNumber
    }
}
