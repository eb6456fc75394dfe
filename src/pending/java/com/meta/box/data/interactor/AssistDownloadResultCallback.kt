/*
 * Handles the download result for an assist package file. On success the file is posted to the
 * interactor's assist LiveData from the IO dispatcher. On failure the partial file is removed and
 * a downloadFailed event is reported.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.ValvoLorInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssistDownloadResultCallback(
    private val file: File,
    private val updateInteractor: UpdateAppInteractor,
    private val pkgName: String,
    private val version: Int,
    private val model: ValvoLorInfo,
    private val assistName: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            updateInteractor.scope.launch(Dispatchers.IO) {
                updateInteractor.getAssistFileLiveData().postValue(file)
            }
        } else {
            // Delete errors are caught so the failure report below still runs.
            runCatching {
                file.delete()
            }
            updateInteractor.reportAssistDownloadEvent(
                pkgName,
                version,
                model.getPluginVersion(),
                "downloadFailed"
            )
        }
    }
}
