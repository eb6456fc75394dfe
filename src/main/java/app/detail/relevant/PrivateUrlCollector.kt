/*
 * Collects emissions from the private-info flow: each value is cast to DataResult, and its data's
 * url, or null when data is null, is posted to the view model's urlLiveData.
 */
package app.detail.relevant

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GamePrivateInfo
import kotlinx.coroutines.flow.FlowCollector

class PrivateUrlCollector<T>(
    private val viewModel: RelevantInfoViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as DataResult<*>
        // postValue hands the url to the main thread, so this emit may run on any dispatcher.
        viewModel.urlLiveData.postValue((value.data as GamePrivateInfo?)?.url)
    }
}
