package app.assist

import android.net.Uri
import androidx.core.os.bundleOf
import app.delegate.AppRuntime
import app.download2.AppPaths
import assist.AssistPlugin
import com.meta.box.assist.library.bridge.BridgeAssist
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns false when the bridge call yields no bundle; otherwise returns the flag under the
 * boolean extras key, which Bundle reads as false when absent.
 */
suspend fun BridgeAssist.saveAppData(gamePackage: String, uri: Uri?): Boolean {
    val bundle = bundleOf(
        "metaapp_assist_uri_key" to uri
    )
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
    // Version codes of 3560000 or higher use the arm64-v8a check on Dispatchers.Default; lower
    // ones use appSoOk on Dispatchers.IO.
    return if (AssistPlugin.getVersionCode(forceRefresh = true) >= 3560000) {
        withContext(Dispatchers.Default) {
            this@removeCacheAppDataFile.isAppSoOkForAbi("arm64-v8a", gamePackage)
        }
    } else {
        withContext(Dispatchers.IO) {
            this@removeCacheAppDataFile.isAppSoOkExOld(gamePackage)
        }
    }
}

/**
 * Each delete runs in runCatching, so a failure on one path doesn't stop the rest, and the result
 * is always true. Null data paths skip straight to the zip.
 */
suspend fun AppRuntime.removeCacheAppDataFile(gamePackage: String): Boolean {
    val dataPaths = this.getDataPaths(gamePackage)
    dataPaths?.forEach {
        val filePath = File(it)
        runCatching { filePath.deleteRecursively() }
    }
    val application = AppPaths.application
    val trZip = AppPaths.trAppDataZip(gamePackage)
    runCatching { trZip.deleteRecursively() }
    return true
}
