/*
 * Uploads one archive file, logs the attempt as a CLOUD_FILE_UPLOAD analytics event, then emits
 * the same upload result to the collector; the event is sent before the emit whether the upload
 * succeeded or failed.
 */
package app.zenvadex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class CloudFileUploader(
    private val file: File,
    private val isNewUpload: Boolean,
) {

    suspend fun upload(
        collector: FlowCollector<DataResult<EditorConfigJsonEntity>>,
    ) {
        val result = CloudArchivingUtil.uploadArchive(file)
        // Upload type is "2" for a new upload and "1" otherwise; the result field below uses "1"
        // for success and "2" for failure.
        val isNewUpload = if (isNewUpload) "2" else "1"
        EventTracker.trackWithPairs(
            EventCatalog.CLOUD_FILE_UPLOAD,
            Pair("uploadtype", isNewUpload),
            Pair("cloudid", result.data?.cloudId ?: 0L),
            Pair("fileid", (result.data?.fileId).toString()),
            Pair("result", if (result.isSuccess) "1" else "2"),
            Pair("reason", result.message.toString()),
        )
        collector.emit(result)
    }
}
