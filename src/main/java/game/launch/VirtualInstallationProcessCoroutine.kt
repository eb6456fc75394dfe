/*
 * Launches a game installed in the virtual environment by one of three routes. If the assist
 * plugin has the package, it starts through the plugin. If the game is an emulator game, it starts
 * through the emulator. Otherwise it starts in the in-app runtime, which may first stop a process
 * running with different startup params, then store the scheme launch params and resume or start
 * the app. Every route then reports the launch, tracks a failure event when needed, records the
 * launch and schedules a quit check before throwing on failure.
 */
package game.launch

import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.analytics.EventTracker.LaunchReporter
import app.elvotec.CpEventBus
import app.delegate.AppRuntime
import app.flow.InterceptorParams
import app.flow.Response2
import app.launch.GameLaunchTracker
import logging.Logger2
import app.quit.GameQuitChecker
import assist.AssistPlugin
import com.meta.box.assist.library.model.StartGameData
import com.meta.box.data.model.StartupInfo
import com.meta.box.data.model.event.ExitProcessEvent
import com.meta.box.function.virtualcore.lifecycle.SchemeGameLaunchParam
import kotlinx.coroutines.delay

/**
 * Holds the params and handler for one launch, and invoke is its only entry point.
 */
class VirtualInstallationProcessCoroutine(
    private val params: InterceptorParams,
    private val interactor: VirtualInstallationHandler
) {

    suspend operator fun invoke(): Response2 {
        val appInfo = params.appInfo
        // Only virtual installs are accepted, and any other install environment throws before
        // anything is launched or reported.
        if (!appInfo.isVirtual()) {
            throw IllegalStateException("This handler is not for handling installEnv: ${appInfo.installEnvStatus}.")
        }

        val context = params.context
        val gameId = appInfo.id
        val packageName = appInfo.packageName
        val gameName = appInfo.displayName ?: ""
        val eventMap = params.options.eventMap
        val resIdBean = params.resIdBean
        val mStartupExtension = params.options.startupExtension
        // resultCode stays 0 on the assist and emulator routes, so a failure there is tracked with
        // error code 0.
        var resultCode = 0
        var status: String
        var success = false
        var kill = false

        // isInstalled also sets the reported "bit" value: "64" when true, otherwise "32".
        val isInstalled = AssistPlugin.bridge.isInstalled(packageName)
        if (isInstalled) {
            status = "assist"
            val launchSucc = AssistPlugin.bridge.startAssistActivity(
                context, 3, bundleOf(
                    "metaapp_act_start_game_key" to StartGameData(packageName, gameId, mStartupExtension),
                    "metaapp_assist_resid_key" to resIdBean.toResData(),
                    "metaapp_assist_extras_bundle_key" to null
                ), true
            )
            success = launchSucc
        } else if (appInfo.isEmulatorGame()) {
            status = "emulator"
            Logger2.log("cur: ${"isEmulatorGame"}, startupExtension:$mStartupExtension")
            success = interactor.startEmulatorGame(params)
        } else {
            status = ""
            // kill starts true when the app is already running, which makes a resume the first
            // attempt, and it is reported as isAdLaunch.
            kill = AppRuntime.isAppRunning(packageName)
            val startupInfo = interactor.metaKV.motivationKv.getStartupInfo(packageName)
            Logger2.log("cur: ${startupInfo}, startupExtension:$mStartupExtension")
            val currentParams = startupInfo?.params
            // A running process started with other startup params is stopped before relaunching
            if (!((currentParams.isNullOrEmpty() && mStartupExtension.isNullOrEmpty()) || currentParams == mStartupExtension) && interactor.isProcessRunning(
                    context, packageName
                )
            ) {
                val event = ExitProcessEvent(packageName)
                CpEventBus.post(event)
                // The short pause lets the posted exit event be handled before the process is
                // killed.
                delay(100)
                AppRuntime.killApp(packageName)
                // Polls every 20 ms for at most 2000 ms, about 100 checks, until the process is no
                // longer running.
                CkUtils.tryWaite(
                    timeoutMS = 2000L,
                    interval = 20L
                ) {
                    !interactor.isProcessRunning(context, packageName)
                }
                // After a forced stop, resume is skipped so the app is started fresh with the new
                // startup params.
                kill = false
            }
            val schemeParam = SchemeGameLaunchParam.SchemeGameLaunchParamFactory.create(
                gameId = gameId,
                packageName = packageName,
                name = gameName,
                launchFrom = 0,
                params = eventMap
            )
            if (schemeParam.parseSchemeUri() != null) {
                schemeParam.needLaunchSchemeInGame = true
            }
            interactor.metaKV.motivationKv.setLastLaunchSchemeParams(packageName, schemeParam)
            // A missing APK fails with code 40000 without trying a resume or a start.
            if (!AppRuntime.getApkFile(packageName).exists()) {
                resultCode = 40000
                success = false
            } else {
                if (kill) {
                    success = AppRuntime.resumeApp(packageName)
                    status = "resumeOrLaunch"
                }
                // Runs when no resume was tried or the resume failed. Saving the startup info
                // first means the next launch compares its params against these, and only a
                // startActivity result of 0 counts as success.
                if (!success) {
                    interactor.metaKV.motivationKv.setStartupInfo(packageName, StartupInfo(gameId, packageName, mStartupExtension))
                    resultCode = AppRuntime.startActivity(packageName, 0)
                    success = resultCode == 0
                    status = "startActivity"
                }
            }
        }
        LaunchReporter.reportLaunch(
            pkgName = packageName, isAdLaunch = kill, launchResIdBean = resIdBean, pandoraParams = mapOf(
                "plugin_version" to AssistPlugin.getVersionName(),
                "plugin_version_code" to AssistPlugin.getVersionCode(false),
                "bit" to if (isInstalled) "64" else "32"
            )
        )
        // status names the route that ran, for example "startActivity" with its result code, or ""
        // when the APK was missing.
        if (!success) {
            EventTracker.trackWithPairs(
                EventCatalog.START_LAUNCH_RESULT,
                "packagename" to packageName,
                "start_launch_type" to status,
                "start_launch_category_id" to resIdBean.categoryID,
                "start_error_code" to resultCode,
            )
        }
        // These calls run on success and failure alike, before the failure exception is thrown.
        GameLaunchTracker.onGameLaunched(packageName, gameId, false, isInstalled)
        GameQuitChecker.scheduleQuitCheck(packageName, gameId, false, false)
        if (!success) {
            throw IllegalStateException("启动失败:${resultCode}")
        }
        return Response2.Empty.INSTANCE
    }

}
