/*
 * Fills an analytics parameter map describing one asset download. As a (Params) -> Unit function
 * object, it can be passed wherever such a callback is expected.
 */
package app.asset

import app.assetpack.loader.AssetDestinationInfo
import app.assetpack.model.AssetInfo
import com.meta.pandora.data.entity.Params

class AssetDownloadReportBuilder(
    private val asset: AssetInfo,
    private val destination: AssetDestinationInfo,
    private val succeeded: Boolean,
    private val downloadCount: Int,
    private val downloadTime: Long,
    private val errorType: String?,
    private val errorMsg: String,
) : (Params) -> Unit {
    override fun invoke(params: Params) {
        params.put("asset_name", asset.name)
        params.put("asset_type", asset.deliveryType)
        params.put("asset_dest", destination.name)
        params.put("status", if (succeeded) "succeed" else "failed")
        params.put("d_count", downloadCount)
        params.put("d_time", downloadTime)
        // Error fields are written only for failures. A null errorType is put as it is.
        if (!succeeded) {
            params.put("e_type", errorType)
            params.put("e_msg", errorMsg)
        }
    }
}
