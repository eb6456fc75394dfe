/*
 * Looks up the device's brand, brand model and model, asks the device API for matching disaster
 * info, and emits the single DataResult from DataSource2 into the given collector.
 */
package app.repository

import app.di2.DeviceInfo2
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.DisasterInfo
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceDisasterInfoFetch(
    private val deviceRepository: DeviceRepository,
    private val collector: FlowCollector<DataResult<DisasterInfo>?>,
) {
    /**
     * Loads the disaster info for this device's brand and model and emits the result.
     */
    suspend fun fetch() {



        collector.emit(
            DataSource2.instance.getDataResult<DisasterInfo> {
                // Each of the three values repeats the Koin lookup of DeviceInfo2; if
                // KoinHolder.koinApplication is null, checkNotNull throws IllegalStateException
                // with the given message before any request is made.
                val brand = checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
                    .koin.get<DeviceInfo2>().brand
                val brandModel = checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
                    .koin.get<DeviceInfo2>().brandModel
                val model = checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
                    .koin.get<DeviceInfo2>().model
                // The arguments are positional, in the order brand, brandModel, model, so swapping
                // the three locals would silently query a different device.
                deviceRepository.deviceApi.getDisasterInfo(
                    brand,
                    brandModel,
                    model
                )
            }
        )
    }
}
