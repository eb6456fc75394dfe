/*
 * Installs one crash reporter per process and attaches listeners that add package, game and UGC
 * details to each crash's error parameters, then may open a crash details screen. Calling
 * initCrashHandler a second time sees PandoraCore.crashReporter already set and returns, so
 * listeners are not added twice. The lazy fields defer their Koin lookups until first read, which
 * lets other classes such as CommonParamsFiller and ShoeEventToggleReset read them only after the
 * dependency graph is ready.
 */
package com.meta.box.app.initialize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import androidx.lifecycle.MutableLiveData
import com.meta.box.BuildConfig
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.kv.DevSettingsKv
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.crash.CrashActivity
import crash.CrashReporter
import crash.ErrorParams
import app.config2.PreferenceHelper
import app.di2.DeviceInfo2
import app.kv.MetaKVStore
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import org.koin.core.context.GlobalContext
import app.events.PageLogParamsWriter
import app.events.PandoraCore
import app.events.ProcessType2
import app.pandora.Log2

object AppCrashInitializer {

    val crashLiveData = MutableLiveData<Int>()

    val deviceInfoLazy = lazy(DeviceInfoProvider)

    val realNameInteractorLazy = lazy(RealNameInteractorProvider)

    val kvStoreLazy = lazy(KvStoreProvider)

    val supportedAbisLazy = lazy(SupportedAbiProvider)

    /**
     * Must be assigned before any crash reaches the listener, since startCrashActivity reads it
     * and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var context: Application

    @JvmStatic
    fun initCrashHandler(app: Application) {
        if (PandoraCore.crashReporter != null) {
            if (Log2.isDebug) {
                Log2.logger.w(Log2.TAG, "already enable CrashHandler")
            }
            return
        }
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "enable CrashHandler")
        }
        // Throws IllegalStateException with the message "config" when the feature config has not
        // been set; its process type is handed to the reporter.
        val featureConfig = checkNotNull(PandoraCore.config) {
            "config"
        }
        val handler = CrashReporter(app, featureConfig.processType)
        PandoraCore.crashReporter = handler
        // Reads the shared field back instead of using handler, so the listeners go onto whatever
        // reporter PandoraCore now holds.
        val crashReporter = checkNotNull(PandoraCore.crashReporter) {
            "crashReporter"
        }
        crashReporter.exceptionListeners.add(PageLogParamsWriter)
        crashReporter.exceptionListeners.add { type: ProcessType2, params: ErrorParams ->
            val pkgName = app.packageName
            // Starts as the host package and is replaced by the running game's package for
            // MW_RENDER and METAVERSE processes, so the reported packageName names the game.
            var plusPkgName = pkgName
            params.put("abi", "armeabi-v7a")
            if (type == ProcessType2.MW_RENDER) {
                // crash inside a UGC game: also report ugc_type and ugc_parent_id
                val instance = MetaVerseLoader
                plusPkgName = instance.getLocalLoader().gamePkg
                val gameIdNow = instance.getLocalLoader().gameId
                params.put("gameid", gameIdNow)

                // Falls back to an empty ResIdBean when no launch record exists for the game
                // package, so ugc_type and ugc_parent_id are still written.
                val gameInfo = GlobalContext.get().get<MetaKVStore>().analyticKV
                    .getLaunchResIdBean(instance.getLocalLoader().gamePkg) ?: ResIdBean()
                var ugcType = gameInfo.tsType
                // -1 means the bean carries no type
                if (ugcType == -1L) {
                    ugcType = ResIdBean.TS_TYPE_NORMAL
                }
                // A null game code is reported as an empty string.
                val ugcParId = gameInfo.gameCode ?: ""
                params.put("ugc_type", ugcType.toString())
                params.put("ugc_parent_id", ugcParId)
            }
            if (type == ProcessType2.METAVERSE) {
                val instance = MetaVerseLoader
                plusPkgName = instance.getLocalLoader().gamePkg
                val gameIdNow = instance.getLocalLoader().gameId
                params.put("gameid", gameIdNow)
            }

            // Written after both process branches, so it holds the final value of plusPkgName.
            params.realPut("packageName", plusPkgName)

            Logger2.d(
                "%s %s %s %s",
                params.get("processName"),
                type.processName,
                " duration:--  ",
                params.get("errorStack")
            )
            // Every extra is read back from params through a string template, so a key that is
            // absent arrives as the text "null".
            startCrashActivity(
                context = context,
                processName = "${params.get("processName")}",
                pkgName = "${params.get("packageName")}",
                threadName = Thread.currentThread().name,
                crashType = "${params.get("crashType")}",
                errMsg = "${params.get("errorMessage")}",
                errStack = "${params.get("errorStack")}",
                processId = "${Process.myPid()}"
            )
        }
    }

    // Shows the crash details screen only when crash display or developer mode is enabled.
    private fun startCrashActivity(
        context: Context,
        processName: String,
        pkgName: String,
        threadName: String,
        crashType: String,
        errMsg: String,
        errStack: String,
        processId: String
    ) {
        if (BuildConfig.CRASH_SHOW || PreferenceHelper.isDeveloperEnabled()) {
            val intent = Intent(context, CrashActivity::class.java).apply {
                putExtra("crashProcessName", processName)
                putExtra("crashPackageName", pkgName)
                putExtra("crashThreadName", threadName)
                putExtra("crashType", crashType)
                // The error type is always "java", whatever crashType says.
                putExtra("crashErrorType", "java")
                putExtra("crashErrorMsg", errMsg)
                putExtra("crashProcessId", processId)
                putExtra("crashErrorStack", errStack)
            }

            // Starting an activity from a non-Activity context such as the Application needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each provider implements () -> T so it can be passed straight to lazy, and resolves its
     * value from Koin's global context on first read.
     */
    object RealNameInteractorProvider : () -> AccountInteractor {
        override fun invoke(): AccountInteractor {
            return GlobalContext.get().get()
        }
    }

    object KvStoreProvider : () -> DevSettingsKv {
        override fun invoke(): DevSettingsKv {
            // Hands out the gameStore of MetaKVStore, typed as DevSettingsKv.
            return GlobalContext.get().get<MetaKVStore>().gameStore
        }
    }

    /**
     * Joins all ABIs with underscores, for example "arm64-v8a_armeabi-v7a".
     */
    object SupportedAbiProvider : () -> String {
        override fun invoke(): String {
            return Build.SUPPORTED_ABIS.joinToString("_")
        }
    }

    object DeviceInfoProvider : () -> DeviceInfo2 {
        override fun invoke(): DeviceInfo2 {
            return GlobalContext.get().get()
        }
    }
}
