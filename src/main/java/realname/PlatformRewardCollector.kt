/*
 * Receives each reward result and writes its data, which may be null, into the view model's skin
 * VIP live data as its new value.
 */
package realname

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class PlatformRewardCollector(private val viewModel: RealNameViewModel) : FlowCollector<DataResult<*>> {
    override suspend fun emit(result: DataResult<*>) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.skinVipLiveData as MutableLiveData<Any?>).value = result.data
    }
}
