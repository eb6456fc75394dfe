/*
 * Rejects a launch on devices that fail the server-configured minimum Android SDK or the GL ES
 * version check. It throws SystemError with a detail hint in both cases. The config list comes
 * from a LiveData. If that list is null or empty, neither check runs. Entry 1001 holds the minimum
 * SDK, and entry 1002 holds the hint text, with built-in defaults for each.
 */
package launch

import android.content.Context
import android.os.Build
import app.error3.SystemError
import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.function.metaverse.KoinHolder

/**
 * TTai配置兼容检查
 */

class TTaiConfigStep : SuspendLaunchStep {
    /**
     * Resolved from Koin on first use. It calls error() if Koin has not been started.
     */
    private val configInteractor: TTaiInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    /**
     * This is the fallback for entry 1001, used when the list has no such id. Its value "23" is
     * the minimum SDK level.
     */
    private val defaultConfig = TTaiConfig(
        1001,
        2,
        "23"
    )

    /**
     * This is the fallback hint for entry 1002. Its value is HTML-styled text that becomes the
     * SystemError detail.
     */
    private val versionErrorConfig = TTaiConfig(
        1002,
        1,
        "<font color=\'#FA5151\' size=\'40\'>设备安卓版本小于6.0，无法体验该游戏</font><font color=\'#080D2D\' size=\'40\'>尝试提升手机安卓版本或换个其他安卓版本高于6.0的手机试一试</font>"
    )

    override suspend fun runSuspend(ctx: Context, state: TSLaunchParams) {
        // value is read once without observing it, so configs that are not yet loaded (null) skip
        // every check.
        configInteractor.configsLiveData.value?.let {
            if (it.isNotEmpty()) {
                val config = it.firstOrNull { config ->
                    config.id == 1001
                } ?: defaultConfig
                // A value that is not an integer becomes 0, which no SDK level is below, so the
                // version check passes.
                val version = runCatching {
                    config.value.toInt()
                }.getOrDefault(0)
                // For example, with the default "23", a device on SDK 22 is rejected, while SDK 23
                // or higher goes on to the GL check.
                if (Build.VERSION.SDK_INT < version) {
                    val hintConfig = it.firstOrNull { config ->
                        config.id == 1002
                    } ?: versionErrorConfig
                    // The message is fixed, and the text shown to the user travels in detail,
                    // taken from the hint config's value.
                    throw SystemError("sys version not available").apply {
                        detail = hintConfig.value
                    }
                }
                // The result's first value says whether GL ES is supported. Its third value
                // becomes the detail when the check fails.
                GlVersionChecker.checkGlEsVersion(ctx).let { result ->
                    if (!result.first) {
                        throw SystemError("sys es version not available").apply {
                            detail = result.third
                        }
                    }
                }
            }
        }
    }
}
