package outside

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import ad.overlay.FloatViewInvoker
import ad.overlay.PopupBuilderHolder
import app.common.SwipeDirection
import app.common.UsageScope
import app.kv.MetaKVStore
import app.util6.PackageUtil2
import app.util6.getInternalAvailableBytes
import app.util6.isAppInBackground
import app.viewbinding.GameProgressBinding
import app.viewbinding.GameProgressBinding2
import appstate.DomainCache
import com.meta.box.R
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.event.OutsideInstallingEvent
import com.meta.box.data.model.event.OutsideInstallingFinishedEvent
import com.meta.box.data.model.event.OutsideNoSpaceEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.main.MainActivity
import floatwindow.FloatWindowManager
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import permission.PermissionUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.java.KoinJavaComponent

/**
 * Runs the download-and-install flow shown in floating windows outside the app: the games being
 * installed, the locks that keep downloads and installs in order, and the storage check before an
 * install.
 */
object OutsideFloatingManager {

    val context: Context by lazy(ContextProvider)

    val metaKv: MetaKVStore by lazy(MetaKVStoreProvider)

    private val downloader: GameDownloaderInteractor by lazy(DownloadInteractorProvider)

    private val packageInstallReceiverManager: PackageInstallReceiverManager by lazy(PackageInstallReceiverManagerProvider)

    val database: AppDatabase by lazy { KoinJavaComponent.get(AppDatabase::class.java) }

    private val gameStatusInteractor: UniGameStatusInteractor by lazy { KoinJavaComponent.get(UniGameStatusInteractor::class.java) }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Serializes the handlers of download and install events. */
    val downloadMutex = Mutex()

    /** Serializes the installs, one apk at a time. */
    val installSemaphore = Mutex()

    val installMutex = Mutex()

    /** Serializes retries. */
    val scopeHolder = Mutex()

    /** The games downloaded and queued for or in install. */
    val installingList: MutableList<MetaAppInfoEntity> = java.util.concurrent.CopyOnWriteArrayList()

    /** The game the downloading window stands for now; the window was bound with the first one. */
    @Volatile
    var pendingEntity: MetaAppInfoEntity? = null

    /** Hides the install-success window 10 minutes after it shows. */
    private var installingSuccessJob: Job? = null

    fun downloadInteractor(): GameDownloaderInteractor = downloader

    /** Feeds the downloading window and hands finished, failed and stopped downloads to their handlers. */
    private val downloadListener = object : GameDownloaderInteractor.DownloadListener {
        override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
            val progress = progressText(downloader.queryDownloadProgress(type, infoEntity.packageName))
            showDownloadingState(progress, infoEntity)
            updateProgressText(infoEntity, progress)
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
            updateProgressText(infoEntity, progressText(progress))
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, type: Int) {
            scope.launch { with(DownloadInterceptDelay()) { invoke() } }
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {
            scope.launch { with(DownloadFailedHandler(infoEntity)) { invoke() } }
        }

        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            scope.launch { DownloadSucceedCoroutine(infoEntity, apkFile).run() }
        }
    }

    /** Starts following the download and install events the windows show; once per process. */
    fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            downloader.addDownloadListener(downloadListener)
        }
    }

    @Subscribe
    fun onEvent(event: OutsideInstallingEvent) {
        scope.launch { with(OnInstallingEventHandler(event)) { invoke() } }
    }

    @Subscribe
    fun onEvent(event: OutsideInstallingFinishedEvent) {
        scope.launch { with(OnInstallingFinishedHandler(event)) { invoke() } }
    }

    @Subscribe
    fun onEvent(event: OutsideNoSpaceEvent) {
        scope.launch { with(OnNoSpaceHandler(event)) { invoke() } }
    }

    /** The bytes an apk of [fileSize] bytes needs free to install; an unknown (negative) size needs none. */
    fun normalizeSize(fileSize: Long): Long = fileSize.coerceAtLeast(0L)

    fun getInstallNeedFreeSize(fileSize: Long): Long = normalizeSize(fileSize)

    /** Whether the app's storage has room to install an apk of [fileSize] bytes. */
    fun hasEnoughSpace(fileSize: Long): Boolean = getInternalAvailableBytes(context) >= normalizeSize(fileSize)

    /** Whether the app is in the foreground. */
    fun isForeground(): Boolean = !isAppInBackground(context)

    /** Brings the downloading window back in line with the download state. */
    fun restore(activity: MainActivity) {
        DownloadingStatusAction()
    }

    /** Offers to install a downloaded game that is not installed yet. */
    suspend fun refresh(activity: MainActivity) {
        NoInstallCheckCoroutine(activity).run()
    }

    // ---- windows ----

    /** The current activity when there is one, else the app's context. */
    private fun windowContext(): Context = DomainCache.activityRef?.get() ?: context

    /**
     * Builds and shows the window [tag] at the right edge. A window whose tag is still registered
     * (hidden) is taken away first, since a tag shows once.
     */
    private fun showWindow(
        tag: String,
        layoutId: Int,
        invoker: FloatViewInvoker,
        callbacks: (PopupBuilderHolder.Builder.() -> Unit)? = null,
        showPattern: UsageScope = UsageScope.ALL_TIME,
        host: Context = windowContext(),
    ) {
        FloatViewRegistry.dismiss(tag, true)
        FloatWindowManager(host).apply {
            setLayout(layoutId, invoker)
            config.apply {
                setFloatTag(tag)
                setSidePattern(SwipeDirection.RIGHT)
            }
            applyGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            config.setShowPattern(showPattern)
            if (callbacks != null) configCallbacks(callbacks)
        }.show()
    }

    /** The root view of the window [tag] while it is on screen. */
    private fun windowView(tag: String): View? = FloatViewRegistry[tag]?.floatingView?.findViewById(R.id.root)

    // ---- downloading ----

    /** A download progress (0 to 1) as the downloading window shows it. */
    private fun progressText(progress: Float): String = "${(progress * 100).toInt()}%"

    /**
     * Opens the downloading window with [progress] unless it is open or hidden for the moment (needShow
     * kept). Without the overlay permission the card shows inside the app, with the guide to the permission.
     */
    fun showDownloadingState(progress: String, entity: MetaAppInfoEntity) {
        if (FloatViewRegistry["DOWNLOADING"]?.config?.needShow == true || FloatViewRegistry["DOWNLOADING_GUIDE"] != null) return
        if (PermissionUtils.hasOverlayPermission(context)) {
            showWindow(
                "DOWNLOADING", R.layout.float_outside_downloading, ProgressCardBinder(entity, progress),
                DownloadStateRegistrar(entity),
            )
        } else {
            val activity = DomainCache.activityRef?.get() ?: return
            showWindow(
                "DOWNLOADING_GUIDE", R.layout.float_outside_downloading, ProgressGuideCardBinder(entity, progress),
                RegisterDismissGuideCallback, UsageScope.CURRENT_ACTIVITY, activity,
            )
        }
    }

    /** Puts [progress] on the downloading window, which from now on stands for [entity]. */
    fun updateProgressText(entity: MetaAppInfoEntity, progress: String) {
        pendingEntity = entity
        windowView("DOWNLOADING")?.let { GameProgressBinding.bind(it).tvProgress.text = progress }
        windowView("DOWNLOADING_GUIDE")?.let { GameProgressBinding2.bind(it).progressText.text = progress }
    }

    /** Shows the guide to the overlay permission beside the in-app downloading card. */
    fun showGuide(progress: String, info: MetaAppInfoEntity) {
        if (FloatViewRegistry["GUIDE_PERMISSION"] != null) {
            FloatViewRegistry.updateVisibility("GUIDE_PERMISSION", true, true)
            return
        }
        val activity = DomainCache.activityRef?.get() ?: return
        showWindow(
            "GUIDE_PERMISSION", R.layout.float_outside_downloading, PermissionGuideCardBinder(info, progress),
            RegisterDismissGuideCallback, UsageScope.CURRENT_ACTIVITY, activity,
        )
    }

    /** Takes the permission guide and the in-app downloading card away together. */
    fun dismissGuide() {
        FloatViewRegistry.dismiss("GUIDE_PERMISSION")
        FloatViewRegistry.dismiss("DOWNLOADING_GUIDE")
    }

    /**
     * Opens the downloading window outside the app; without the permission the window asks for
     * it first and opens once it is given. The in-app guide goes.
     */
    fun openPermissionSetting(info: MetaAppInfoEntity, progress: String) {
        dismissGuide()
        showWindow(
            "DOWNLOADING", R.layout.float_outside_downloading, ProgressCardBinder(info, progress),
            DownloadCallbackRegistrar(info, true),
        )
    }

    /** Brings the app to the front. */
    fun openOutside() {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** A download failed: the downloading window steps aside for the failure guide. */
    fun onDownloadFailed(entity: MetaAppInfoEntity) {
        FloatViewRegistry.updateVisibility("DOWNLOADING", false, false)
        showWindow("GUIDE_FAILED", R.layout.float_outside_downloaded, DownloadFailedBinder(entity), RegisterFailedGuideCallback)
    }

    /** Downloads the game again. */
    fun retryDownload(entity: MetaAppInfoEntity) {
        downloader.startDownload(entity)
    }

    // ---- installing ----

    /** Offers to install the downloaded [apkFile]; returns once the guide is closed or the install went on. */
    suspend fun installApk(entity: MetaAppInfoEntity, apkFile: File) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            showWindow(
                "GUIDE_SUCCESS", R.layout.float_outside_downloaded, SuccessGuideViewBinder(entity, apkFile, continuation),
                RegisterResumeCallback(continuation),
            )
        }
        FloatViewRegistry.dismiss("GUIDE_SUCCESS")
    }

    /** Installs [file] through the app's installer, which checks the space and tells the windows. */
    suspend fun installFile(entity: MetaAppInfoEntity, file: File) {
        GameDownloaderInteractor.startInstall(entity, file)
    }

    /** Installs [file] again, one install at a time. */
    suspend fun retryInstall(entity: MetaAppInfoEntity, file: File) {
        installMutex.withLock { installFile(entity, file) }
    }

    /** Starts installing [file] from a window's button; the window goes on at once. */
    fun startInstall(entity: MetaAppInfoEntity, file: File) {
        scope.launch { retryInstall(entity, file) }
    }

    /** The system installer opens for [apkFile] while the installing window shows the game. */
    fun onInstalling(info: MetaAppInfoEntity, apkFile: File) {
        FloatViewRegistry.dismiss("GUIDE_SUCCESS")
        installingList.removeAll { it.packageName == info.packageName }
        installingList.add(info)
        FloatViewRegistry.dismiss("INSTALLING_SMALL", true)
        showWindow("INSTALLING", R.layout.float_outside_downloading, GameBannerHolder(info, apkFile))
        packageInstallReceiverManager.bindPackage(info.packageName, metaKv.analyticKV.getDownloadResIdBean(info.packageName) ?: ResIdBean())
        PackageUtil2.installApk(context, apkFile, null, null)
    }

    /** The images the installing window pages through: those of the game being installed. */
    fun bannerUrls(): List<String> =
        installingList.lastOrNull()?.images?.mapNotNull { it.getUrl() }.orEmpty()

    /** The game is installed: the installing windows go, its pages show its state anew and the success card shows for 10 minutes. */
    fun onInstalled(info: MetaAppInfoEntity) {
        installingList.removeAll { it.packageName == info.packageName }
        hide()
        scope.launch { gameStatusInteractor.refreshGameStatus(info) }
        showWindow("INSTALLING_SUCCESS", R.layout.float_outside_downloading, InstalledCardBinder(info))
        installingSuccessJob?.cancel()
        installingSuccessJob = scope.launch { installingSuccessCoroutine() }
    }

    /** Takes the installing windows away. */
    fun hide() {
        FloatViewRegistry.dismiss("INSTALLING")
        FloatViewRegistry.dismiss("INSTALLING_SMALL")
    }

    /** The install failed in the system installer: offers it again; returns once that window is done. */
    suspend fun onInstallingFinished(info: MetaAppInfoEntity, apkFile: File) {
        hide()
        suspendCancellableCoroutine<Boolean> { continuation ->
            showWindow(
                "INSTALLING_FAILED", R.layout.float_outside_downloaded, InstallFailedBinder(info, apkFile, continuation),
                RegisterResumeCallback(continuation),
            )
        }
    }

    // ---- no space ----

    /** Not enough space to install [apkFile]: shows how much is missing; returns once the user moved on. */
    suspend fun onNoSpace(info: MetaAppInfoEntity, apkFile: File) {
        FloatViewRegistry.dismiss("GUIDE_SUCCESS")
        suspendCancellableCoroutine<Boolean> { continuation ->
            showWindow(
                "NO_SPACE", R.layout.float_outside_downloaded, InstallGuideView(info, apkFile, continuation),
                { RegisterCallbackAction(continuation)(this) },
            )
        }
        clearNoSpaceState()
    }

    /** Keeps the disk-low card at the side; a tap rechecks the space, the close gives up. */
    fun handleNoSpace(entity: MetaAppInfoEntity, callback: (Boolean) -> Unit) {
        if (FloatViewRegistry["NO_SPACE_SMALL"] != null) {
            FloatViewRegistry.updateVisibility("NO_SPACE_SMALL", true, true)
            return
        }
        showWindow("NO_SPACE_SMALL", R.layout.float_outside_downloading, DiskLowCardBinder(entity, callback))
    }

    /** Takes the no-space windows away. */
    fun clearNoSpaceState() {
        FloatViewRegistry.dismiss("NO_SPACE_SMALL")
        FloatViewRegistry.dismiss("NO_SPACE")
    }
}
