/*
 * Runs one demo APK download as a suspend function and returns the notification state for the
 * finished file. It logs an MD5 check of the target file, loads an icon on the IO dispatcher, then
 * starts SimpleDownloader and stays suspended until its completion callback fires. Progress
 * callbacks push DemoDownloadProgressLambda updates into the view model with that icon. Success
 * resumes with a DownloadNotifyState for the saved file, and failure resumes with an exception.
 */
package app.developer

import android.content.Context
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.developer.viewmodel.DemoViewModel
import app.download2.AppPaths
import app.download2.SimpleDownloader
import logging.Logger2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type, so an instance can be handed to the view model as a job.
 */
class DemoDownloadTest(
    private val context: Context,
    private val model: DemoViewModel
) : suspend () -> DownloadNotifyState {

    override suspend fun invoke(): DownloadNotifyState {
        val dir = AppPaths.baseDir()
        val saveFile = File(dir, "随便一个名字3.apk")
        // The same hash goes to isDownloaded and into fileMd5 of the success state.
        val apkMd5 = "dca0f3c6505b87969dc393f2db4eba97"
        SimpleDownloader.isDownloaded(saveFile, apkMd5).apply {
            Logger2.i(toString())
        }

        // Remote image with a two-second timeout, falling back to the launcher icon
        val icon = withContext(Dispatchers.IO){
            // Glide's get blocks the thread until the bitmap arrives, which is why this runs on
            // Dispatchers.IO. runCatching turns a timeout or load error into null so the fallback
            // below runs.
            val iconResult = runCatching {
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F042421135351%2F210424135351-1-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1664619092&t=a4ae0286bcd8c9a82f24afd5813a18df")
                    .submit()
                    .get(2000, TimeUnit.MILLISECONDS)
            }
            var icon = iconResult.getOrNull()
            if (icon == null) {
                // The fallback loads from app resources and, unlike the remote request, has no
                // timeout.
                icon = Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(R.mipmap.app_ic_launcher)
                    .submit()
                    .get()
            }
            icon
        }

        val result = coroutineScope {
            // Bridges the callback-based downloader to this coroutine: invoke stays suspended
            // until whenComplete resumes the continuation.
            suspendCancellableCoroutine<DownloadNotifyState> { continuation ->
                SimpleDownloader.startDownload(
                    file = saveFile,
                    url = "http://test.example/1661927177415_593.apk",
                    name = "md5",
                    whenProgress = { progress, total ->
                        model.updateState(
                            DemoDownloadProgressLambda(
                                progress,
                                total,
                                icon
                            )
                        )
                    },
                    whenComplete = {isSuccess->
                        if (isSuccess){
                            // Success returns the saved file's absolute path and the expected
                            // hash, along with the icon used in the progress updates.
                            continuation.resume(
                                DownloadNotifyState(
                                    packageName = "com.meta.box.party",
                                    title = "随便一个title",
                                    content = "下载完成",
                                    0,
                                    0,
                                    filePath = saveFile.absolutePath,
                                    fileMd5 = apkMd5,
                                    icon = icon,
                                )
                            )
                        }else {
                            // A failed download surfaces as this exception, thrown out of invoke.
                            continuation.resumeWithException(RuntimeException("download failed"))
                        }
                    }
                )
            }
        }
        return result
    }

}
