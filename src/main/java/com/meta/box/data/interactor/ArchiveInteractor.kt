/*
 * Tracks downloads and installs of one fixed archive package and reports them to the archived
 * pages. The downloader reports through downloadListener, which ignores other packages and
 * forwards events to the observers in callbacks. Failures and finished installs also send
 * analytics and then reset the auto-download state through stopAutoDownload. The analytics read
 * sourceValue and typeValue, which come from downloadingItem and pageSource, so callers set those
 * before a download runs. Flags in the motivation KV store decide whether the package is hidden
 * from game lists and counted as an auto-download target.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.archived.ArchivedMainInfo.Games
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import livedata.LiveEvent
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.File

class ArchiveInteractor(
    val metaRepository: MetaApiService,
    val metaKV: MetaKVStore,
) {

    /**
     * Exact match against a single hard-coded package name; a null name gives false.
     */
    fun isArchivePackage(packageName: String?): Boolean {
        return packageName == "jp.garud.ssimulator.new"
    }

    /**
     * The generated setter gets a different JVM name so it does not clash with the explicit
     * setPageSource method below; downloadingItem does the same.
     */
    @set:JvmName("pageSourceValue")
    var pageSource = 0
    @set:JvmName("downloadingItemValue")
    var downloadingItem: Pair<Games?, Int>? = null
    private val _downloadingLiveData by lazy { MutableLiveData<Pair<Games?, Int>>() }

    val callbacks: LifecycleCallback<DownloadListener> by lazy { LifecycleCallback<DownloadListener>() }

    /**
     * Uninstalling the archive package turns the auto-download preference off, so
     * filterArchivedGames stops hiding it and isAutoDownloadTarget returns false.
     */
    val packageUninstallCallback: (Long, String) -> Unit = { _, packageName ->
        if (isArchivePackage(packageName)) {
            metaKV.motivationKv.autoDownloadArchiveTab = false
        }
    }
    val downloadListener: DownloadListener = object : DownloadListener {
        override fun onProgress(entity: MetaAppInfoEntity, progress: Float, status: Int) {

            if (isArchivePackage(entity.packageName)) {
                callbacks.dispatch {
                    onProgress(entity, progress, status)
                }
            }
        }

        override fun onFailed(entity: MetaAppInfoEntity, pkgSize: Long, status: Int) {

            if (isArchivePackage(entity.packageName)) {
                callbacks.dispatch {
                    onFailed(entity, pkgSize, status)
                }

                // Status 1 sends no analytics; any other status sends the archive status event,
                // plus the auto-download event while an auto-download with a positive source runs.
                if (status != 1) {
                    if (isAutoDownloading && sourceValue > 0) {
                        EventTracker.trackEvent(EventCatalog.AUTO_DOWNLOAD_STATUS)
                    }
                    val event = EventCatalog.ARCHIVE_STATUS
                    val params = mapOf(
                        "source" to sourceValue,
                        "type" to typeValue,
                    )
                    EventTracker.trackWithMap(event, params)
                }

                // This runs last because it clears downloadingItem, which sourceValue and
                // typeValue read for the events above.
                stopAutoDownload()
            }
        }

        override fun onIntercept(entity: MetaAppInfoEntity, reason: Int) {

            if (isArchivePackage(entity.packageName)) {
                callbacks.dispatch {
                    onIntercept(entity, reason)
                }
            }
        }

        override fun onStart(entity: MetaAppInfoEntity, errorCode: Int) {

            if (isArchivePackage(entity.packageName)) {
                callbacks.dispatch {
                    onStart(entity, errorCode)
                }
            }
        }

        override fun onSucceed(resultCode: Int, entity: MetaAppInfoEntity, file: File) {

            if (isArchivePackage(entity.packageName)) {
                // Result 1 installs only when at least one observer is registered and installItem
                // holds a value; result 0 goes to onInstallFinished; any other code is dropped and
                // observers are not told.
                if (resultCode == 1 && callbacks.obs.size > 0) {
                    installUpdate(file)
                } else if (resultCode == 0) {
                    onInstallFinished(entity, file, resultCode)
                }
            }
        }

    }

    /**
     * Always true, so the checks that use it depend only on the two KV flags and the package name.
     */
    val isFeatureEnabled: Boolean by lazy { true }

    val isAutoDownloadEnabled: Boolean
        get() = metaKV.motivationKv.autoDownloadArchiveTab

    val isAutoDownloadBlocked: Boolean
        get() = metaKV.motivationKv.downloadFromArchive

    val downloadingLiveData: MutableLiveData<Pair<Games?, Int>> = _downloadingLiveData

    val installItemHolder by lazy { MutableLiveData<MetaAppInfoEntity?>() }
    val installItem: MutableLiveData<MetaAppInfoEntity?> = installItemHolder

    val statusHolder: Lazy<MutableLiveData<Boolean?>> = lazy { MutableLiveData<Boolean?>() }
    val status: MutableLiveData<Boolean?> get() = statusHolder.value

    /** Whether the archive package is being downloaded; the archived pages lock their action button meanwhile. */
    val downloadingHolder: Lazy<MutableLiveData<Boolean?>> = lazy { MutableLiveData<Boolean?>() }

    private val _archiveEvent by lazy { LiveEvent<Any?>() }
    val archiveEvent: LiveEvent<Any?> = _archiveEvent

    private val _archiveLiveData by lazy { MutableLiveData<Any?>() }
    val archiveLiveData: MutableLiveData<Any?> = _archiveLiveData

    /**
     * Resolved lazily from the global Koin container on first use.
     */
    val downloadManager: GameDownloaderInteractor by GlobalContext.get().inject()
    val resourceService: UniGameStatusInteractor by GlobalContext.get().inject()

    val scope = MainScope()

    fun fetchArchivedGames() {
        // The fetch is skipped once installItem has a value; it runs in GlobalScope, so closing a
        // screen does not cancel it.
        if (installItemHolder.value == null) {
            GlobalScope.launch {
                archivedGameInfoCoroutine()
            }
        }
    }

    /**
     * Only while auto-download is enabled and not blocked, archive entries are removed into a new
     * list, and a null source gives an empty list; otherwise the same instance, null included,
     * comes back unchanged.
     */
    fun filterArchivedGames(source: ArrayList<MyGameItem>?): ArrayList<MyGameItem>? {
        return if (
            isFeatureEnabled &&
            isAutoDownloadEnabled &&
            isAutoDownloadBlocked.not()
        ) {
            val availables = source ?: emptyList()
            val filtered = availables.filter {
                !isArchivePackage(it.packageName)
            }
            ArrayList(filtered)
        } else {
            source
        }
    }

    fun installUpdate(file: File) {
        // Returns silently when no archive entity is loaded; the install runs in scope, on the
        // main dispatcher.
        val game = installItem.value ?: return
        scope.launch {
            val resId = ResIdBean().setCategoryID(8200)
            resourceService.installApk(game, file, resId)
        }
    }

    /** Whether the archive app [installItem] (the one the archived pages show) needs an update. */
    suspend fun checkNeedUpdate(): Boolean = resourceService.isNeedUpdate(installItem.value)

    fun setDownloadingItem(item: Pair<Games?, Int>?) {
        Timber.d("kind=yh_ setDownloadingItem: ${item?.first?.ugcGameName}, ${item?.second}")
        downloadingItem = item
    }

    fun setPageSource(source: Int) {
        Timber.d("kind=yh_ setPageSource: $source")
        pageSource = source
    }

    /**
     * Example: with downloadingItem (game, 3) and pageSource 5 this gives 3; after
     * stopAutoDownload clears downloadingItem it gives 5.
     */
    val sourceValue: Int
        get() = downloadingItem?.second ?: pageSource

    // 2 when the download was started for a specific archived game, 1 otherwise
    val typeValue: Int
        get() = if (downloadingItem?.first != null) 2 else 1

    var isAutoDownloading = false

    fun isAutoDownloadTarget(packageName: String): Boolean {
        return isFeatureEnabled &&
                isArchivePackage(packageName) &&
                isAutoDownloadEnabled &&
                isAutoDownloadBlocked.not()
    }

    /**
     * Observers get onSucceed first, then analytics with the same status-1 rule as onFailed, then
     * the auto-download state is reset.
     */
    fun onInstallFinished(entity: MetaAppInfoEntity, file: File, status: Int) {

        callbacks.dispatch {
            onSucceed(status, entity, file)
        }

        if (status != 1) {
            if (isAutoDownloading && sourceValue > 0) {
                EventTracker.trackEvent(EventCatalog.AUTO_DOWNLOAD_INSTALL)
            }
            val event = EventCatalog.ARCHIVE_INSTALL
            val params = mapOf(
                "source" to sourceValue,
                "type" to typeValue,
            )
            EventTracker.trackWithMap(event, params)
        }

        stopAutoDownload()
    }

    /**
     * Clearing downloadFromArchive makes isAutoDownloadBlocked false again, so the package can
     * count as an auto-download target on the next check.
     */
    fun stopAutoDownload() {
        Timber.d("kind=yh_ stopAutoDownload")
        setDownloadingItem(null)
        isAutoDownloading = false
        metaKV.motivationKv.downloadFromArchive = false
    }
}
