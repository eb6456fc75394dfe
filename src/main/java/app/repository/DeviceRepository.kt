package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the device calls (device info report, disaster info).
 */
class DeviceRepository(val metaApi: ApiService) {
    val deviceApi: ApiService get() = metaApi
}
