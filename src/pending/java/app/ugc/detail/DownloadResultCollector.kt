/*
 * Receives each combined template and file url result pair, checks both succeeded, downloads the
 * game as a project file on the IO dispatcher and reports the outcome through
 * deleteResultCallback.runOnMainThread. Each outcome, a template error, a file url error, a failed
 * or missing file, a success or a thrown exception, maps to one of the callback objects in this
 * package.
 */
package app.ugc.detail

import app.ugc.DownloadUgcGameAsProjectFile
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

class DownloadResultCollector(
    private val viewModel: UgcDetailViewModel,
    private val info: UgcDetailInfo,
    private val translated: Boolean
) : FlowCollector<Pair<DataResult<EditorTemplate>, DataResult<EditorTemplate.FileUrl>>> {
    override suspend fun emit(result: Pair<DataResult<EditorTemplate>, DataResult<EditorTemplate.FileUrl>>) {
        val (templateResult, fileUrlResult) = result
        val vm = viewModel
        // The template is checked first, so when both fail only the template message is reported.
        if (!templateResult.isSuccess || templateResult.data == null) {
            vm.deleteResultCallback.runOnMainThread(TemplateErrorCallback(templateResult))
            return
        }
        if (!fileUrlResult.isSuccess || fileUrlResult.data == null) {
            vm.deleteResultCallback.runOnMainThread(FileUrlErrorCallback(fileUrlResult))
            return
        }
        try {
            val template = templateResult.data!!
            val fileUrl = fileUrlResult.data!!
            // Any null field hit by !! throws NullPointerException, which the catch below reports
            // via ExceptionCallback; with translated true a game name Level is passed as
            // Level(translated).
            val file: File? = withContext(Dispatchers.IO) { DownloadUgcGameAsProjectFile(
                zipUrl = fileUrl.zipUrl,
                zipUrlSha1 = fileUrl.zipUrlSha1,
                ugcGameName = info.ugcGameName!! + if (translated) "(translated)" else "",
                gameIdentity = template.gameIdentity!!,
                gameBanner = info.banner!!,
                gameVersion = template.version!!,
                gameId = template.gid!!,
                packageName = template.packageName!!,
                assetDataListUrl = fileUrl.assetDataListUrl,
            ).download() }
            // A null result or a path that does not exist on disk counts as a failed download.
            if (file == null || !file.exists()) {
                vm.deleteResultCallback.runOnMainThread(DownloadFailedCallback)
            } else {
                vm.deleteResultCallback.runOnMainThread(DownloadSuccessCallback)
            }
        } catch (e: Throwable) {
            vm.deleteResultCallback.runOnMainThread(ExceptionCallback(e))
        }
    }

}
