package app.parental

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.editor.tab.LiveDataObserver
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.kv.UserKvStore
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.parental.GameManageItem
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.data.model.parental.ParentalModelUserProfile
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Parental guardian mode: opening and closing it with the 4-digit password, checking the password
 * before the limits change, and the recharge and play-time limits.
 */
class ParentalModelPasswordViewModel(
    val metaApiService: MetaApiService,
    val accountInteractor: AccountInteractor,
    val metaKVStore: MetaKVStore,
) : ViewModel() {

    /**
     * Result of opening parental mode: success, or false with the server message.
     */
    val passwordResultLiveData = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Result of checking the password before the limits change.
     */
    val passwordCheckData = MutableLiveData<Pair<Boolean, String?>>()
    val passwordCheckLiveData: MutableLiveData<Pair<Boolean, String?>> = passwordCheckData

    /**
     * Result of closing parental mode.
     */
    val parentalResultLiveData = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Result of saving a changed limit.
     */
    val updateParentalModelResult = MutableLiveData<Pair<Boolean, String?>>()

    val chargeItemsLiveData = MutableLiveData<MutableList<GameManageItem>?>()
    val timeItemsLiveData = MutableLiveData<MutableList<GameManageItem>?>()

    /**
     * The stored limits; null when they could not be loaded.
     */
    val parentalModelParamsLiveData = MutableLiveData<ParentModelParams?>()

    /**
     * True once a chosen limit has been saved, false when saving failed.
     */
    val netCheckLiveData = MutableLiveData<Boolean>()

    val profileLoaded = AtomicBoolean(false)
    val userProfileData = MutableLiveData<ParentalModelUserProfile?>()

    /**
     * Read by LiveDataObserver type 3: the signed-in account's store, whose stored uuid is empty
     * while nobody is signed in.
     */
    val repository: Lazy<UserKvStore> = lazy { metaKVStore.accountStore }

    /** Uuid of the account last seen by the account observer. */
    var lastUuid: String? = null

    /**
     * Whether the parental profile of the current account is loaded: the observer clears it on an
     * account change and asks again while it is false (same flag accountChangeSuspend sets).
     */
    val onClick: AtomicBoolean get() = profileLoaded

    /** Asks for the parental profile of the account now signed in. */
    suspend fun handleAccountChange() = accountChangeSuspend()

    /**
     * Follows the account (LiveDataObserver, type 3): on an account change the parental profile
     * is asked for again. The home page adds it while its view lives.
     */
    private val accountChangeObserver = LiveDataObserver(this, 3)
    private val accountObserver = Observer<MetaUserInfo?> { if (it != null) accountChangeObserver.onChanged(it) }

    fun addObserver() {
        accountInteractor.userInfoData.observeForever(accountObserver)
    }

    fun removeObserver() {
        accountInteractor.userInfoData.removeObserver(accountObserver)
    }

    fun openParentalModel(password: String) {
        viewModelScope.launch {
            openParentalModel(pswd = password)
        }
    }

    fun closeParentalModel(password: String) {
        viewModelScope.launch {
            val result = metaApiService.closeParentalModel(ParentModelParams(password))
            if (result.isSuccess && result.data == true) {
                parentalResultLiveData.value = Pair(true, "")
            } else {
                parentalResultLiveData.value = Pair(false, result.message)
            }
        }
    }

    /**
     * Checks the password entered before the limits change.
     */
    fun inputPassword(password: String) {
        viewModelScope.launch {
            parentalPasswordCheckSuspend(password)
        }
    }

    fun loadParentalModelParams() {
        viewModelScope.launch {
            val result = metaApiService.queryParentalModel()
            val data = result.data
            parentalModelParamsLiveData.value = if (result.isSuccess && data != null) {
                ParentModelParams(payLimit = data.payLimit, playTimeLimit = data.playTimeLimit)
            } else {
                null
            }
        }
    }

    /**
     * Saves the chosen recharge or play-time limit; the other limit keeps its loaded value.
     */
    fun updateLimit(item: GameManageItem, isCharge: Boolean) {
        viewModelScope.launch {
            val params = parentalModelParamsLiveData.value ?: ParentModelParams()
            val newParams = if (isCharge) {
                params.copy(payLimit = item.payLimit)
            } else {
                params.copy(playTimeLimit = item.playTimeLimit)
            }
            val result = metaApiService.updateParentalModel(newParams)
            val saved = result.isSuccess && result.data == true
            if (saved) {
                parentalModelParamsLiveData.value = newParams
            }
            netCheckLiveData.value = saved
        }
    }
}

/** The stored uuid of the signed-in account; "" when nobody is signed in. */
fun UserKvStore.getStoredString(): String? = uuid
