/*
 * Uploads the locally generated child body image and, on a non-empty upload result, passes it to
 * the view model's changeFamilyState on the main thread. The call also carries the child key,
 * match id, target user type and own uuid. The cold flow emits one result: error code 2 for a
 * missing path, 3 for a missing file, 4 for a failed or empty upload, or else the upload result
 * itself. The collector posts any error's message as a toast.
 */
package app.family

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File

internal class UploadSaveChildCoroutine(
    private val viewModel: MyFamilyMatchViewModel,
    result: LocalChildResult,
    info: MyFamilyInfo
) {

    private val result: LocalChildResult
    private val info: MyFamilyInfo

    init {
        this.result = result
        this.info = info
    }

    suspend fun run() {
        flow {
            val filePath = result.childBodyImagePath
            if (filePath.isNullOrEmpty()) {
                emit(DataResult.error("child", code = 2))
                return@flow
            }
            val file = File(filePath)
            if (!file.exists()) {
                emit(DataResult.error("child", code = 3))
                return@flow
            }
            val uploadResult =
                viewModel.pairRepository.uploadSingle(
                    file,
                    "family-photo-temp",
                    isRename = true
                )
            // A success with null or empty data falls through to code 4, whose message appends the
            // upload's message to "child".
            if (uploadResult.isSuccess && !uploadResult.data.isNullOrEmpty()) {
                emit(uploadResult)
                return@flow
            }
            emit(DataResult.error("child${uploadResult.message}", code = 4))
        }.collect {
            // The collector repeats the same non-empty check, so every error result above takes
            // the toast branch.
            if (it.isSuccess && !it.data.isNullOrEmpty()) {
                val childBodyImage = it.data!!
                val childKey = result.childKey
                val matchId = result.requestInfo?.matchId
                val targetUserType = info.targetUserType
                val myUuid = result.requestInfo?.myUuId
                // Only the state change switches to Main; the error path uses postValue, which can
                // be called from any thread.
                withContext(Dispatchers.Main) {
                    viewModel.changeFamilyState(
                        childBodyImage = childBodyImage,
                        childRoleKey = childKey,
                        matchId = matchId,
                        targetUserType = targetUserType,
                        targetUserUuid = myUuid,
                    )
                }
            } else {
                viewModel.toastMessages.postValue(it.message)
            }
        }
    }
}
