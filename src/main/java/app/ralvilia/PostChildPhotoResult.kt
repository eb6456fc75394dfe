/*
 * Turns one upload result into an outcome on the view model. Only a success carrying a non-empty
 * file id calls saveRalviLia with the family info.
 */
package app.ralvilia

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.MyFamilyInfo

internal suspend fun postChildPhotoResult(
    result: DataResult<String>,
    viewModel: NewPhotoViewModel,
    info: MyFamilyInfo,
) {
    // A failure, a null id or an empty id each post result.message to errorMessage instead of
    // saving.
    if (result.isSuccess) {
        result.data?.let { fileId ->
            if (fileId.isNotEmpty()) viewModel.saveRalviLia(fileId, info)
            else viewModel.errorMessage.postValue(result.message)
        } ?: viewModel.errorMessage.postValue(result.message)
    } else viewModel.errorMessage.postValue(result.message)
}
