/*
 * Holds per-app settings and state for a storage scan: the app's package, label, data and cache
 * directories, scan options, and the root paths and classifiers to scan.
 */
package app.fileinfo

import android.app.Application
import android.os.Build
import java.io.File

class AppStorageScanner(val application: Application) {
    internal val packageName = application.packageName
    /**
     * Application.dataDir exists only from API 24, so older releases read the path from
     * applicationInfo.
     */
    internal val dataDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) application.dataDir else File(application.applicationInfo.dataDir)
    internal var scanned = false
    internal var enableScan = false
    /**
     * How AppFileInfoCalculation orders each classify's files: SIZE largest first, NAME by path.
     */
    internal var sortType = SortType.SIZE
    internal var scanDepth = 2
    internal val cacheDir = application.cacheDir
    internal val externalCacheDir = application.externalCacheDir
    val rootPathSet = mutableSetOf<String>()
    internal val classifies = mutableListOf<FileClassifier>()
    internal val appLabel = application.applicationInfo.loadLabel(application.packageManager).toString()
    val appCacheFile = File(cacheDir, "app_file_info.txt")

    /**
     * Each path is stored once; a repeated path is ignored.
     */
    fun addRootPath(path: String) {
        val pathSet = rootPathSet
        if (!pathSet.contains(path)) {
            pathSet.add(path)
        }
    }

}
