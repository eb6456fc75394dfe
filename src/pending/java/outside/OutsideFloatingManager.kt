package outside

import android.content.Context
import app.kv.MetaKVStore
import app.util6.getInternalAvailableBytes
import app.util6.isAppInBackground
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.event.OutsideInstallingEvent
import com.meta.box.data.model.event.OutsideInstallingFinishedEvent
import com.meta.box.data.model.event.OutsideNoSpaceEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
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

    val database: AppDatabase by lazy { KoinJavaComponent.get(AppDatabase::class.java) }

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

    fun downloadInteractor(): GameDownloaderInteractor = downloader

    /** Starts following the download and install events the windows show; once per process. */
    fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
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
}
