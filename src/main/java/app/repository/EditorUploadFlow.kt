/*
 * Registers an uploaded editor file with the cloud-file API and emits a single DataResult to the
 * collector. The request is built from the entity's fields plus the caller's URL, path and length,
 * and a successful result is reduced to the returned id.
 */
package app.repository

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class EditorUploadFlow(
    private val repository: EditorRepository,
    private val entity: EditorConfigJsonEntity,
    private val downloadUrl: String,
    private val downloadPath: String,
    private val fileLength: Long
) {
    suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val obtainResult = DataSource2.getDataResult {
            repository.metaApi.uploadCloudFile(mapOf(
                "imgUrl" to entity.thumb,
                "fileName" to entity.name,
                "fileUrl" to downloadUrl,
                "md5" to downloadPath,
                "fileType" to 1,
                "diskType" to 1,
                "fileSize" to fileLength,
                "fileSourceMark" to entity.fileId,
                "overwriteFileId" to entity.cloudId,
                "nonce" to System.currentTimeMillis()
            ))
        }
        // On success only the "id" entry of the response map is kept, cast to Long, along with the
        // original message; a null map gives a null id, and a failure keeps the message and code
        // with no data.
        val newApiResult = if (obtainResult.isSuccess) {
            val map = obtainResult.data as Map<String, Any>?
            DataResult.success(map?.get("id") as Long?, obtainResult.message)
        } else {
            DataResult.error(obtainResult.message, null, obtainResult.code)
        }
        flowCollector.emit(newApiResult)
    }
}
