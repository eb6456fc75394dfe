/*
 * Drives loading of one asset pack. The constructor lays out a per-pack directory holding .apk,
 * .temp and .inf files named by version, and can start a background check of the pack on disk.
 * That check picks a destination and passes it to internalLoad, which records it and runs the
 * current LoadState object, either inline or on an IO coroutine. The callbacks onDownloadResult,
 * onLoadSucceed and onLoadFailed send timing reports and reset the shared counters. A failure
 * posts a main-thread message that retries as a download five seconds later.
 */
package app.assetpack2

import app.events.PandoraCore
import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.download.DownloadManager2
import app.reflect.FileHasher
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.assetpack.loader.AssetDestinationInfo
import app.assetpack.loader.InitLoadState
import app.assetpack.loader.LoadState
import logging.Logger2
import app.assetpack.model.AssetInfo
import app.assetpack.PreloadRegistry
import app.asset.AssetDownloadReportBuilder
import app.asset.AssetPackReporter

abstract class AssetPackLoader2(
    val config: AssetInfo,
    val application: Application,
    baseDir: File,
    val downloader: DownloadManager2,
    val shouldPrepare: Boolean,
) {
    /**
     * The directory baseDir/config.name, created in init if it is missing, and exposed to Java as
     * a plain field.
     */
    @JvmField
    val assetPackDir: File
    val apkFile: File
    val tempFile: File
    val infoFile: File

    /**
     * The active state object; internalLoad and setLoadState call doLoad on whatever it holds at
     * that moment.
     */
    lateinit var loader: LoadState

    val isReady: Boolean = true

    /**
     * Time fields hold epoch milliseconds, and 0 means no start was recorded; the load and
     * download callbacks reset them after each report.
     */
    var retryCount = 0
    var startTime = 0L
    var failureCount = 0
    var downloadTotalTime = 0L
    var downloadStartTime = 0L

    /**
     * Only internalLoad changes this, and only when the flavor check passes.
     */
    var loadState: AssetDestinationInfo = AssetDestinationInfo.INIT
        private set

    val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Lazy, so the main-looper Handler is built only when onLoadFailed first needs it.
     */
    private val mainHandler by lazy {
        LoaderHandler(this, Looper.getMainLooper())
    }

    companion object {
        fun markLoaded(loader: AssetPackLoader2) {
            loader.internalLoad(AssetDestinationInfo.LOADED, false)
        }

        /**
         * A pack that passes isAssetPackValid is marked loaded synchronously, because isReady is
         * true. Any other pack is sent to DOWNLOADING on the IO scope.
         */
        private fun prepareAssetPack(loader: AssetPackLoader2) {
            if (loader.isAssetPackValid()) {
                if (loader.isReady) {
                    markLoaded(loader)
                } else {
                    loader.internalLoad(AssetDestinationInfo.UPDATING, true)
                }
            } else {
                loader.internalLoad(AssetDestinationInfo.DOWNLOADING, true)
            }
        }
    }

    /**
     * Field setup must finish before InitLoadState and the prepare coroutine run, because both
     * reach these files through this object.
     */
    init {
        val assetPackName = config.name
        val dir = File(baseDir, assetPackName)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        assetPackDir = dir

        apkFile = File(assetPackDir, "${config.version}.apk")
        tempFile = File(assetPackDir, "${config.version}.temp")
        infoFile = File(assetPackDir, "${config.version}.inf")

        Logger2.info("AssetPack Loader init %s", assetPackName)
        loader = InitLoadState(this)
        if (shouldPrepare) {
            scope.launch {
                prepareAssetPack(this@AssetPackLoader2)
            }
        }
    }

    open fun getAssetManager(): AssetManager = application.assets
    open fun getResources(): Resources = application.resources

    /**
     * The time parameter is logged as retryCount. Download times add up across calls until a
     * sentinel appears, for example a total of 1000 plus a download started 5000 ms ago gives
     * 6000.
     */
    fun onDownloadResult(
        time: Int,
        errorType: String?,
        errorMsg: String,
        isSucc: Boolean
    ) {
        Logger2.info(
            "AssetPack %s onDownloadResult dest:%s succeed:%s, errorType:%s, errorMsg:%s, retryCount:%s",
            config.name, loadState.name, isSucc, errorType, errorMsg, time
        )
        // A negative total is a sentinel that stays in place: later results skip adding time and
        // only warn, until a load callback resets the total to 0.
        if (downloadTotalTime >= 0) {
            // -233: no start time recorded, -234: the clock went backwards
            val downloadCostTime = when {
                downloadStartTime <= 0 -> -233L
                else -> (System.currentTimeMillis() - downloadStartTime).let { if (it < 0) -234L else it }
            }
            // A sentinel cost replaces the total, so -233 or -234 is reported as it is instead of
            // being added.
            downloadTotalTime = if (downloadCostTime >= 0) {
                downloadTotalTime + downloadCostTime
            } else downloadCostTime
            Logger2.info(
                "AssetPack %s onDownloadResult dest:%s, costTime:%s, downloadTotalTime:%s",
                config.name, loadState.name, downloadCostTime, downloadTotalTime
            )
        } else {
            Logger2.warn("AssetPack %s onDownloadResult downloadTimeError dest:%s", config.name, loadState.name)
        }
        PandoraCore.sendEvent(
            AssetPackReporter.downloadResultEvent,
            AssetDownloadReportBuilder(
                config, loadState, isSucc, failureCount, downloadTotalTime, errorType, errorMsg
            )
        )
        // This clears the start, so a later result with no new start records -233.
        downloadStartTime = 0L
    }

    open fun onLoadFailed(
        dest: AssetDestinationInfo,
        errorType: String,
        errorMsg: String,
    ) {
        Logger2.warn(
            "AssetPack %s onLoadFailed dest:%s, errorType:%s, errorMsg:%s",
            config.name, dest.name, errorType, errorMsg
        )
        // This drops any pending retry, so repeated failures leave just one retry, five seconds
        // after the latest failure. LoaderHandler handles message 1 as a DOWNLOADING reload.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessageDelayed(1, 5000L)
        val loadCostTime = when {
            startTime == 0L -> -233L
            else -> (System.currentTimeMillis() - startTime).let { if (it < 0) -234L else it }
        }
        AssetPackReporter.reportLoadResult(
            config, dest, false, retryCount, loadCostTime,
            failureCount, downloadTotalTime, errorType, errorMsg
        )
        // These resets clear the counters for the next attempt; retryCount is left unchanged here.
        startTime = 0L
        failureCount = 0
        downloadTotalTime = 0L
        downloadStartTime = 0L
    }

    open fun onLoadSucceed(dest: AssetDestinationInfo) {
        Logger2.info("AssetPack %s onLoadSucceed dest:%s", config.name, dest.name)

        // Listeners are told only when the pack is loaded, and not for other destinations.
        if (dest === AssetDestinationInfo.LOADED) {
            val pkgName = config.name
            synchronized(PreloadRegistry) {
                for (listener in PreloadRegistry.listeners) {
                    // Off the main thread, the call is queued on MainScope, so the listener runs
                    // later, after the registry lock has been released.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        listener.onLoaded(pkgName)
                    } else {
                        MainScope().launch {
                            listener.onLoaded(pkgName)
                        }
                    }
                }

            }
        }
        val useTime = if (startTime == 0L)-233L
        else (System.currentTimeMillis() - startTime).let { if (it < 0) -234L else it }
        AssetPackReporter.reportLoadResult(
            config, dest, true, retryCount, useTime, failureCount, downloadTotalTime,
            "", ""
        )
        startTime = 0
        failureCount = 0
        downloadTotalTime = 0
        downloadStartTime = 0
    }

    /**
     * The new state begins loading at once, on the caller's thread.
     */
    fun setLoadState(state: LoadState) {
        Logger2.info("AssetPack %s setLoadState %s", config.name, state.getStateName())
        this.loader = state
        state.doLoad()
    }

    fun internalLoad(newState: AssetDestinationInfo, async: Boolean) {
        val flavors = config.flavors
        Logger2.info(
            "AssetPack %s internalLoad dest:%s, async:%s, flavors:%s",
            config.name,
            newState,
            async,
            flavors
        )
        // Loading goes ahead only if the config lists no flavors or includes "guanwang"; otherwise
        // both loadState and the loader are left untouched.
        if (flavors.isEmpty() || flavors.any { it == "guanwang" }) {
            loadState = newState
            if (async) {
                scope.launch { loader.doLoad() }
            } else {
                loader.doLoad()
            }
        } else {
            Logger2.warn("AssetPack %s internalLoad not need load", config.name)
        }
    }

    fun isAssetPackValid(): Boolean {
        val assetPack = apkFile
        val isNotExists = !assetPack.exists()
        val isDir = assetPack.isDirectory
        val length = assetPack.length()
        Logger2.info("AssetPack isAssetPackValid ${isNotExists} ${isDir} ${length} ${config.size}")
        // Existence, being a regular file, and an exact size match are required before any
        // timestamp or hash work, for example 1024 bytes on disk against config.size 1024.
        if (!(assetPack.exists() && !assetPack.isDirectory && assetPack.length() == config.size)) {
            return false
        }
        // An exception reading the timestamp counts as 0, which forces the hash-only path below.
        val curLastModified = runCatching { assetPack.lastModified() }.getOrElse { 0L }
        Logger2.info("AssetPack isAssetPackValid lastModified$curLastModified ")
        val assetName = config.name
        val hash = config.hash
        // With no usable timestamp, validity rests only on a case-insensitive hash match, and the
        // .inf file is never written.
        if (curLastModified == 0L) {
            // An empty hash triggers exactly one more attempt, and its result is used as it is.
            var assetPackHash = FileHasher.computeHash(assetPack).takeIf { it.isNotEmpty() }
            if (assetPackHash == null) {
                assetPackHash = FileHasher.computeHash(assetPack)
            }
            Logger2.info("AssetPack isAssetPackValid11 hash $assetPackHash $hash")
            val isEqual = assetPackHash.equals(hash, true)
            if (isEqual) {
                Logger2.info(
                    "AssetPack Loader %s checkAssetPackValid hash equals, but lastModified == %s",
                    assetName, curLastModified
                )
                return true
            }
            return false
        }
        Logger2.info("AssetPack isAssetPackValid33 else" + infoFile.exists() + " " + infoFile.isFile + " " + infoFile.length())

        // A fast path: when the .inf file holds the same nonzero timestamp as the .apk, the pack
        // is trusted without hashing. For example, a stored 1700 against a current 1700 returns
        // true.
        if (infoFile.exists() && infoFile.isFile && infoFile.length() > 0) {
            val preLastModified =
                runCatching { infoFile.readText().toLong() }.getOrElse { 0L }
            if (preLastModified != 0L && curLastModified == preLastModified) {
                Logger2.info(
                    "AssetPack Loader %s checkAssetPackValid lastModified equals %s",
                    assetName, curLastModified
                )
                return true
            } else {
                Logger2.info(
                    "AssetPack Loader %s checkAssetPackValid lastModified not equals %s %s",
                    assetName, curLastModified, preLastModified
                )
            }
        }

        // The slow path runs when the .inf file is missing, unreadable or stale.
        var assetPackHash = FileHasher.computeHash(assetPack).takeIf { it.isNotEmpty() }
        if (assetPackHash == null) {
            assetPackHash = FileHasher.computeHash(assetPack)
        }

        Logger2.info("AssetPack isAssetPackValid1122 hash $assetPackHash $hash")
        val isEqual = assetPackHash.equals(hash, true)
        if (isEqual) {
            // After a hash match, the current timestamp is recorded in .inf so the next check can
            // take the fast path. This happens only when shouldPrepare is set, and write errors
            // are swallowed.
            if (shouldPrepare) {
                runCatching {
                    if (infoFile.exists()) {
                        if (infoFile.isFile) {
                            infoFile.delete()
                        } else {
                            infoFile.deleteRecursively()
                        }
                    }
                }
                runCatching {
                    infoFile.createNewFile()
                    infoFile.writeText(curLastModified.toString())
                }
            }
            Logger2.info(
                "AssetPack Loader %s checkAssetPackValid hash equals, but assetPackTimestamp failed, %s",
                assetName, curLastModified
            )
            return true
        } else {
            return false
        }
    }

    abstract fun getAssetPackDir(): File
    abstract fun loadFromAssets(assetManager: AssetManager? = null): Boolean

    protected class LoaderHandler(private val loader: AssetPackLoader2, looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Only message 1, posted by onLoadFailed, is handled here.
            if (msg.what == 1) {
                loader.internalLoad(AssetDestinationInfo.DOWNLOADING, true)
            }
        }
    }
}
