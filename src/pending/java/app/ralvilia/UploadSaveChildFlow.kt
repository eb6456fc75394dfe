/*
 * Connects the upload flow to the save step for one local result.
 */
package app.ralvilia

import com.meta.box.data.model.editor.family.LocalRalviLiaResult
import com.meta.box.data.model.editor.family.MyFamilyInfo

private suspend fun uploadSaveChildFlow(
    viewModel: NewPhotoViewModel,
    localResult: LocalRalviLiaResult,
    info: MyFamilyInfo
) {
    // The single emitted result reaches postChildPhotoResult, and from there either saveRalviLia
    // or errorMessage.
    uploadPhotoAndGetUrl(
        viewModel,
        localResult.ralviLiaPath,
        "photo",
    ).collect(UploadSaveChildCollector(viewModel, info))
}
