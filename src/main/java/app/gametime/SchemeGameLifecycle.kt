/*
 * Opens a saved scheme URI inside a game once its launch parameters ask for it, except from
 * activities on a per-package blacklist. Each stop callback records the activity as resumed. It
 * then reloads the package's last params from motivationKv. If the params still request a launch,
 * it waits 500 ms on the main thread and starts an ACTION_VIEW intent from that activity.
 * onApplicationLowMemory decides whether this is the main process, and only there overrides the
 * package's blacklist from JSON stored in tTaiKV.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.kv.MetaKVStore
import app.util6.ProcessUtils
import com.meta.box.data.model.ttai.SchemeBlackActivityConfig
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.virtualcore.lifecycle.SchemeGameLaunchParam
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class SchemeGameLifecycle(virtualApp: Application): ActivityLifecycleBase() {
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    private var packageName = ""
    private var isMainProcess = true
    private var launchParam : SchemeGameLaunchParam? = null
    /**
     * Both KV lazies resolve Koin on first use and throw IllegalStateException if it has not been
     * started.
     */
    private val analyticsKvLazy by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>().motivationKv
    }
    private val ttaiKvLazy by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>().tTaiKV
    }
    private var resumedActivity: WeakReference<Activity>? = null
    /**
     * Gives the package name only for scheme-game params with a non-empty name, otherwise null;
     * secondParamValue does the same for the game name.
     */
    val firstParamValue: () -> String? = {
        launchParam?.takeIf {
            it.isSchemeGame
        }?.schemeGamePackageName?.takeIf {
            it.isNotEmpty()
        }
    }
    val secondParamValue: () -> String? = {
        launchParam?.takeIf {
            it.isSchemeGame
        }?.schemeGameName?.takeIf {
            it.isNotEmpty()
        }
    }
    companion object {
        /**
         * Shared by every instance in the process; onApplicationLowMemory replaces a package's
         * whole set with the configured one.
         */
        val blackActsByPackage = hashMapOf<String, HashSet<String>>(
            "com.netease.mc.meta" to hashSetOf(
                "com.netease.ntunisdk.external.protocol.ProtocolLauncher"
            ), "com.migu.miguplay.meta" to hashSetOf(
                "com.migugame.extreme.activity.SplashActivity"
            ), "com.migu.miguplay" to hashSetOf(
                "com.migugame.extreme.activity.SplashActivity"
            )
        )
    }
    override fun onActivityStarted(activity: Activity) {
        Timber.d("SchemeGame onActivityCreated %s", activity)
    }
    override fun onActivityPaused(activity: Activity) {
        Timber.d("SchemeGame onActivityPaused %s", activity)
        if (resumedActivity?.get() == activity) {
            resumedActivity = null
        }
    }
    override fun onActivityStopped(activity: Activity) {
        resumedActivity = WeakReference(activity)
        Timber.d("SchemeGame onActivityResumed %s", activity)
        // The first activity seen fixes the package unless onApplicationLowMemory set it earlier.
        if (packageName.isEmpty()) packageName = activity.packageName
        // Matching is on the full class name, e.g. SplashActivity of com.migu.miguplay returns
        // before any params are read.
        if (blackActsByPackage[packageName]?.contains(activity::class.java.name) == true) {
            Timber.d("SchemeGame onActivityResumed not allow jump scheme %s", activity)
            return
        }
        val topPackageName = packageName
        var needCheckLaunchParam = false
        if (topPackageName.isEmpty()) {
            Timber.d("SchemeGame checkSchemeGameLaunchParams no changed empty packageName")
        }else {
            //校验跳转参数变化
            val currentParams = analyticsKvLazy.getLastLaunchSchemeParams(topPackageName)
            if (currentParams != null) {
                Timber.d("SchemeGame checkSchemeGameLaunchParams cur %s", currentParams)
                Timber.d("SchemeGame checkSchemeGameLaunchParams old %s", launchParam)
                // Only a different schemeGameId replaces the held params; an equal id keeps the
                // old object and its current needLaunchSchemeInGame value.
                if (currentParams.schemeGameId != launchParam?.schemeGameId) {
                    launchParam = currentParams
                    needCheckLaunchParam = true
                    Timber.d("SchemeGame checkSchemeGameLaunchParams changed")
                } else {
                    Timber.d("SchemeGame checkSchemeGameLaunchParams no changed")
                }
            }
        }
        // Changed params without needLaunchSchemeInGame reach the log below but launch nothing.
        if (!needCheckLaunchParam && launchParam?.needLaunchSchemeInGame != true) return
        Timber.d("SchemeGame onActivityResumed gameId changed params:%s", launchParam)
        if (launchParam?.needLaunchSchemeInGame == true) {
            scope.launch {
                delay(500)
                // Re-read after the wait because a pause in between clears resumedActivity and
                // another stop may replace launchParam.
                val resumedActivity = resumedActivity?.get()
                if (resumedActivity == null || resumedActivity.isDestroyed || resumedActivity.isFinishing) {
                    Timber.d("SchemeGame launchScheme resume activity status not support %s", resumedActivity)
                    return@launch
                }
                val launchParams = launchParam
                if (launchParams == null || !launchParams.needLaunchSchemeInGame) {
                    Timber.d("SchemeGame launchScheme launch param not need %s", launchParams)
                    return@launch
                }
                val schemeUrl = launchParams.parseSchemeUri()
                if (schemeUrl == null) {
                    Timber.d("SchemeGame launchScheme uri is null")
                    return@launch
                }
                // The flag is cleared and saved before startActivity, so a failed start is not
                // retried on later stops for the same game id.
                launchParams.needLaunchSchemeInGame = false
                analyticsKvLazy.setLastLaunchSchemeParams(packageName, launchParams)
                kotlin.runCatching {
                    Timber.d("SchemeGame launchScheme startActivity %s", schemeUrl)
                    resumedActivity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = schemeUrl
                    })
                    Timber.d("SchemeGame launchScheme startActivity succeed")
                }.onFailure {
                    Timber.e(it, "SchemeGame launchScheme error")
                }
            }
        }
    }
    override fun onApplicationLowMemory(application: Application) {
        if (packageName.isEmpty())
            packageName = application.packageName
        val processName = ProcessUtils.getProcessName(application)
        // Only the process named like the package reads the config; others return with
        // isMainProcess false.
        isMainProcess = processName == packageName
        if (!isMainProcess) return

        val jsonStr = ttaiKvLazy.schemeGameBlackActConfig
        if (jsonStr.isNotEmpty()) {
            val jsonConfig = GsonUtil.gsonSafeParse<SchemeBlackActivityConfig>(jsonStr)
            Timber.d("SchemeGame config %s", jsonConfig)
            // Takes the first item for this package and replaces the built-in set only when its
            // package and blackActs are both non-empty; an empty blackActs list keeps the
            // defaults.
            jsonConfig?.list?.takeIf({
                it.isNotEmpty()
            })?.firstOrNull {
                it.packageName == packageName
            }?.also { targetBlackItem ->
                val blackActPkg = targetBlackItem.packageName
                if (blackActPkg.isNullOrEmpty()) return@also
                val blackActs = targetBlackItem.blackActs?.takeIf {
                    it.isNotEmpty()
                } ?: return@also
                Timber.d("SchemeGame update %s, %s", targetBlackItem.packageName, targetBlackItem.blackActs)
                blackActsByPackage[blackActPkg] = blackActs.toHashSet()
            }
        }
        Timber.d("SchemeGame onBeforeApplicationCreated apkPackageName:%s, processName:%s, isMainProcess:%s, params:%s", packageName, processName, isMainProcess, launchParam)
    }
}
