/*
 * Builds a RepairParamsRequest from a location, the Wi-Fi SSID and the user package names, then
 * sends it through the repair service. The resulting status goes to the registered callback on the
 * main thread. Both paths clear RepairCenter.repairRunning, so a later invokeRepairConfig can
 * start again.
 */
package app.repair

import com.meta.box.function.repair.RepairParamsRequest
import com.meta.box.function.repair.RepairStatus
import app.util6.WifiSsidLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationResult

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun CoroutineScope.invokeRepairConfigCoroutine(
    location: LocationResult, clientTime: Long
) {
    val latitude = location.latitude.toString()
    val longitude = location.longitude.toString()
    val ssid =  WifiSsidLoader(RepairCenter.getApplication()).load() ?: ""
    // The first access computes the package list, and later runs reuse the cached value.
    val unionApps = RepairCenter.userPackageNamesLazy.value
    val request = RepairParamsRequest(
        latitude, longitude, ssid, unionApps, ArrayList<String>()
    )
    val repairStatus = RepairCenter.getRepairService().invokeConfig(
        clientTime, request
    )
    // With no callback registered, the status is dropped and only the running flag is reset.
    if (null != RepairCenter.onRepairResult) {
        launch(Dispatchers.Main) {
            dispatchResult(repairStatus)
        }
    } else {
        RepairCenter.repairRunning.set(false)
    }
}

@Suppress("EXPERIMENTAL_API_USAGE")
private suspend fun dispatchResult(repairStatus: RepairStatus) {
    repairStatus.run {
        // The steps run in order: invoke the callback, post to the LiveData, reset the flag, then
        // clear the callback so it fires for one result.
        val onRepairResult = RepairCenter.onRepairResult
        onRepairResult?.invoke(isRepair, type)
        RepairCenter.repairStatusLive.postValue(this)
        RepairCenter.repairRunning.set(false)
        RepairCenter.onRepairResult = null
    }
}
