/*
 * Fetches the list from MetaApiService in viewModelScope and publishes it through list. Each
 * emitted DataResult replaces the value. A missing data object or dataList sets null, which the
 * fragment shows as a load failure.
 */
package melderex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.melderex.MelderexResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MelderexHomeViewModel(private val metaRepository: MetaApiService) : ViewModel() {
    private val listLiveData by lazy {
        MutableLiveData<MutableList<MelderexResult.Data>?>()
    }

    val list: MutableLiveData<MutableList<MelderexResult.Data>?> = listLiveData

    /**
     * Each call launches a separate collection, so repeated retries can overlap and whichever
     * emits last wins.
     */
    fun load() {
        viewModelScope.launch {
            metaRepository.getMelderexList().collect(MelderexListCollector(this@MelderexHomeViewModel))
        }
    }

    private class MelderexListCollector(private val viewModel: MelderexHomeViewModel) : FlowCollector<DataResult<MelderexResult>> {
        override suspend fun emit(value: DataResult<MelderexResult>) {
            viewModel.listLiveData.value = (value.data as MelderexResult?)?.dataList?.toMutableList()
        }
    }
}
