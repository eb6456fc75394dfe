/*
 * Exposes the locally stored accounts as LiveData and reloads them when a login-state callback
 * reports a uuid that is already in the list. The listener is registered at construction and
 * removed in onCleared, so it lives as long as the view model.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MetaLocalAccount

class AccountSwitchViewModel(
    private val accountInteractor: AccountInteractor,
    val metaKV: MetaKVStore
) : ViewModel() {

    /**
     * Starts empty and is filled only by reloadAccounts. While the list is empty, the listener
     * never triggers a reload.
     */
    val accounts: MutableLiveData<List<MetaLocalAccount>> = MutableLiveData(mutableListOf())

    private val uuidListener = UuidMatchListener()

    init {
        accountInteractor.loginStateCallbacks.add(uuidListener)
    }

    /** 变更的账号在当前列表中时重新加载列表。 */
    private inner class UuidMatchListener : Function1<String, Unit> {
        override fun invoke(uuid: String) {
            if (accounts.getValue()?.any { it.uuid == uuid } == true) {
                reloadAccounts()
            }
        }
    }

    override fun onCleared() {
        accountInteractor.loginStateCallbacks.remove(uuidListener)
        super.onCleared()
    }

    fun reloadAccounts() {
        val localAccountKV = metaKV.localAccountKV
        // Copying the values gives observers a snapshot that is separate from the stored map. Any
        // failure while reading it publishes an empty list instead.
        val cloned = runCatching {
            ArrayList(localAccountKV.getUserMap().values)
        }
        // This is a direct set, so callers must be on the main thread.
        accounts.value = cloned.getOrElse { emptyList() }
    }
}
