/*
 * Holds the edit-profile screen's state: the province/city list for the area picker, the outcome
 * of a profile update, and two flags marking birthday or area as unknown. Loading runs in
 * viewModelScope through ProvinceDataLoader, which writes into provinceList. updateProfile sends
 * the edited profile through AccountInteractor and posts each result as a success flag and message
 * to updateResult. The screen observes the read-only Live aliases.
 */
package app.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.updateUserProfileSuspend
import com.meta.box.data.model.community.CityJsonBean
import com.meta.box.data.model.community.UserProfileInfo
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class EditProfileViewModel(
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor
) : ViewModel() {

    val provinceList = MutableLiveData<ArrayList<CityJsonBean>>()
    /**
     * Read-only views of the mutable holders, so observers cannot post values themselves.
     */
    val provinceListLive: LiveData<ArrayList<CityJsonBean>> = provinceList
    val updateResult = AppraiseLiveData<Pair<Boolean, String?>>()
    val updateResultLive: LiveData<Pair<Boolean, String?>> = updateResult
    /**
     * Set from outside; updateProfile reads birthUnknown when it builds the request.
     */
    var birthUnknown = false
    var areaUnknown = false

    fun loadProvinceData() {
        viewModelScope.launch {
            ProvinceDataLoader(this@EditProfileViewModel).loadProvinces()
        }
    }

    fun updateProfile(info: UserProfileInfo) {
        viewModelScope.launch {
            // The flow's collector is passed to updateUserProfileSuspend, so whatever it emits
            // reaches the collect below.
            val emitResult = flow<DataResult<String>> {
                accountInteractor.updateUserProfileSuspend(
                    this,
                    info.copy(
                        birth = if (birthUnknown) "0" else info.birth
                    )
                )
            }
            emitResult.collect {
                updateResult.postValue(Pair(it.isSuccess, it.message))
            }
        }
    }
}
