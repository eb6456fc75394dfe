/*
 * Builds and starts one APK download through the downloader library's zip task builder, mapping
 * the library's callbacks onto the caller's lambdas. The destination folder is checked first. The
 * builder then gets the file, segmenting, callbacks, queue placement, URL, hash and resume
 * progress. The caller's taskBuildBlock runs last, and the task is either started at once or
 * queued. On completion an interrupt takes precedence over success, and success runs apkVerifier
 * before onSucceed.
 */
package app.download2

import com.meta.box.data.model.exception.ErrorCode
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder
import app.util2.AppUtils
import java.io.File
import java.io.IOException

class ApkDownloader {

    fun downloadApk(
        apkFile: File,
        apkUrl: String,
        fileSize: Long,
        onlyKey: String,
        hash: String?,
        progressRatio: Float,
        priority: Int,
        queue: IDownloadQueue?,
        startAsync: Boolean,
        segmentSize: Long,
        threadCount: Int,
        fakeInterrupt: () -> Unit,
        interrupt: () -> Unit,
        firstProgress: (Long, Long, Long) -> Unit,
        progress: (Long, Long) -> Unit,
        onSucceed: (apk: File) -> Unit,
        onFailed: (code: Long, e: Throwable?) -> Unit,
        taskBuildBlock: (builder: IDownloadTaskBuilder) -> Unit,
        apkVerifier: (apk: File, succeed: Boolean) -> Unit,
    ) {
        //创建存放目录，无法创建则直接返回下载失败
        val parent = apkFile.parentFile
        // If the parent already exists, mkdirs is skipped. A null parent or a failed creation
        // reports the IO error code, and no task is built.
        if (parent == null || (!parent.exists() && (!parent.mkdirs()))) {
            val code = AppUtils.errorCodeToLong(ErrorCode.CODE_IO_EXCEPTION)
            onFailed(code, IOException("Apk dest dir create failure. dir:$parent"))
            return
        }

        // The priority is handed to setQueue negated, so 5 becomes -5. progressRatio is scaled to
        // parts of 10000, so 0.25 resumes as 2500/10000.
        val builder: IDownloadTaskBuilder = DownloaderFactory.newDownloadZipTaskBuilder()
            .saveFile(apkFile)
            .segSize(segmentSize)
            .threadCount(threadCount)
            .whenFirstProgress(FirstProgressAdapter(firstProgress))
            .whenProgress(progress)
            .whenFakeInterrupt(FakeInterruptAdapter(fakeInterrupt))
            .whenComplete { succeed, interrupted, e, code, _ ->
                when {
                    // This is checked before succeed, so an interrupted task never reaches
                    // verification or onSucceed.
                    interrupted -> {
                        interrupt()
                    }

                    succeed -> {
                        apkVerifier(apkFile, succeed)
                        onSucceed(apkFile)
                    }

                    else -> {
                        onFailed(code, e)
                    }
                }
            }
            .setQueue(queue, onlyKey, -priority, fileSize)
            .url(apkUrl)
            .hash(hash)
            .lastProgress((progressRatio * 10000).toLong(), 10000)

        //自定义参数设置
        taskBuildBlock(builder)
        val downloader = builder.build()

        // startAsync runs the task directly; otherwise it waits in the queue set on the builder
        // above.
        if (startAsync) {
            downloader.startAsync()
        } else {
            downloader.addToQueue() //下载入列队
        }
    }
}
