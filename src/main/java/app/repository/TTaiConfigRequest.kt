/*
 * Returns the v2 TTai config call result for packageVersion unchanged.
 */
package app.repository

suspend fun DeviceRepository.tTaiConfigRequest(
    packageVersion: Int,
) = metaApi.getTTaiConfigV2(packageVersion)
