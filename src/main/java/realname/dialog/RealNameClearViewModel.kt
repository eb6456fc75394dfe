/*
 * Connects the clear-real-name API call to the dialog by posting each item the returned flow emits
 * to resultLive as a pair of success flag and message.
 */
package realname.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import kotlinx.coroutines.launch

class RealNameClearViewModel(
    private val repository: MetaApiService
) : ViewModel() {
    private val result: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    val resultLive: LiveData<Pair<Boolean, String?>> = result

    fun clearRealName(userName: String, idNumber: String) {
        viewModelScope.launch {
            repository.clearRealName(userName, idNumber).collect {
                // postValue can be called off the main thread, and values posted before delivery
                // collapse into the last one.
                result.postValue(Pair(it.isSuccess(), it.message))
            }
        }
    }
}
