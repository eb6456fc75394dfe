/*
 * Creates the lifecycle dispatcher for a plugin application running inside the host. While
 * ServiceLocator.tag is empty, it loads the stored startup info for the plugin package into
 * ServiceLocator and saves the package under a key tied to the current pid. Every call then builds
 * an AppLifecycleDispatcher, installs a view factory on old Android versions, and returns the
 * dispatcher.
 */
package app.startup3

import android.app.Application
import android.os.Build
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import app.gametime.AppLifecycleDispatcher
import app.startup4.ServiceLocator
import app.startup4.ViewInflaterFactory
import timber.log.Timber

object PluginHostInitializer : (Application, Application) -> AppLifecycleDispatcher {

    override fun invoke(hostApplication: Application, plugin: Application): AppLifecycleDispatcher {
        if (ServiceLocator.tag.isEmpty()) {
            val packageName = plugin.packageName
            val kv = ServiceLocator.koinService
            val startupInfo = kv.motivationKv.getStartupInfo(packageName)
            if (startupInfo == null) {
                Timber.e("initStartupParams startupInfo is null packageName:$packageName")
                // Without stored info, the tag falls back to the package name and lastUpdateTime
                // and cachedValue stay unchanged. Either branch makes tag non-empty, which stops
                // this block from running again.
                ServiceLocator.tag = packageName
            } else {
                Timber.d("startupInfo:$startupInfo")
                ServiceLocator.tag = startupInfo.packageName
                ServiceLocator.lastUpdateTime = startupInfo.id
                ServiceLocator.cachedValue = startupInfo.params
            }

            val pluginPkg = packageName
            val kv2 = ServiceLocator.koinService.motivationKv
            val pid = Process.myPid()
            if (pluginPkg.isNotEmpty()) {
                // For pid 1234 the key is key_game_process_pid_pkg_prefix_1234, so each process
                // writes its own entry.
                val key = "key_game_process_pid_pkg_prefix_$pid"
                kv2.getKv().putString(key, pluginPkg)
            }

            Timber.d("packageName:$packageName, id:${ServiceLocator.lastUpdateTime}, startupExtension:${ServiceLocator.cachedValue}")
        }

        val lifecycleDispatcher = AppLifecycleDispatcher(plugin, hostApplication)

        // The factory is set only on API 23 and below, and only when none is present, because
        // LayoutInflater allows a factory to be set just once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val layoutInflater = LayoutInflater.from(hostApplication)
            if (layoutInflater.factory == null) {
                layoutInflater.setFactory(ViewInflaterFactory())
            }
        }

        View(plugin)
        return lifecycleDispatcher
    }

}
