/*
 * Wraps a three-argument progress callback: each call logs the transferred, total and complete
 * values, a percentage and the entity's two file sizes, then forwards the arguments unchanged.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2

class ApkDownloadStartCallback(
    private val entity: MetaAppInfoEntity,
    private val onProgress: (Long, Long, Long) -> Unit
) : (Long, Long, Long) -> Unit {
    override fun invoke(download: Long, total: Long, complete: Long) {
        val totalFileSize = entity.fileSize
        val totalFileSize64 = entity.fileSize64
        // Float division means a total of 0 yields NaN or Infinity rather than throwing.
        val percent = (complete.toFloat() / total) * 100
        Logger2.debug("DownloadStart[ apk firstProgress] dt:$download  total:$total complete:$complete  percent:$percent  totalFileSize:$totalFileSize totalFileSize64:$totalFileSize64")
        onProgress(download, total, complete)
    }
}
