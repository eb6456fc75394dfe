/*
 * Builds a cold flow that uploads the local composite image when collected. Every branch emits
 * exactly one DataResult, either the upload result itself or an error carrying the given prefix.
 */
package app.ralvilia

import com.meta.box.data.base.DataResult
import java.io.File

/**
 * 上传合成图，发出带远程 URL 的结果；路径为空、文件不存在或上传失败时发出对应错误码的结果。
 */
internal fun uploadPhotoAndGetUrl(
    viewModel: NewPhotoViewModel,
    ralviLiaPath: String?,
    uploadFamilyNamePrefix: String,
) = kotlinx.coroutines.flow.flow<DataResult<String>> {
    if (ralviLiaPath.isNullOrEmpty()) {
        emit(DataResult.error("${uploadFamilyNamePrefix}", code = 2))
    } else {
        val file = File(ralviLiaPath)
        if (!file.exists()) {
            emit(DataResult.error("${uploadFamilyNamePrefix}", code = 3))
        } else {
            // The upload runs only after the path and file checks pass, and it targets
            // "family-photo-temp" as an image.
            val uploadResult = viewModel.uploadFileInteractor.uploadSingle(
                file,
                "family-photo-temp",
                isImage = true
            )
            // Success with non-empty data passes through unchanged. Otherwise the prefix and
            // upload message are joined, e.g. "photo" and "timeout" give "phototimeout".
            if (uploadResult.isSuccess && !uploadResult.data.isNullOrEmpty()) {
                emit(uploadResult)
            } else {
                emit(DataResult.error("${uploadFamilyNamePrefix}${uploadResult.message}", code = 4))
            }
        }
    }
}
