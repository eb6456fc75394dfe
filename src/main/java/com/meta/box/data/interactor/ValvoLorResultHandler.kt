/*
 * Handles the end of a plugin download. On success it runs AssistDownloadVerifier on the IO
 * dispatcher in the owner's scope. On failure it deletes the file and reports the plugin version
 * as downloadFailed.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.ValvoLorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ValvoLorResultHandler(
    private val owner: UpdateAppInteractor,
    private val file: File,
    private val pluginName: String,
    private val taskId: Int,
    private val updateInfo: ValvoLorInfo
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            owner.scope.launch(
                Dispatchers.IO,
                block = AssistDownloadVerifier(file,updateInfo,owner,pluginName,taskId)
            )
        } else {
            // Deletion errors are swallowed so the failure report below still runs.
            runCatching {
                file.delete()
            }

            val returnId = updateInfo.pluginVersion
            owner.reportPluginVersion(pluginName, taskId, returnId, "downloadFailed")
        }
    }
}
