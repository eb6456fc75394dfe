/*
 * Holds the asset-pack analytics events and sends the load-result event through PandoraCore,
 * filling its parameters from the given asset, destination and counters.
 */
package app.asset

import app.assetpack.loader.AssetDestinationInfo
import app.events.PandoraCore
import app.assetpack.model.AssetInfo
import com.meta.pandora.data.entity.Event

object AssetPackReporter {
    /**
     * 加载资源事件ID
     */
    val downloadResultEvent = Event("event_meta_assets_pack_download_result", "加载assetPack资源下载结果")

    /**
     * 加载资源事件ID
     */
    val loadResultEvent = Event("event_meta_assets_pack_load_result", "加载assetPack加载资源结果")

    fun reportLoadResult(
        data: AssetInfo,
        destination: AssetDestinationInfo,
        succeeded: Boolean,
        loadCount: Int,
        loadTime: Long,
        downloadCount: Int,
        downloadTime: Long,
        errorType: String,
        errorMsg: String,
    ) {
        // The lambda fills the event's Params with the same asset, destination, status and
        // download fields that AssetDownloadReportBuilder writes, plus the load count and load
        // time.
        PandoraCore.sendEvent(loadResultEvent) { params -> with(params) {
            put("asset_name", data.name)
            put("asset_type", data.deliveryType)
            put("asset_dest", destination.name)
            put("status", if (succeeded) "succeed" else "failed")
            put("l_count", loadCount)
            put("l_time", loadTime)
            put("d_count", downloadCount)
            put("d_time", downloadTime)
            // Only failed loads carry e_type and e_msg; successful events leave both keys out
            // entirely.
            if (!succeeded) {
                put("e_type", errorType)
                put("e_msg", errorMsg)
            }
        } }
    }
}
