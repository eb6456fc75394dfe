package upload

import app.zenvadex.CloudArchivingUtil
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/**
 * Uploads an editor creation's folder to the cloud archive (the same upload as CloudFileUploader)
 * and reports only whether it worked.
 */
object EditorFileUploader {

    fun fileUpload(src: File): Flow<DataResult<Unit>> = flow {
        val result = CloudArchivingUtil.uploadArchive(src)
        emit(DataResult(result.status, Unit, result.message, result.code, result.isCache, result.throwable))
    }
}
