package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService

/**
 * Passes its service straight to TortaNoViewModel as the repository.
 */
class RepositoryViewModel(repository: MetaApiService) : TortaNoViewModel(repository) {
    init {
        MutableLiveData<Any?>()
    }
}
