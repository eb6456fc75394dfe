/*
 * Helpers that call the assist bridge for app-data transfers, library checks and cache removal,
 * plus a local zip-and-share step. Each bridge call sends a method name with an argument and reads
 * its answer from a returned Bundle under a fixed key. copyAppDataFileUri zips a package's data
 * files into the path from AppPaths.getTrAppDataZip. It then grants the assist package read access
 * to that zip. The AppRuntime overload of removeCacheAppDataFile deletes the same data paths and
 * zip locally, without the bridge.
 */
package app.assist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import app.delegate.AppRuntime
import app.download2.AppPaths
import app.util6.ZipFilesCoroutine
import assist.AssistPlugin
import com.meta.box.assist.library.bridge.BridgeAssist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Returns null when the bridge returns no Bundle; API 33 and up use the typed getParcelable
 * overload, older levels the untyped one.
 */
suspend fun BridgeAssist.getAppDataFileUri(fileName: String): Uri? =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        call("getAppDataFileUri", arg = fileName)?.getParcelable<Uri>("metaapp_assist_uri_key")
    } else {
        call("getAppDataFileUri", arg = fileName)?.getParcelable("metaapp_assist_uri_key", Uri::class.java)
    }

/**
 * 将应用数据文件打包为zip，并授予辅助进程读取权限，返回该文件的Uri
 *
 */
suspend fun copyAppDataFileUri(appContext: Context, repository: AppRuntime, path: String): Uri? {
    // A null file list returns null before any zip file is created or deleted.
    val list = repository.getFileList(path) ?: return null
    val application = AppPaths.application
    val appDataFile: File = AppPaths.getTrAppDataZip(path)
    if (appDataFile.parentFile?.exists() != true) appDataFile.parentFile?.mkdirs()
    // Deletes any previous zip so the output holds only this run's files.
    if (appDataFile.exists()) appDataFile.delete()
    val appDataPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        appContext.dataDir.absolutePath
    } else {
        appContext.applicationInfo.dataDir
    }
    // Zipping runs on the IO dispatcher; the Uri and grant steps below then run on the caller's
    // dispatcher.
    val result = withContext(Dispatchers.IO) {
        ZipFilesCoroutine(
            files = list,
            destPath = appDataFile.absolutePath,
            basePath = appDataPath,
            // entries keep their folders below the data dir
            keepStructure = true,
            rootName = null,
        ).zipFiles()
    }

    return when (result) {
        true -> {
            // FileProvider.getUriForFile throws when the file lies outside the paths configured
            // for that authority, and that exception reaches the caller.
            val fileUri = FileProvider.getUriForFile(appContext, "com.meta.box.fileprovider", appDataFile)
            // Only this package gets read access to the Uri.
            appContext.grantUriPermission("com.meta.box.assist64", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileUri
        }
        else -> null
    }
}

suspend fun BridgeAssist.isAppSoOkExOld(appPackage: String): Boolean {
    // A null Bundle counts as OK, since null != false; a Bundle without the key reads as false.
    return call("isAppSoOk", arg = appPackage)?.getBoolean("metaapp_assist_boolean_extras_key") != false
}

suspend fun BridgeAssist.isAppSoOkForAbi(abi: String, appPackage: String): Boolean {
    // Any other ABI string is sent as 0 bits.
    val bits = when (abi) {
        "armeabi-v7a" -> 32
        "arm64-v8a" -> 64
        else -> 0
    }
    val bundle = call("isAppSoOkForAbi", bits, appPackage)
    return bundle?.getBoolean("metaapp_assist_boolean_extras_key") != false
}

suspend fun BridgeAssist.saveAppData(gamePackage: String, uri: Uri?): Boolean {
    val bundle = bundleOf(
        "metaapp_assist_uri_key" to uri
    )
    // Unlike the isAppSoOk checks, a null Bundle here gives false.
    return call("saveAppData", arg = gamePackage, bundle = bundle)?.let {
        it.getBoolean("metaapp_assist_boolean_extras_key")
    } ?: false
}

suspend fun BridgeAssist.removeCacheAppDataBridge(gamePackage: String): Boolean {
    return call("removeCacheAppDataFile", arg = gamePackage)?.let {
        it.getBoolean("metaapp_assist_boolean_extras_key")
    } ?: false
}

suspend fun BridgeAssist.removeCacheAppDataFile(gamePackage: String): Boolean {
    // Version codes of 3560000 or higher make the removal call on Dispatchers.Default; lower
    // ones make it on Dispatchers.IO.
    return if (AssistPlugin.getVersionCode(forceRefresh = true) >= 3560000) {
        withContext(Dispatchers.Default) {
            this@removeCacheAppDataFile.removeCacheAppDataBridge(gamePackage)
        }
    } else {
        withContext(Dispatchers.IO) {
            this@removeCacheAppDataFile.removeCacheAppDataBridge(gamePackage)
        }
    }
}

/**
 * Each data path is deleted on its own, so one failure does not stop the others; the result is
 * true even when deletions fail.
 */
suspend fun AppRuntime.removeCacheAppDataFile(gamePackage: String): Boolean {
    val dataPaths = this.getDataPaths(gamePackage)
    dataPaths?.forEach {
        val filePath = File(it)
        runCatching { filePath.deleteRecursively() }
    }
    val application = AppPaths.application
    val trZip = AppPaths.getTrAppDataZip(gamePackage)
    runCatching { trZip.deleteRecursively() }
    return true
}
