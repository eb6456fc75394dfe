/*
 * Gives the engine's file paths. While this process must wait for the engine (isInVirtualEnv) and
 * it has not started, paths are built by hand under the host's dataDir/virtual/data/app; otherwise
 * they come from VEnvironment. The check runs on each call, so the same path can change once
 * StartupManager marks the engine started.
 */
package app.delegate

import app.loader.StartupManager
import java.io.File
import meta.core.os.VEnvironment

internal class VirtualFileLayout : PathProvider {

    override fun getDataDir(): File {
            return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
                File(AppRuntime.getHostContext().applicationInfo.dataDir, "virtual/data/app")
            } else {
                VEnvironment.getDataAppDirectory()
            }
        }

    override fun getPluginDir(packageName: String): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            // Hand-built per-package paths sit under getPackageDir: package.ini, lib and base.apk.
            File(getPackageDir(packageName), "package.ini")
        } else {
            VEnvironment.getPackageCacheFile(packageName)
        }
    }

    override fun getAppDir(packageName: String): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            File(getPackageDir(packageName), "lib")
        } else {
            VEnvironment.getAppLibDirectory(packageName)
        }
    }

    fun getSystemDirectory(): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            File(dataDir, "system")
        } else {
            VEnvironment.getSystemSecureDirectory()
        }
    }

    override fun getCacheDir(): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            // Hand-built, this is <data dir>/system/packages.ini, by way of getSystemDirectory.
            File(getSystemDirectory(), "packages.ini")
        } else {
            VEnvironment.getPackageListFile()
        }
    }

    override fun getUserDataDir(packageName: String): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            File(getPackageDir(packageName), "base.apk")
        } else {
            File(VEnvironment.getDataAppPackageDirectory(packageName), "base.apk")
        }
    }

    override fun getPackageDir(packageName: String): File {
        return if (AppRuntime.instance.isInVirtualEnv() && !StartupManager.engineStarted) {
            // dataDir is Kotlin's property form of getDataDir(), so before start package p maps to
            // <host dataDir>/virtual/data/app/p.
            File(dataDir, packageName)
        } else {
            VEnvironment.getDataAppPackageDirectory(packageName)
        }
    }

}
