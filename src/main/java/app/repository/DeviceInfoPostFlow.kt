/*
 * Posts the held device info through the repository's API inside a cold flow, emitting one wrapped
 * result per collection.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.DeviceInfo
import kotlinx.coroutines.flow.flow

class DeviceInfoPostFlow(
    private val repository: DeviceRepository,
    private val deviceInfo: DeviceInfo
) {

    fun asFlow() = flow {
        val result = DataSource2.getDataResult {
            repository.metaApi.postDeviceInfo(deviceInfo)
        }
        emit(result)
    }

}
