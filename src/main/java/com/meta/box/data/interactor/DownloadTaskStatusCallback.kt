/*
 * Records download timestamps in download storage when a download task starts or stops. Both
 * callbacks log the key and the entity's display name, but act only when the entity is a
 * MetaAppInfoEntity; any other value is logged with a null name and ignored.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadTaskStatusCallback
import timber.log.Timber

class DownloadTaskStatusCallback(
    private val interactor: GameDownloaderInteractor
) : IDownloadTaskStatusCallback {

    override fun onTaskStart(s: String?, entity: Any?) {
        val logger = Timber
        logger.d("onTaskStart, onlyKey:%s, tag:%s", s, (entity as? MetaAppInfoEntity)?.displayName)
        if (entity is MetaAppInfoEntity) {
            val packageName = entity.packageName
            this.interactor.metaKV.downloadKV
                .saveDownloadGameTimestamp(true, packageName, HashMap<String?, String>().apply {
                    this["packageName"] = packageName
                    // The start time is stored as a string of wall-clock milliseconds because the
                    // map holds only strings.
                    this["time"] = System.currentTimeMillis().toString()
                })
            this.interactor.metaKV.downloadKV.saveLastDownloadStateTimestamp(entity.id, entity.packageName)
        }
    }


    override fun onTaskStop(s: String?, entity: Any?) {
        val logger = Timber
        logger.d("onTaskStop, onlyKey:%s, tag:%s", s, (entity as? MetaAppInfoEntity)?.displayName)
        if (entity is MetaAppInfoEntity) {
            // Stop refreshes only the last-state timestamp, while start also saves the
            // packageName/time record.
            this.interactor.metaKV.downloadKV.saveLastDownloadStateTimestamp(entity.id, entity.packageName)
        }
    }
}
