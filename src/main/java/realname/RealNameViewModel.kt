/*
 * Holds the real-name screen's state and starts its network work. Each fetch or check launches in
 * viewModelScope and hands the work to a separate helper that receives this view model. The helper
 * reads repository and writes the LiveData fields declared here. Those jobs are cancelled when the
 * view model is cleared. Third-party auth calls are delegated to the injected
 * ThirdPlatformAuthView, and onCleared is forwarded to it.
 */
package realname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameSkinVip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RealNameViewModel(
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val h5PageConfigInteractor: H5PageConfigInteractor,
    private val thirdPlatformAuthDelegate: ThirdPlatformAuthView
) : ViewModel(), ThirdPlatformAuthView by thirdPlatformAuthDelegate {

    /**
     * Filled by refreshRealNameDetailAfterThirdPlatform with the real-name detail fetched after a
     * third-party bind succeeds.
     */
    val authResultLiveData = AppraiseLiveData<DataResult<RealNameAutoInfo>>()

    val authCodeLiveData = AppraiseLiveData<String>()

    val realNameAutoInfoLiveData = MutableLiveData<RealNameAutoInfo?>()

    private val _realNameConfigLiveData = MutableLiveData<RealNameConfig?>()
    /**
     * The public properties expose the same mutable instances as their private backing fields, so
     * observers can also write to them.
     */
    val realNameConfigLiveData: MutableLiveData<RealNameConfig?> = _realNameConfigLiveData

    private val _skinVipLiveData = MutableLiveData<RealNameSkinVip>()
    val skinVipLiveData: MutableLiveData<RealNameSkinVip> = _skinVipLiveData

    /**
     * The second string holds an escaped backslash followed by n, not a newline character.
     */
    val defaultRealNameConfig: RealNameConfig = RealNameConfig(
        "周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时游戏服务",
        "8-15  周岁单次充值限额 50 元，每月限额 200 元\\n16-17 周岁单次充值限额 100 元，每月限额 400 元",
        true
    )

    public override fun onCleared() {
        thirdPlatformAuthDelegate.onCleared()
    }

    /**
     * Returns the account interactor's cached ID-card-bound flag rather than a login state.
     */
    fun isLoggedIn() = accountInteractor.isIdCardBoundFromCache()

    /**
     * A null or failed bind result does nothing. postValue lets the detail be delivered from
     * whatever thread the coroutine resumes on.
     */
    fun refreshRealNameDetailAfterThirdPlatform(onBindRealNameResult: DataResult<*>?) {
        if (onBindRealNameResult?.isSuccess == true) {
            viewModelScope.launch {
                val detail = repository.realNameDetail()
                authResultLiveData.postValue(detail)
            }
        }
    }

    fun startRealName(
        name: String?,
        identity: String?,
        filterMode: String?
    ) {
        viewModelScope.launch {
            // This calls the package-level startRealName function, not this method.
            realname.startRealName(this@RealNameViewModel, name, identity, filterMode)
        }
    }

    /**
     * Loads the real-name config into realNameConfigLiveData.
     */
    fun fetchRealNameConfig() {
        viewModelScope.launch {
            RealNameConfigFetchCoroutine(this@RealNameViewModel).fetch()
        }
    }

    /**
     * Loads the stored name and ID number into realNameAutoInfoLiveData when one is bound.
     */
    fun fetchCertificationInfoIfNeeded() {
        viewModelScope.launch {
            RealNameDetailFetcher(this@RealNameViewModel).fetch()
        }
    }

    /**
     * Checks the name and ID number for a recharge; the callback gets each result.
     */
    fun checkRealName(name: String, number: String, callback: (DataResult<Boolean>?) -> Unit) {
        viewModelScope.launch {
            RechargeCheckRealNameJob(this@RealNameViewModel, name, number, callback).execute()
        }
    }

    /**
     * Checks and saves the name and ID number, then emits the stored detail; idCard comes first
     * and userName last.
     */
    fun realNameFlow(idCard: String?, extra: String?, userName: String?): Flow<DataResult<*>> = flow {
        realNameRequestCoroutine(this@RealNameViewModel, userName, idCard, extra)
    }
}
