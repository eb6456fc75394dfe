/*
 * For the first started_upload_count calls across the handler, sends its event to upload at once;
 * after that it only adds one to that event's tally in countMap.
 */
package app.httpmonitor

import kotlinx.coroutines.launch

class HttpEventRecorder(
    private val monitor: MonitorHandler,
    private val key: MonitorEvent
) : () -> Unit {


    override fun invoke() {
        if (monitor.startedUploads++ < monitor.configRepository.getMonitorStrategy().started_upload_count) {
            monitor.launch { monitor.HttpMonitorUpload(listOf(key)) }
        } else {
            monitor.countMap[key] = (monitor.countMap[key] ?: 0) + 1
        }
    }
}
