/*
 * Uploads a creation file and passes each emitted result to UploadResultHandler. run collects the
 * uploader's flow with collectEach, so it suspends until that flow completes. The handler may
 * delete the local creation, then publishes the result on templateEventSource.
 */
package editor.create

import android.content.Context
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.EditorCreationShowInfo
import common.collectEach
import upload.EditorFileUploader
import java.io.File

class UploadTask(
    val file: File,
    val showOnSuccess: Boolean,
    val info: EditorCreationShowInfo?,
    val viewModel: EditorCreateViewModel,
    val appContext: Context,
) {

    suspend fun run() = EditorFileUploader.fileUpload(
        src = file,
    ).collectEach(
        UploadResultHandler(showOnSuccess, info, viewModel, appContext)::invoke
    )

    class UploadResultHandler(
        val showOnSuccess: Boolean,
        val info: EditorCreationShowInfo?,
        val viewModel: EditorCreateViewModel,
        val appContext: Context,
    ) {
        // Upload-then-delete: the creation is deleted only on success with showOnSuccess set and
        // info non-null.
        suspend operator fun invoke(response: DataResult<Unit>) {
            when {
                response.isSuccess && showOnSuccess -> {
                    info?.also {
                        viewModel.deleteCreation(info, appContext)
                    }
                }
            }
            // Posted for every result, success or failure, only after any deleteCreation call has
            // returned.
            viewModel.templateEventSource.postValue(response)
        }
    }
}
