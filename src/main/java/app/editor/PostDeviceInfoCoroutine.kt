/*
 * Posts merged device info through the repository for logged-in users and collects the response
 * flow, ignoring each emitted result.
 */
package app.editor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MergeDeviceInfo
import kotlinx.coroutines.flow.FlowCollector

class PostDeviceInfoCoroutine(
    val viewModel: MainViewModel,
) {
    suspend fun invokeSuspend() {
        // A null or empty token means nothing is posted.
        if (viewModel.metaKV.accountStore.loginToken.isNullOrEmpty()) {
            return
        }
        val mergeDeviceInfo = MergeDeviceInfo(viewModel.featureService)
        val info = mergeDeviceInfo.getDeviceInfo()
        // Collecting is what runs the flow, and each result is discarded.
        viewModel.metaRepository.postDeviceInfo(info).collect(DeviceInfoCollector)
    }

    private object DeviceInfoCollector : FlowCollector<DataResult<*>> {
        override suspend fun emit(value: DataResult<*>) {
        }

    }


}
