/*
 * Serializable update description holding the download, patch and strategy fields, plus a derived
 * map of event parameters for update analytics.
 */
package com.meta.box.data.model

import com.meta.box.BuildConfig
import java.io.Serializable

data class UpdateInfo(
    var id: Int?,
    var homePageFrequency: Int?,
    var updateApkMd5: String?,
    var updateApkUrl: String?,
    var updateApkSize: Long?,
    var popFrequency: Int?,
    var targetVersion: String?,
    var title: String?,
    var updateDescription: String?,
    var updateStrategy: Int?,
    var weakUpdateStrategy: String?,
    val patchInfo: UpdatePatch?,
    /** The resource patch (UpdateAppInteractor): where to fetch it and its MD5, also its file name. */
    val resourceUrl: String = "",
    val resourceMd5: String = "",
) : Serializable {

    /**
     * A new map is built on each read, so changes to the var fields show up next time. A missing
     * id or strategy becomes -1 and missing text becomes an empty string, so no value is null; the
     * current version always comes from the build config.
     */
    val updateEventMap: HashMap<String, Any>
        get() {
            //更新事件参数
            val updateEventParams = HashMap<String, Any>()
            updateEventParams["update_id"] = id ?: -1
            updateEventParams["update_target_version"] = targetVersion ?: ""
            updateEventParams["update_current_version"] = BuildConfig.META_VERSION_NAME
            updateEventParams["update_strong"] = updateStrategy ?: -1
            updateEventParams["update_weak"] = weakUpdateStrategy ?: ""
            return updateEventParams
        }
}
