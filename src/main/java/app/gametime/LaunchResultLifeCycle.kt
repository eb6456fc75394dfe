/*
 * Reports game-launch analytics when an activity stops, using launch records kept in a key-value
 * store. On a stop it resolves the package and looks up its stored launch record time. With none
 * it returns; otherwise it clears the record, computes elapsed times and sends a launch-success
 * event, plus a UCG launch event for that ts type. It then schedules a background job that, after
 * five seconds, sends a valid-launch event, increments a stored play count and clears the
 * first-play flag. The stop handler and that job share the first-play flag, which is reloaded from
 * the store on low memory.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.analytics.EventTracker.LaunchReporter
import assist.AssistPlugin
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A non-null callback marks a static launch: the target package comes from it, the bean's resType
 * is forced to METAVERSE and "bit" is reported as "ts" instead of "32".
 */
class LaunchResultLifeCycle(private val callback: LaunchTarget?) : ActivityLifecycleBase() {

    interface LaunchTarget {
        fun getTargetPackage(): String?
        fun getAppName(): String?
    }

    /**
     * Starts true, set false by the delayed valid-launch job and reloaded from the store in
     * onApplicationLowMemory.
     */
    private var firstPlay = true

    override fun onActivityStopped(activity: Activity) {
        val packageName = callback?.getTargetPackage() ?: activity.packageName
        // Captured now because the delayed job from an earlier stop may flip firstPlay before this
        // method's success event is built.
        val firstPlayLaunchSnapshot = firstPlay
        val isStaticLaunch = callback != null

        val analyticKV = LaunchReporter.getMetaKV().analyticKV
        val bean = analyticKV.getLaunchResIdBean(packageName) ?: ResIdBean()
        val launchPackage = LaunchReporter.resolveLaunchPackage(packageName, bean)
        // 没有启动记录时不上报
        val recordTime = analyticKV.mmkv.getLong("launch_record_time_$launchPackage", 0L)
        // Because the record is zeroed below, a second stop with no new launch record sends
        // nothing.
        if (recordTime <= 0L) {
            return
        }

        val clickTime = analyticKV.mmkv.getLong("launch_game_click_time_$launchPackage", 0L)
        val currentTime = System.currentTimeMillis()
        // Cleared before reporting so this launch is counted once per record.
        analyticKV.saveLaunchRecordTime(0L, launchPackage)
        val clickType = analyticKV.mmkv.getLong("launch_game_click_type_$launchPackage", -1L)
        // For example, a record time of 1000 and a current time of 4500 give a launchTime of 3500
        // ms.
        val launchTime = currentTime - recordTime
        val launchType = analyticKV.getLaunchRecordType(launchPackage)
        val downloadIds = analyticKV.getDownloadResIdBean(launchPackage) ?: ResIdBean()
        if (isStaticLaunch) {
            bean.resType = "METAVERSE"
        }
        val loadingTime = currentTime - bean.clickGameTime
        val launchLoadingTargetPackage =
            bean.schemeGamePkg?.takeIf { it.isNotEmpty() } ?: launchPackage
        // When the bean names a separate scheme package, its record is cleared too, so a later
        // stop resolving to that package finds no record.
        if (launchLoadingTargetPackage != launchPackage) {
            analyticKV.saveLaunchRecordTime(0L, launchLoadingTargetPackage)
        }

        val params = hashMapOf<String, Any?>(
            "clicktype" to clickType,
            "packageName" to launchLoadingTargetPackage,
            "launchType" to launchType,
            "launchTime" to launchTime,
            "isFirstPlay" to if (firstPlayLaunchSnapshot) "yes" else "no",
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "bit" to if (isStaticLaunch) "ts" else "32",
            "loading_time" to loadingTime
        )
        // totalTime is added only when a click time was stored; with 0 the key is left out.
        if (clickTime > 0L) {
            params["totalTime"] = currentTime - clickTime
        }
        params.putAll(ResIdUtils.buildReportParams(downloadIds, true))
        // Launch-bean params are added after download-bean params, so on any key clash the
        // launch-bean value wins.
        params.putAll(ResIdUtils.buildReportParams(bean, false))
        AdReporter.reportAdAnalyticSimple(
            EventCatalog.LAUNCH_GAME_SUCCESS,
            params,
            launchPackage,
            bean
        )
        if (bean.tsType == ResIdBean.TS_TYPE_UCG) {
            val ucgParams = ResIdUtils.buildReportParams(bean, false)
            ucgParams["packageName"] = launchLoadingTargetPackage
            EventTracker.trackWithMap(EventCatalog.UCG_GAME_LAUNCH, ucgParams)
        }

        // 5 秒后上报有效启动
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.IO) {
            // The valid-launch event is sent only after this five-second wait, and only from this
            // job.
            delay(5000)
            val targetAppLabel = runCatching {
                val applicationInfo = activity.applicationContext.packageManager
                    .getApplicationInfo(activity.packageName, 0)
                activity.applicationContext.packageManager.getApplicationLabel(applicationInfo)
            }
            // If the label lookup throws, getOrNull() gives null and toString() yields the text
            // "null"; a non-null app name from the callback replaces it.
            var appName = targetAppLabel.getOrNull().toString()
            val targetPackage = callback?.getTargetPackage() ?: activity.packageName
            callback?.getAppName()?.let { appName = it }

            val firstPlayValid = firstPlay

            val validKV = LaunchReporter.getMetaKV().analyticKV
            // Reads the store again after the delay, keyed by the unresolved target package, not
            // the values gathered at stop time.
            val validLaunchType = validKV.getLaunchRecordType(targetPackage)
            val launchBean = validKV.getLaunchResIdBean(targetPackage) ?: ResIdBean()
            val downloadBean = validKV.getDownloadResIdBean(targetPackage) ?: ResIdBean()
            val canonicalPackage = LaunchReporter.resolveLaunchPackage(
                targetPackage,
                launchBean,
            )
            val reportPackage = launchBean.schemeGamePkg?.takeIf { it.isNotEmpty() }
                ?: canonicalPackage
            val validParams = hashMapOf<String, Any?>(
                "packageName" to reportPackage,
                "launchType" to validLaunchType,
                "isFirstPlay" to if (firstPlayValid) "yes" else "no",
                "appName" to appName
            )
            validParams.putAll(ResIdUtils.buildReportParams(downloadBean, true))
            validParams.putAll(ResIdUtils.buildReportParams(launchBean, false))

            EventTracker.trackWithMap(EventCatalog.LAUNCH_GAME_VALID, validParams)

            // 累计游戏次数
            val playCount = validKV.mmkv.getLong("kv_play_game_count_", 0L) + 1L
            validKV.mmkv.putLong("kv_play_game_count_", playCount)
            // Later launches report "no" until onApplicationLowMemory reloads the flag from the
            // store.
            firstPlay = false
        }
    }

    override fun onApplicationLowMemory(application: Application) {
        val currentPackage = application.packageName
        firstPlay = LaunchReporter.getMetaKV().analyticKV.isFirstLaunch(currentPackage)
    }
}
