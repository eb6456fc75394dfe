/*
 * Holds the repository used to load private info and the LiveData that carries its url.
 * privateUrlLiveData is the same object as urlLiveData.
 */
package app.detail.relevant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService

class RelevantInfoViewModel(
    val metaRepository: MetaApiService
) : ViewModel() {

    val urlLiveData = MutableLiveData<String?>()
    val privateUrlLiveData = urlLiveData
}
