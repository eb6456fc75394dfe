/*
 * Turns each monitor event into pandora event data and collects the JSON that eventStore reports.
 * It then posts one batch to the monitor API, holding the log array, the kind common params and
 * the common params with extras.
 */
package app.httpmonitor

import com.meta.pandora.data.entity.Params
import app.pandora.Log2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

suspend fun MonitorHandler.HttpMonitorUpload(records: List<MonitorEvent>) {
    // An empty batch sends no request at all.
    if (records.isEmpty()) {
        return
    }

    val list = mutableListOf<JsonObject>()

    for (tmp in records) {
        val params = Params(tmp.event.kind)
        params.put(tmp.params)
        val data = pandoraManager.createEventData(tmp.event, params)
        eventStore.report(data) {
            list.add(it.toJsonObj())
        }
    }

    if (Log2.isDebug)  Log2.logger.d(Log2.TAG, "upload http monitoring events")
    val requestMap = mutableMapOf<String, JsonElement>()
    requestMap["log"] = JsonArray(list)
    // Falls back to the lazily loaded feature flags when the config or its kind_common_params is
    // null.
    val kindCommonParams = configRepository.config?.kind_common_params
        ?: configRepository.featureFlagsLazy.value

    for (entry in kindCommonParams.entries) {
        requestMap[entry.key] = entry.value
    }
    val commonParams = eventStore.createCommonParamsWithExtras().data
    // Common params go in last, so any shared key overwrites the kind params or the log entry.
    requestMap.putAll(commonParams)

    val postData = JsonObject(requestMap)
    val success = httpApi.postMonitor(postData)
    if (Log2.isDebug)  Log2.logger.d(Log2.TAG, "upload http monitoring events ${if (success) "success" else "error"}")
}
