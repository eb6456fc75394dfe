/*
 * Decides from the device's reported OpenGL ES version whether a game may launch. When the device
 * falls short, it shows a dialog with an HTML-styled refusal message.
 */
package com.meta.box.function.metaverse

import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.Fragment
import logging.Logger2

internal object GlVersionChecker {
    /**
     * Returns a triple of (supported, raw version, message). The message is non-empty only when
     * the device is unsupported.
     */
    fun checkGlEsVersion(context: Context): Triple<Boolean, Int, String> {
        val outcome = runCatching {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (activityManager.deviceConfigurationInfo != null) {
                val version = activityManager.deviceConfigurationInfo.reqGlEsVersion
                Logger2.tree.log("getEsVersion:$version")
                // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the
                // lower 16, so 0x30001 is 3.1; a 3.0 device (0x30000) is rejected.
                if (version < 0x30001) {
                    return@runCatching Triple(
                        false,
                        version,
                        "<font color='#FA5151' size='40'>设备不支持运行该游戏</font><font color='#080D2D' size='40'>，" +
                            "换个较新的手机试一试（app中还有很多其他游戏，换一个玩吧）</font>",
                    )
                }
            }
            // Reached when the configuration info is null or the version passes; both cases yield
            // supported with version 0.
            Logger2.tree.log("getEsVersion: deviceConfigurationInfo == null")
            Triple(true, 0, "")
        }
        outcome.onFailure { error ->
            Logger2.tree.log("getEsVersion-Error:$error")
        }
        // Any exception inside the check, such as a failed cast, counts as supported rather than
        // blocking the launch.
        return outcome.getOrDefault(Triple(true, 0, ""))
    }

    fun checkSupportAndShowTip(fragment: Fragment): Boolean {
        val context = fragment.requireContext()
        val (supported, _, message) = checkGlEsVersion(context)
        // The dialog appears only when the device is unsupported; the returned flag tells the
        // caller whether to continue.
        if (!supported) {
            val dialog = LaunchGameInterceptorDialog.Launcher
            dialog.show(fragment, message)
        }
        return supported
    }
}
