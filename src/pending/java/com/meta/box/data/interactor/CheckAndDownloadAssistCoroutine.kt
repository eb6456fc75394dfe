/*
 * Makes sure the assist package file is present and matches the expected digest, downloading it
 * when needed. All work runs on the IO dispatcher. The run ends early if a download of the file is
 * already active or queued, or if the existing file's MD5 equals assistName, in which case the
 * file is posted to the assist LiveData. Otherwise any stale file is deleted, a failure event is
 * reported and a new download starts, with AssistDownloadResultCallback handling its result.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.ValvoLorInfo
import app.download2.SimpleDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.md5

class CheckAndDownloadAssistCoroutine(
    private val file: File,
    private val model: ValvoLorInfo,
    private val fullUrl: String,//拓展包下载链接
    private val pkgName: String,
    private val updateInteractor: UpdateAppInteractor,
    private val assistName: String,
    private val version: Int,
) {
     suspend fun run() {
        //协程作用域的线程切换
        withContext(Dispatchers.IO) {
            // 该文件已在下载任务中
            if (SimpleDownloader.isDownloading(file) || SimpleDownloader.tasks.checkIsContainOnlyKey(file.name)) {
                return@withContext
            }
            if (file.exists()) {
                val fileMd5 = file.md5()
                // assistName serves as the expected MD5 here; the comparison ignores case, so
                // upper- and lower-case hex both match.
                if (assistName.equals(fileMd5, ignoreCase = true)) {
                    //无需重新下载
                    Timber.d("checkAndDownloadAssist don't need download, already")
                    // Posting only on change keeps observers from being woken with the same file
                    // again.
                    if (updateInteractor.getAssistFileLiveData().value != file) {
                        updateInteractor.getAssistFileLiveData().postValue(file)
                    }
                    return@withContext
                }
            }
            //目标文件删除重新下载
            if (file.exists()) {
                runCatching {
                    file.delete()
                }
            }
            this@CheckAndDownloadAssistCoroutine.updateInteractor.reportAssistFailure(
                this@CheckAndDownloadAssistCoroutine.version,
                this@CheckAndDownloadAssistCoroutine.pkgName,
                model.getPluginVersion(),
                "api"
            )

            SimpleDownloader.startDownload(
                file=file,
                fullUrl = fullUrl,
                callback = AssistDownloadResultCallback(file,this@CheckAndDownloadAssistCoroutine.updateInteractor,this@CheckAndDownloadAssistCoroutine.pkgName,this@CheckAndDownloadAssistCoroutine.version,model,this@CheckAndDownloadAssistCoroutine.assistName)
            )

        }
    }
}
