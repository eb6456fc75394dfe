/*
 * Maps environment keys to values: the host application and auto-test flag from the detector,
 * version data from BuildConfig, and fixed flags and durations. Any unknown key maps to null, and
 * each lookup is logged together with its result.
 */
package app.startup3

import android.content.Intent
import com.meta.box.BuildConfig
import app.startup4.AutoTestDetector
import java.util.concurrent.TimeUnit
import timber.log.Timber

class EnvKeyResolver(private val receiver: AutoTestDetector) : (String) -> Any? {
    override fun invoke(key: String): Any? = when (key) {
        "MY_APPLICATION" -> receiver.application
        "IS_AUTO_TEST" -> receiver.autoTestFlag
        "AUTO_PLUGIN_PROCESS" -> true
        "META_APP_VERSION_NAME" -> BuildConfig.META_VERSION_NAME
        "META_APP_VERSION_CODE" -> BuildConfig.META_VERSION_CODE
        "META_SERVICE_INIT_INTENT" -> Intent().apply {
            putExtra("appVersion", BuildConfig.META_VERSION_NAME)
        }
        "RECOMMENDED_LIFE_PERIOD" -> TimeUnit.HOURS.toSeconds(8).toInt()
        "IS_SEND_LOG" -> false
        "KILL_HOST_ENABLE_WHEN_PLUGIN" -> false
        "PERMISSION_REQUEST_IN_PLUGIN_APP" -> true
        "GAME_CACHE_EXPIRED" -> TimeUnit.HOURS.toMillis(1)
        else -> null
    }.also {
        Timber.d("VirtualCore onInitEnv tag:%s to %s", key, it)
    }
}
