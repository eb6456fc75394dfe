/*
 * Gives archived-game screens a shared base for downloading, updating and launching games, and
 * shows progress in a bar, a text view and an action view that each subclass supplies. When
 * ArchiveInteractor's downloadingLiveData emits, onClickOpenGame uses NeedUpdateCheck to choose
 * updateOrLaunch or downloadOrLaunch, and both of those can lead to launchGame. Download callbacks
 * and the downloading flag feed updateProgress and lock the action view while work runs. The
 * fragment registers itself as an archived listener in initView and removes itself in
 * onDestroyView, so both calls stay paired with the view's lifetime.
 */
package archived

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.interactor.NeedUpdateCheck
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import app.flow.LaunchOptions
import app.flow.ProcessResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.util6.ToastUtil2

import java.io.File

abstract class ArchivedBaseFragment : BaseFragment(), UniGameStatusInteractor.ArchivedListener {

    val launchInteractor by inject<LaunchGameInteractor>()
    val downloadInteractor by inject<GameDownloaderInteractor>()
    val archiveInteractor by inject<ArchiveInteractor>()
    /**
     * Added in initView and removed in onDestroyView, so the registration lasts only as long as
     * the view.
     */
    private val fragmentRegistry by inject<UniGameStatusInteractor>()

    abstract fun getProgressBar(): ProgressBar
    abstract fun getProgressText(): TextView
    abstract fun getActionView(): View

    /**
     * Returns true only for packages that archiveInteractor reports as archive packages.
     */
    override fun intercept(infoEntity: MetaAppInfoEntity, type: Int): Boolean {
        return archiveInteractor.isArchivePackage(infoEntity.packageName)
    }

    override fun initView() {
        fragmentRegistry.addArchivedListener(this)
        archiveInteractor.callbacks.observe(viewLifecycleOwner, installCallback)
        // Each emitted pair reruns the open flow for the current installItem, and the emission is
        // ignored while installItem is null.
        archiveInteractor.downloadingLiveData.observe(viewLifecycleOwner, Observer { pair ->
            val info = archiveInteractor.installItem.value
            if (info != null) {
                onClickOpenGame(pair.first, info, pair.second)
            }
        })
        // While a download runs, the action view cannot be clicked, which blocks repeat taps; true
        // shows 100 with the installing label, and false or null makes the view clickable again.
        archiveInteractor.downloadingHolder.value.observe(viewLifecycleOwner, Observer { isDownloading ->
            getActionView().isClickable = isDownloading != true
            if (isDownloading == true) {
                updateProgress(100, true)
            }
        })
        // Once the view resumes, resets the bar to 100 with the start-build label.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            updateProgress(100, false)
        }
    }

    override fun loadFirstData() {
        archiveInteractor.fetchArchivedGames()
    }

    override fun onDestroyView() {
        fragmentRegistry.removeArchivedListener(this)
        super.onDestroyView()
    }

    /**
     * A null mainInfo means a stop request. There are three cases: an installed game is launched,
     * a running download is cancelled or answered with a toast, and otherwise a new download
     * starts.
     */
    private suspend fun downloadOrLaunch(info: MetaAppInfoEntity, mainInfo: ArchivedMainInfo.Games?, totalDuration: Int) {
        val resId = buildResIdBean(info.id)
        val gameStoped = mainInfo == null
        if (launchInteractor.checkGameStatus(info.packageName)) {
            // Launches only when the fragment is resumed, but returns in either case, so an
            // installed game never starts a download.
            if (isResumed) {
                archiveInteractor.setDownloadingItem(Pair(mainInfo, totalDuration))
                launchGame(info, mainInfo?.ugcGameExtend)
            }
            return
        }

        if (downloadInteractor.isDownloading(info)) {
            // Stopping clears the downloading item and auto mode before cancelling, and the toast
            // appears only when auto mode is off.
            if (gameStoped) {
                archiveInteractor.setDownloadingItem(null)
                archiveInteractor.stopAutoDownload()
                downloadInteractor.cancel(info)
                if (!archiveInteractor.isAutoDownloading) {
                    showToastRes(R.string.archived_stoped)
                }
            } else {
                ToastUtil2.showToastRes(R.string.sakura_is_downloading)
            }
            return
        }

        // The item is stored before the download starts because launchGame later reads its first
        // id for the file_id analytics field.
        archiveInteractor.setDownloadingItem(Pair(mainInfo, totalDuration))
        downloadInteractor.startDownload(info, resId = resId)
        // SAKURA_SHOW is sent only in auto mode, while SAKURA_DOWNLOAD is sent on every new
        // download.
        if (archiveInteractor.isAutoDownloading) {
            EventTracker.trackEvent(EventCatalog.SAKURA_SHOW)
        }
        EventTracker.trackWithMap(
            EventCatalog.SAKURA_DOWNLOAD,
            mapOf(
                "source" to archiveInteractor.sourceValue,
                "type" to archiveInteractor.typeValue,
            )
        )
        if (!archiveInteractor.isAutoDownloading) {
            showToastRes(R.string.sakura_is_downloading)
        }
    }

    /**
     * This mirrors downloadOrLaunch, except that a finished download (awaitDownload true) installs
     * the APK instead of launching, and a new download uses downloadAction 1 and sends no
     * analytics.
     */
    private suspend fun updateOrLaunch(info: MetaAppInfoEntity, mainInfo: ArchivedMainInfo.Games?, totalDuration: Int) {
        val resId = buildResIdBean(info.id)
        val gameStoped = mainInfo == null
        val apkFile = downloadInteractor.getApkFile(info)
        if (downloadInteractor.awaitDownload(info, apkFile)) {
            archiveInteractor.setDownloadingItem(Pair(mainInfo, totalDuration))
            archiveInteractor.installUpdate(downloadInteractor.getApkFile(info))
            return
        }

        if (downloadInteractor.isDownloading(info)) {
            if (gameStoped) {
                archiveInteractor.setDownloadingItem(null)
                archiveInteractor.stopAutoDownload()
                downloadInteractor.cancel(info)
                if (!archiveInteractor.isAutoDownloading) {
                    showToastRes(R.string.archived_stoped)
                }
            } else {
                ToastUtil2.showToastRes(R.string.sakura_is_updating)
            }
            return
        }

        archiveInteractor.setDownloadingItem(Pair(mainInfo, totalDuration))
        downloadInteractor.startDownload(info, resId = resId, downloadAction = 1)
        if (!archiveInteractor.isAutoDownloading) {
            showToastRes(R.string.sakura_is_updating)
        }
    }

    /**
     * Marks the list guide as shown, then waits until the view is resumed before choosing the
     * update path or the download path.
     */
    fun onClickOpenGame(
        mainInfo: ArchivedMainInfo.Games?,
        info: MetaAppInfoEntity,
        totalDuration: Int
    ) {
        archiveInteractor.metaKV.localKvStore.isArchivedListGuideShowed = true
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (NeedUpdateCheck(archiveInteractor, info).run()) {
                updateOrLaunch(info, mainInfo, totalDuration)
            } else {
                downloadOrLaunch(info, mainInfo, totalDuration)
            }
        }
    }

    suspend fun launchGame(metaAppInfoEntity: MetaAppInfoEntity, startup: String?) {
        // Launching is skipped in auto-download mode, and an existing launchingGames entry for the
        // id gets only a be-patient toast.
        if (archiveInteractor.isAutoDownloading) return
        val gameLaunchInteract = launchInteractor
        if (gameLaunchInteract.launchingGames[metaAppInfoEntity.id] != null) {
            ToastUtil2.showToastRes(R.string.game_start_launching_be_patient)
            return
        }
        ToastUtil2.showToastRes(R.string.game_start_launching)
        val context = requireContext()
        // Launches a copy marked VIRTUAL with fileSize 0, and a null startup becomes "-1".
        val source = metaAppInfoEntity.copy(installEnvStatus = "VIRTUAL", fileSize = 0L)
        val resId = buildResIdBean(metaAppInfoEntity.id)
        val options = LaunchOptions.DEFAULT.copy(startupExtension = startup ?: "-1", isRestart = false)
        val result = gameLaunchInteract.launchGame(context, source, resId, options)
        val isSuccess = result is ProcessResult.Success
        val vm = archiveInteractor
        // Sends success or failure based on the result type; when there is no downloading item,
        // file_id is the string "null".
        EventTracker.trackWithMap(
            if (isSuccess) EventCatalog.LAUNCH_SUCCESS else EventCatalog.LAUNCH_FAIL,
            mapOf(
                "source" to vm.sourceValue,
                "type" to vm.typeValue,
                "file_id" to vm.downloadingItem?.first?.id.toString(),
            )
        )
    }

    /**
     * A value of 100 or more shows a label instead of a number: 42 shows "42", 100 with isInstall
     * false shows start-build, and 100 with isInstall true shows installing.
     */
    fun updateProgress(progress: Int, isInstall: Boolean) {
        getProgressBar().progress = progress
        getProgressText().text = if (progress >= 100) {
            getString(if (!isInstall) {
                R.string.archived_start_build
            } else {
                R.string.archived_installing
            })
        } else {
            "$progress"
        }
    }

    companion object {

        /**
         * Every resId built here carries the game id as a string and the fixed category ID 8200.
         */
        fun buildResIdBean(gameId: Long): ResIdBean {
            return ResIdBean().setGameId(gameId.toString()).setCategoryID(8200)
        }

    }

    /**
     * Observed through archiveInteractor.callbacks in initView, so it reports only while the view
     * is alive.
     */
    private val installCallback: GameDownloaderInteractor.DownloadListener = object : GameDownloaderInteractor.DownloadListener {

        override fun onProgress(
            infoEntity: MetaAppInfoEntity,
            progress: Float,
            downloadState: Int
        ) {
            if (isResumed)
                // Converts the fraction to whole percent by truncating, so 0.456 becomes 45, and
                // progress is drawn only while the fragment is resumed.
                updateProgress((progress * 100).toInt(), false)
        }

        override fun onSucceed(
            downloadState: Int,
            info: MetaAppInfoEntity,
            apkFile: File
        ) {
            // The progress reset waits until resume, but the auto launch happens only if the
            // fragment is resumed right now and auto mode is off.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                updateProgress(100, false)
            }
            if (isResumed && !archiveInteractor.isAutoDownloading) {
                viewLifecycleOwner.lifecycleScope.launch {
                    launchGame(info, null)
                }
            }
        }

        override fun onStart(info: MetaAppInfoEntity, downloadState: Int) {
        }

        override fun onFailed(
            info: MetaAppInfoEntity,
            errMsgLog: Long,
            downloadState: Int
        ) {
            if (downloadState == 1) {
                showToast("$errMsgLog")
            } else {
                showToast("$errMsgLog")
            }
            // After any failure the bar returns to 100 with the start-build label.
            updateProgress(100, false)
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, downloadState: Int) {
        }
    }

}
