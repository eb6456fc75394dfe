/*
 * Installs an APK chosen by content Uri into either the host runtime or the assist plugin, and
 * returns a LocalApk that describes it. The APK is copied to a temp file and parsed. It is checked
 * against the target ABI and against both install locations, then renamed after the app. A
 * database record is built in one Room transaction and passed to InstallApkJob. This function
 * waits on the job's continuation before it updates the game info. Each failed check throws
 * IllegalStateException.
 */
package app.developer

import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import app.util6.ApkInfoLoader
import app.delegate.AppRuntime
import app.download2.AppPaths
import assist.AssistPlugin
import com.meta.box.data.model.ApkInfo
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.io.FileOutputStream

suspend fun installApkByUri(
    isInstallAssist: Boolean,
    uri: Uri?,
    context: Context,
    viewModel: DeveloperEnvViewModel
) = run {
    // Assist installs need the plugin to be present. An assist built as armeabi-v7a is also
    // rejected, because host installs are treated as that ABI further down.
    if (isInstallAssist && !AssistPlugin.isAssistInstalled()) {
        throw IllegalStateException("not install assist")
    }
    if (isInstallAssist
        && "armeabi-v7a" == AssistPlugin.getBuildAbi(true)
    ) {
        throw IllegalStateException("assist abi == host")
    }
    val apkUri = uri ?: throw IllegalStateException("uri is null")
    val inputStream = context.contentResolver.openInputStream(apkUri)
        ?: throw IllegalStateException("input stream is null")

    val pathManager = AppPaths
    // The same temp path is reused each time, so any leftover copy is deleted first and copyTo
    // writes a fresh file.
    val tempFile = File(pathManager.baseDir(), "local/temp2.apk")
    if (tempFile.parentFile?.exists() != true) {
        tempFile.parentFile?.mkdirs()
    }
    if (tempFile.exists()) {
        tempFile.delete()
    }
    withContext(Dispatchers.IO) {
        // copy the file to tempFile
        inputStream.use {
            FileOutputStream(tempFile).use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream)
            }
        }
    }

    // A missing or empty copy throws before parsing, and so does a null result from ApkInfoLoader.
    val apkInfo: ApkInfo = tempFile
        .takeIf { it.exists() && it.length() > 0 }
        ?.let {
            withContext(Dispatchers.IO) {
                ApkInfoLoader(context, it).load()
            }
        } ?: throw IllegalStateException("apk info is null")

    Logger2.log("installApkByUri, apkInfo:$apkInfo")

    val buildAbi =
        if (isInstallAssist) AssistPlugin.getBuildAbi(true) else "armeabi-v7a"
    // Host installs always count as 32-bit. Assist installs count as 32-bit only when the plugin
    // reports armeabi-v7a; otherwise the APK must support 64-bit.
    val isInstall32BitsAbi = buildAbi == "armeabi-v7a"
    if (isInstall32BitsAbi && !apkInfo.isSupport32Abi) {
        throw IllegalStateException("cur install abi: $buildAbi,not support abi abi:${apkInfo.supportAbis}")
    }
    if (!isInstall32BitsAbi && !apkInfo.isSupport64Abi) {
        throw IllegalStateException("cur install abi: $buildAbi,not support abi abi:${apkInfo.supportAbis}")

    }

    val packageName = apkInfo.packageName
    val appName = apkInfo.appName
    // The chosen target is checked first, then the other one, so this path never installs a
    // package that is already in either place.
    if (isInstallAssist) {
        if (AssistPlugin.bridge.isInstalledByRemote(packageName)) {
            throw IllegalStateException("助手已安装: $appName --- $packageName")
        } else if (AppRuntime.isInstalled(packageName)) {
            throw IllegalStateException("安装到助手，但已经安装在乐园: $appName --- $packageName")
        }
    } else {
        if (AppRuntime.isInstalled(packageName)) {
            throw IllegalStateException("乐园已安装: $appName --- $packageName")
        } else if (AssistPlugin.bridge.isInstalledByRemote(packageName)) {
            throw IllegalStateException("安装到乐园，但已经安装在助手: $appName --- $packageName")
        }
    }
    // Slashes are replaced so the name stays a single path segment; for example, app "A/B" with
    // version "1.0" gives "A-B-1.0.apk".
    val newApkName = "${apkInfo.appName.replace("/", "-")}-${apkInfo.versionName}.apk"
    val newFile = File(tempFile.parent, newApkName)
    tempFile.renameTo(newFile)
    apkInfo.localPath = newFile.absolutePath
    Logger2.log("generateMetaAppInfo start \n${newFile}, \n${tempFile}")
    val appItem =
        viewModel.db.withTransaction { generateMetaAppInfoSuspend(viewModel, apkInfo, isInstallAssist) }
    Logger2.log("installApk start")
    // suspends until the install job resumes the continuation
    suspendCancellableCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            // The job runs in a new IO scope and receives the continuation. This coroutine stays
            // suspended until the job resumes it, and throws if the job resumes it with an
            // exception.
            InstallApkJob(
                viewModel = viewModel,
                bridgeInstall = isInstallAssist,
                entity = appItem,
                apkFile = newFile,
                continuation = continuation

            ).install()
        }
    }
    viewModel.metaRepository.updateMyGameInfo(appItem, 1F)
    // A missing icon URL becomes an empty string.
    LocalApk(
        appItem.id, packageName, appName, appItem.iconUrl ?: "", isInstallAssist, true
    )
}
