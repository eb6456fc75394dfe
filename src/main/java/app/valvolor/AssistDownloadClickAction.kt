/*
 * Acts as a View click listener by implementing (View) -> Unit, so an instance can be passed
 * wherever a click lambda is expected. Each click reads the interactor's current assist result and
 * cached apk file, then runs exactly one of four branches. Every branch yields a short
 * description, which is reported together with the click type through dialog.reportUpdateEvent.
 * The install branch also changes shared ValvoLorDialog companion state: it replaces the single
 * install-result observer held there before starting the installer.
 */
package app.valvolor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import assist.AssistPlugin
import com.meta.box.data.interactor.ValvoLorResultHandler
import com.meta.box.data.interactor.PackageInstallReceiverManager
import app.download2.SimpleDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.util6.PackageUtil2
import app.util6.SimInfoHelper
import app.util6.ToastUtil2

// Click on the update button of the assist update dialog: waits for a running download,
// restarts a queued one, installs a finished apk or asks for the update info again.
class AssistDownloadClickAction(
    private val horizontal: Boolean,
    private val dialog: ValvoLorDialog,
    private val pluginVersion: String,
    private val pluginVersionCode: Int,
    private val newPluginVersion: String,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Reported as the click type: 2 for the horizontal layout, 1 otherwise.
        val clickType = if (horizontal) {
            2
        } else {
            1
        }
        val dr = dialog.interactor.assistResultLiveData.value
        val data = dr?.data
        // With no assist result data there is no apk path to check, so the click counts as not
        // downloading.
        val hasCurrentDown = if (data == null) {
            false
        } else {
            SimpleDownloader.isDownloadCurrent(dialog.interactor.getAssistApkFile(data))
        }

        val desc: String = if (hasCurrentDown) {
            ToastUtil2.showToastIfNotEmpty("请稍等，正在加载中")
            Logger2.log("isDownloadingAssist")
            "downloading"
        } else {
            val dr2 = dialog.interactor.assistResultLiveData.value
            val data2 = dr2?.data
            // True when the apk file for the result is downloading now or its file name is a key
            // in the downloader queue.
            if (data2 != null && dialog.interactor.getAssistApkFile(data2).let { file ->
                    SimpleDownloader.isDownloadCurrent(file) || SimpleDownloader.queue.checkIsContainOnlyKey(file.name)
                }) {
                ToastUtil2.showToastIfNotEmpty("请稍等，正在加载中")
                val dr3 = dialog.interactor.assistResultLiveData.value
                val data3 = dr3?.data
                if (data3 != null) {
                    val file = dialog.interactor.getAssistApkFile(data3)
                    val gameVersionName = AssistPlugin.getVersionName()
                    val gameVersionCode = AssistPlugin.getVersionCode(false)
                    // Reports the install attempt with the current game and plugin versions, then
                    // starts the download again. Completion goes to ValvoLorResultHandler, and no
                    // progress callback is passed.
                    dialog.interactor.reportPluginInstall(gameVersionCode, gameVersionName, data3.pluginVersion, "click")
                    SimpleDownloader.startDownload(file, data3.url, whenProgress = null, whenComplete = ValvoLorResultHandler(dialog.interactor, file, gameVersionName, gameVersionCode, data3))
                }
                Logger2.log("isInDownloadQueue")
                "inQueue"
            } else {
                val dr4 = dialog.interactor.assistResultLiveData.value
                val data4 = dr4?.data
                val assistFile = dialog.interactor.assistFileLiveData.value
                // The cached assist file is used only when it is not the interactor's noUpdateFile
                // and has the same absolute path as the apk for the current result. A missing
                // result, data or cached file, or a path mismatch, gives null and leads to the
                // fileError branch.
                val installFile = if (dr4 == null || data4 == null || assistFile == null || assistFile == dialog.interactor.noUpdateFile || dialog.interactor.getAssistApkFile(data4).absolutePath != assistFile.absolutePath) null else assistFile
                if (installFile == null || !installFile.exists()) {
                    Logger2.log("getValvoLorInfo")
                    // Asks the interactor for the update info again, tagged with the dialogClick
                    // source, and closes the dialog.
                    dialog.interactor.checkValvoLor("dialogClick")
                    dialog.dismissAllowingStateLoss()
                    ToastUtil2.showToastIfNotEmpty("请稍等，正在加载中")
                    "fileError"
                } else {
                    EventTracker.trackWithPairs(
                        EventCatalog.ASSIST_UPDATE_CLICK,
                        "gameid" to dialog.gameId,
                        "packagename" to dialog.gamePackage,
                        "gamename" to dialog.gameName,
                        "plugin_version" to pluginVersion,
                        "plugin_version_code" to pluginVersionCode,
                        "new_plugin_version" to newPluginVersion,
                    )
                    ValvoLorDialog.lastGameName = newPluginVersion
                    // The key joins the parent fragment's class name and hash code. With no parent
                    // fragment it becomes "null0", because the safe call yields the string "null"
                    // and the hash of null is 0.
                    val cls = dialog.parentFragment?.javaClass?.simpleName.toString() + dialog.parentFragment.hashCode()
                    ValvoLorDialog.lastPackageName = cls
                    val packageInstallReceiverManager = GlobalContext.get().get<PackageInstallReceiverManager>()
                    // Detaches the previous shared reporter before replacing it, so only the
                    // newest PackageEventReporter observes install events; the new one is bound to
                    // the activity lifecycle.
                    packageInstallReceiverManager.lifecycleCallback.remove(ValvoLorDialog.resultCallback)
                    ValvoLorDialog.resultCallback = PackageEventReporter(dialog.gameId, pluginVersionCode, dialog.gamePackage, dialog.gameName, pluginVersion, newPluginVersion)
                    packageInstallReceiverManager.lifecycleCallback.observe(dialog.requireActivity(), ValvoLorDialog.resultCallback)
                    PackageUtil2.installApk(dialog.requireContext(), installFile, null, null)
                    // Runs only on API 26 and above, and only when installs are allowed.
                    if (SimInfoHelper.isInstallAllowed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Runs the unknown-sources check as a main-thread coroutine in the
                        // dialog's view lifecycle scope, so it is cancelled if that view is
                        // destroyed.
                        dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { UnknownSourcesChecker(dialog)() }
                    }
                    dialog.dismissAllowingStateLoss()
                    "already"
                }
            }
        }
        // Each branch reaches this report with one of downloading, inQueue, fileError or already
        // as the description.
        dialog.reportUpdateEvent(position, pluginVersionCode, clickType, pluginVersion, newPluginVersion, desc)
    }
}
