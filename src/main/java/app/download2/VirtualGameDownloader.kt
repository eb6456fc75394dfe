/*
 * Builds and starts a zip download of a package's apk, handing chunk filtering, priority, rebuild
 * and final checks to a NetInstaller and saving into that installer's base apk file. The task
 * starts at once, waits in a coroutine for the virtual core first, or is only queued. The
 * companion holds an error classifier and a three-attempt retry loop. The action classes are the
 * attempt callbacks for that loop: on attempts 0 and 1 they log failures and return false, and on
 * attempt 2 they rethrow. ValueHolders let callbacks read values that are filled in after the
 * callbacks are created.
 */
package app.download2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.Signature
import app.delegate.AppRuntime
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildFilter
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.ExceptionHandler
import com.meta.box.BuildConfig
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.NetInstaller
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import timber.log.Timber

class VirtualGameDownloader(val context: Context) {

    /**
     * Created once and used only to wait for core init before a deferred start.
     */
    private val dispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoroutineScope(Dispatchers.IO)
    }

    val virtualDir by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        "${context.applicationInfo.dataDir}/virtual"
    }

    /**
     * Resolves to <dataDir>/virtual/data/app, the same directory that download hands to the
     * installer.
     */
    private val baseApkDir by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        "$virtualDir/data/app"
    }

    /**
     * initPercent is a fraction scaled to a 10000 base, e.g. 0.25 gives 2500 of 10000. priority is
     * negated for the queue.
     */
    fun download(
        packageName: String,
        apkUrl: String,
        apkMd5: String?,
        totalSize: Long,
        onlyKey: String,
        initPercent: Float,
        priority: Int,
        queue: IDownloadQueue,
        startNow: Boolean,
        segSize: Long,
        threadCount: Int,
        forceDownloadFullLib: Boolean,
        fakeInterrupt: () -> Unit,
        interrupt: () -> Unit,
        firstProgress: (Long, Long, Long) -> Unit,
        progress: (Long, Long) -> Unit,
        onSucceed: (apkFile: File) -> Unit,
        onFailed: (errorCode: Long, e: Throwable) -> Unit,
        taskBuildBlock: (IDownloadTaskBuilder) -> Unit,
        apkVerifier: (apkFile: File, inVPlus: Boolean) -> Unit

    ) {
        // 构造download task
        val downloadTaskBuilder = DownloaderFactory.newDownloadZipTaskBuilder()
            .segSize(segSize)
            .threadCount(threadCount)


        // These holders are filled right after the installer is built, so callbacks that read them
        // at download time never see them empty.
        val signature = ValueHolder<SignatureProvider>()
        val finalCheckAction = ValueHolder<ThrowingRunnable>()
        val localBaseApk = ValueHolder<File>()

        val virtualRoot = File(context.applicationInfo.dataDir, "virtual")
        // A full lib download is forced when either the build flag or the caller asks for it.
        val netInstaller = NetInstaller()
            .setForceFullLib(BuildConfig.IS_DOWNLOAD_FULL_LIB || forceDownloadFullLib)
            .setPackageName(packageName)
            .setBaseApkDir(File(virtualRoot, "data/app"))
            .setExceptionHandler(ExceptionHandler { e -> Timber.e(e, "<h4xd6d> net installer %s", packageName) })

        localBaseApk.value = netInstaller.baseApk
        signature.value = SignatureSupplier(netInstaller)
        finalCheckAction.value = ForceCheckRunnable(netInstaller)

        // Collects every path that the installer gives a negative priority.
        val chunkList = ArrayList<String>()
        val baseApk = netInstaller.baseApk
        val taskBuilder = downloadTaskBuilder
            .addZipPreChunkFilter(IDownloadZipPreChunkFilter { netInstaller.addZipPreChunkFilter(it) })
            .whenZipPreChunkComplete(
                IDownloadZipPreChunkComplete { netInstaller.whenZipPreChunkComplete(it) }
            )
            // Entries the installer does not want (libs of other abis) are left out of the
            // download; chunkList keeps their names.
            .addZipChunkPriority(IDownloadZipPriority { path ->
                netInstaller.addZipChunkPriority(path).also { if (it < 0) chunkList.add(path) }
            })
            .addZipRebuildFilter(IDownloadZipRebuildFilter { netInstaller.addZipRebuildFilter(it) })
            .onRebuildComplete(IDownloadZipRebuildComplete { file ->
                try {
                    // The rebuilt file goes to the installer with up to three attempts; the
                    // finally block deletes it whether that succeeds or throws and logs the delete
                    // result.
                    retryCheck(RebuildCompleteAction(netInstaller, file))
                } finally {
                    Timber.i("<h4xd6d> onRebuildComplete delete %s %s", file, file?.delete())
                }
            })
            .saveFile(netInstaller.baseApk)
            .whenFakeInterrupt(FakeInterruptCallback(fakeInterrupt))
            .whenComplete(CompleteCallback(
                    interrupt,
                    this,
                    baseApk,
                    packageName,
                    onSucceed,
                    onFailed,
                    localBaseApk,
                    apkVerifier,
                    chunkList,
                    signature))
            .whenFinalCheck(IDownloadZipFinalCheck { retryCheck(ForceCheckAction(finalCheckAction)) })
            .setQueue(queue, onlyKey, -priority, totalSize)
            .whenProgress(ProgressCallback(2, progress))
            .url(apkUrl)
            .hash(apkMd5)
            .whenFirstProgress(FirstProgressAdapter2(firstProgress))
            .lastProgress((initPercent * 10000L).toLong(), 10000L)
        //将外部修改动作放到最后，提供修改入口
        taskBuildBlock.invoke(taskBuilder)
        // taskBuildBlock has already run on the builder, so the caller's changes override the
        // settings above.
        val downloadTask = taskBuilder.build()
        if (startNow) {
            // If the core is not up yet, initial progress is reported at once (10000 first, then
            // the scaled initPercent), and the task starts only after awaitCoreInit returns.
            if (AppRuntime.isCoreStarted()) {
                downloadTask.startAsync()
            } else {
                dispatcher.launch(Dispatchers.IO) {
                    Timber.d("<h4xd6d>  virtual core not init  percent:$initPercent, total:10000")
                    progress.invoke(10000, (initPercent * 10000L).toLong())
                    AppRuntime.awaitCoreInit()
                    downloadTask.startAsync()
                }
            }
        } else {
            // When startNow is false, the task is only queued.
            downloadTask.addToQueue()
        }
    }

    /**
     * Looks up the pid of the process named packageName + ":x" and returns "x=true" if one is
     * found with a positive pid; otherwise it returns "x=false", including when the lookup throws.
     */
    fun describeCurrentProcess(): String {
        val pkgName = context.packageName
        var pid: Int? = 0
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val infoList = manager.runningAppProcesses
            // "x".isEmpty() is false, so the ":x" suffix is always appended.
            val targetProcessName = pkgName +
                    when {
                        "x".isEmpty() -> ""
                        else -> ":x"
                    }
            for (item in infoList) {
                if (item.processName == targetProcessName) {
                    pid = item.pid
                    break
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // pid starts at 0 and is only set from item.pid, so it is never null here.
        return "x=${when {
            pid!! > 0 -> true
            else -> false
        }}"
    }

    companion object {

        // 返回 (错误类型, 错误信息)
        fun classify(e: Throwable?): Pair<String, String> {
            return if (e == null) {
                Pair("unknow", "unknow")
            } else if (e is __ErrorCodeException__) {
                // Error-code exceptions use their errorReason() as the type instead of the class
                // name.
                Pair(e.errorReason(), e.message.orEmpty().ifEmpty { "unknown" })
            } else {
                Pair(e.javaClass.simpleName, e.message.orEmpty().ifEmpty { "unknown" })
            }
        }


        @JvmStatic
        fun retryCheck(check: (Int) -> Boolean): Boolean {
            var passed = false
            // 最多尝试3次
            for (attempt in 0 until 3) {
                passed = check.invoke(attempt)
                if (passed || attempt == 2) {
                    break
                }
                // An interrupted sleep is swallowed, and the next attempt still runs.
                runCatching {
                    Thread.sleep(50)
                }
            }
            return passed
        }
    }

    /**
     * A mutable, nullable box shared between download and its callbacks.
     */
    class ValueHolder<T> {
        var value: T? = null
    }

    interface SignatureProvider {
        fun get(): Array<Signature>
    }

    class SignatureSupplier(
        private val installer: INetInstaller
    ) : SignatureProvider {
        /**
         * Reads installer.sig on each call, so it returns the signatures as they are at check
         * time.
         */
        override fun get(): Array<Signature> {
            return installer.sig
        }
    }

    /**
     * A fun interface whose run may throw, for checks that fail by exception.
     */
    fun interface ThrowingRunnable {
        @Throws(Throwable::class)
        fun run()
    }

    class ForceCheckRunnable(
        private val installer: INetInstaller
    ) : ThrowingRunnable {
        @Throws(__ErrorCodeException__::class)
        override fun run() {
            installer.forceCheck()
        }
    }

    /**
     * Asks the install hook to accept the package with the current signatures, or null if the
     * holder is empty, and returns the hook's answer.
     */
    class SignatureCheckAction(
        private val packageName: String,
        private val signatureHolder: ValueHolder<SignatureProvider>,
        private val fatal: kotlin.jvm.internal.Ref.BooleanRef,
        private val lastError: kotlin.jvm.internal.Ref.ObjectRef<Throwable?>
    ) : (Int) -> Boolean {
        override fun invoke(attempt: Int): Boolean {
            val startedAt = System.currentTimeMillis()
            return try {
                val passed = AppRuntime.installHook()
                    .acceptInstall(packageName, signatureHolder.value?.get())
                Timber.d(
                    "<h4xd6d>" +
                        " accept succeed=$passed cost:${System.currentTimeMillis() - startedAt}"
                )
                passed
            } catch (e: Throwable) {
                Timber.e(
                    e,
                    "<h4xd6d> accept failed cost:${System.currentTimeMillis() - startedAt}"
                )
                // On the last attempt it sets fatal, stores the error in lastError and rethrows; a
                // plain false from the hook never throws.
                if (attempt == 2) {
                    fatal.element = true
                    lastError.element = e
                    throw e
                }
                false
            }
        }
    }

    class ForceCheckAction(
        private val action: ValueHolder<ThrowingRunnable>
    ) : (Int) -> Boolean {
        override fun invoke(attempt: Int): Boolean {
            val startedAt = System.currentTimeMillis()
            return try {
                // An empty holder skips the check, and the attempt counts as passed.
                action.value?.run()
                Timber.d(
                    "<h4xd6d> forceCheck succeed cost:${System.currentTimeMillis() - startedAt}"
                )
                true
            } catch (e: Throwable) {
                Timber.e(e, "<h4xd6d> forceCheck")
                Timber.d(
                    "<h4xd6d> forceCheck failed cost:${System.currentTimeMillis() - startedAt}"
                )
                if (attempt == 2) {
                    // On the last attempt, error-code exceptions are rethrown as they are and
                    // anything else is wrapped in RuntimeException.
                    if (e is __ErrorCodeException__) {
                        throw e
                    }
                    throw RuntimeException(e)
                }
                false
            }
        }
    }

    class RebuildCompleteAction(
        private val installer: INetInstaller,
        private val file: File
    ) : (Int) -> Boolean {
        override fun invoke(attempt: Int): Boolean {
            val startedAt = System.currentTimeMillis()
            return try {
                installer.onRebuildComplete(file)
                Timber.d(
                    "<h4xd6d> onRebuildComplete succeed cost:${System.currentTimeMillis() - startedAt}"
                )
                true
            } catch (e: Throwable) {
                Timber.e(
                    "<h4xd6d> onRebuildComplete failed cost:${System.currentTimeMillis() - startedAt}"
                )
                // The last attempt rethrows the original exception, which propagates out of
                // retryCheck to the rebuild callback.
                if (attempt == 2) {
                    throw e
                }
                false
            }
        }
    }
}
