/*
 * Launches an emulator-run game as a gateway step: query runs launch on the IO dispatcher and
 * turns its boolean into an empty or failure response. launch finds the emulator game from the
 * app's resType and checks whether a running emulator process can be reused by comparing stored
 * startup info (id and params) with this request. Otherwise it asks the process to exit, kills it
 * and polls isRunning until it is gone. If no resume happens or it fails, it saves new startup
 * info and fires the emulator's launch intent at the cached file. Every path past the two early
 * lookups saves the launched package and reports to analytics.
 */
package game.launch

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import app.analytics.EventTracker.LaunchReporter
import assist.AssistPlugin
import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.data.model.StartupInfo
import com.meta.box.data.model.event.ExitProcessEvent
import com.meta.box.data.model.game.EmulatorResType
import com.meta.box.function.metaverse.KoinHolder
import app.elvotec.CpEventBus
import app.delegate.AppRuntime
import app.flow.DefaultGateway
import app.flow.InterceptorParams
import app.flow.Response2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import org.json.JSONObject
import timber.log.Timber

class LaunchGameInteractor(
    private val metaKV: MetaKVStore
) : DefaultGateway() {
    // Resolved from the global Koin application on first use
    private val interactorLazy = lazy {
        val koinApp = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApp.koin.get<EmulatorGameInteractor>()
    }


    override suspend fun query(params: InterceptorParams): Response2 {
        return withContext(Dispatchers.IO) {
            if (launch(params)) Response2.Empty.INSTANCE else Response2.Failure(-1, "emulator launch failed")
        }
    }
    suspend fun launch(params: InterceptorParams): Boolean {
        var success = false
        val context = params.context
        val startupExtension = params.options.startupExtension
        val virtualApp = params.appInfo
        val interactor = interactorLazy.value
        // These early returns skip the analytics save and report at the end.
        val resType = virtualApp.resType ?: return false
        val emulatorGame = interactor.loadGameInfo(resType) ?: return false
        val cacheFile= EmulatorGameInteractor.getEmulatorApkFile(context, virtualApp)
        val packageName = emulatorGame.packageName
        var hasLaunch = AppRuntime.isAppRunning(packageName)
        val curStartupInfo = metaKV.motivationKv.getStartupInfo(packageName)
        Timber.d(
            "isEmulatorGame cur: ${curStartupInfo}, startupExtension:${startupExtension}"
        )
        // Null and empty count as equal, so stored null params with an empty extension match, as
        // do "a" and "a".
        val sameParams = (curStartupInfo?.params.isNullOrEmpty() && startupExtension.isNullOrEmpty()) ||
            curStartupInfo?.params == startupExtension
        // A running process started with other params or for another game is killed first
        val tryClear = !(sameParams && curStartupInfo?.id == virtualApp.id) && isRunning(
            context,
            packageName
        )


        if (tryClear) {
            // The exit event goes out 100 ms before the kill, giving the process a chance to
            // react.
            CpEventBus.post(ExitProcessEvent(packageName))
            delay(100L)
            AppRuntime.killApp(packageName)
            // Polls up to 101 times, 20 ms apart, for about two seconds; an exception counts as
            // still running, and the loop ends even if the process never goes away.
            for (i in 0..2000L step 20L) {
                Timber.d("LaunchGameInteractor tryWaite i:${i}")
                val success : Boolean=   try {
                       !isRunning(context, packageName)
                   }catch (e : Throwable){
                       false
                   }


                if (success) break
                delay(20L)
            }
            // Forces a fresh start instead of a resume after clearing.
            hasLaunch = false
        }
        if (hasLaunch) {
            success = AppRuntime.resumeApp(packageName)
        }
        if (!success) {
            // Without the ROM, success stays false and nothing is started.
            val isDownLoaded = interactor.isEmulatorRomDownloaded(virtualApp)
            if (isDownLoaded) {

                // Saved before starting, so the next launch compares against it even if
                // startActivity fails.
                metaKV.motivationKv.setStartupInfo(packageName, StartupInfo(virtualApp.id, virtualApp.packageName,startupExtension))


                val intentData = Uri.fromFile(cacheFile)
                // MAME gets the parent directory plus a JSON name extra; other types get the file
                // URI string as default_path.
                val isMame = virtualApp.resType ==EmulatorResType.MAME.toString()

                // For example, "game.zip" becomes "game".
                val romName =  virtualApp.fileOriginalName?.replace(".zip","")
                val intent = AppRuntime.getLaunchIntent(packageName, 0)?.apply {
                    if (isMame) {
                        putExtra("default_path", cacheFile.parentFile.absolutePath)
                        val json = JSONObject().apply {
                            try {
                                put("romName",romName)
                                put("showTime",8)
                            }catch (e: Exception){

                            }
                        }
                        Timber.i("start mame ---- show ==$json")
                        putExtra("name", json.toString())
                    } else {
                        putExtra("default_path", intentData.toString())
                    }
                    setData(intentData)
                }
                // A MAME launch without a ROM name is never started.
                if (isMame && romName.isNullOrEmpty()){
                    success = false
                }else{
                    // A return value of 0 counts as success.
                    success = (AppRuntime.startActivity(intent, 0) == 0)
                }
            }
        }
        // Decides the reported bit value: 64 when installed on the bridge, otherwise 32.
        val is64 = AssistPlugin.bridge.isInstalled(emulatorGame.packageName)
        metaKV.analyticKV.saveLaunchEmulatorGamePkg(
            emulatorGame.packageName,
            virtualApp.id.toString(),
            virtualApp.packageName
        )
        // hasLaunch is reported after any reset made by the clearing step.
        LaunchReporter.reportLaunch(packageName, hasLaunch,params.resIdBean,mapOf(
            Pair("plugin_version", AssistPlugin.getVersionName(false)),
            Pair("plugin_version_code", AssistPlugin.getVersionCode(false)),
            Pair("bit", if (is64) "64" else "32"),
        ))
        return success
    }

    /**
     * Matches by the package stored for each running pid, not by the process name itself.
     */
    fun isRunning(context: Context, processName: String): Boolean {
        if (processName.isEmpty()) return false
        var isRunning = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = activityManager.runningAppProcesses
                .map {
                    it.processName to it.pid
                }
            for ((pname, pid) in runningApps) {
                val curPkg = metaKV.motivationKv.getKv().getString("key_game_process_pid_pkg_prefix_$pid", null)
                // There is no break, so every process is still logged.
                if (curPkg == processName) {
                    isRunning = true
                }
                Timber.d("isRunning pid:${pid}, processName:${pname}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isRunning
    }
}
