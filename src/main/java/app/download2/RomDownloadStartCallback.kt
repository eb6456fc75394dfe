/*
 * Handles the first progress event of a rom download by logging the values, a percentage and the
 * entity's file sizes, and forwards them to the wrapped callback only when shouldReport is true.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2

class RomDownloadStartCallback(
    private val entity: MetaAppInfoEntity,
    private val shouldReport: Boolean,
    private val onProgress: (Long, Long, Long) -> Unit,
) : (Long, Long, Long) -> Unit {

    override fun invoke(download: Long, total: Long, complete: Long) {
        val totalFileSize = entity.fileSize
        val totalFileSize64 = entity.fileSize64
        // For 50 complete of 200 total this gives 25.0; a zero total gives NaN or Infinity.
        val percent = (complete.toFloat() / total) * 100
        Logger2.debug(
            "rom DownloadStart[firstProgress] dt:$download  total:$total complete:$complete  " +
                "percent:$percent  totalFileSize:$totalFileSize totalFileSize64:$totalFileSize64"
        )
        Logger2.info("rom firstProgressCall====")
        if (shouldReport) onProgress(download, total, complete)
    }
}
