/*
 * Saves a last-download timestamp for the entity on every progress update, then forwards the
 * progress with the completed size scaled by this file's share.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2

class DownloadProgressCallback(
    private val downloader:EmulatorGameDownloader,
    private val entity: MetaAppInfoEntity, private val isFullLib: Boolean,
                                private val totalSize:Long,
                               private val onProgress:(Long, Long)->Unit) :
    (Long, Long) -> Unit {
    override fun invoke(totalSize: Long, completeSize: Long) {
        val kvCache = downloader.kvProvider.getDownloadKv()
        kvCache.saveLastDownloadStateTimestamp(entity.id, entity.packageName)
        // Scales the reported progress to this file's share of the whole download
        val proportion = if (isFullLib) {
            1f
        } else {
            (entity.fileSize * 1f) / this.totalSize
        }
        // The first argument is the invoke parameter totalSize, not the constructor field with the
        // same name.
        onProgress(totalSize, (completeSize * proportion).toLong())
        Logger2.info("progressCall====$totalSize --- $completeSize - percent===- ${completeSize * proportion} -- ${completeSize * 1f / totalSize})")
    }
}
