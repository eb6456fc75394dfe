/*
 * Declares a view model that holds an API service and a private LiveData of any type.
 */
package room.warning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService

class MetaViewModel(
    private val metaRepository: MetaApiService) : ViewModel() {
    private val adapterHelpersLiveData = MutableLiveData<Any>()
}
