/*
 * Runs two update checks as soon as the class is constructed. The resource patch check runs only
 * when BuildConfig.RESOURCE_PATCH_ENABLED is set: it fetches update info, reuses a matching file
 * in the runtime directory or downloads it, and publishes the (info, file) pair to stateLiveData.
 * checkValvoLor fetches assist plugin info and reuses or downloads the matching APK. It posts the
 * response to assistResultLiveData, and posts the APK or the noUpdateFile marker to
 * assistFileLiveData; isValvoLorNeeded later reads both values to decide whether to prompt.
 * checkFileCorrect and downloadFile serve both paths, and the report methods send a tracking event
 * for each outcome.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.MutableLiveData
import assist.AssistPlugin
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ValvoLorInfo
import com.meta.box.data.model.UpdateInfo
import com.meta.box.function.pandora.PandoraToggle
import app.download2.AppPaths
import app.download2.SimpleDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import app.data.api.MetaApiService
import app.util6.FileCheckCoroutine
import app.util6.SimInfoHelper
import app.util6.TimeFormatter
import java.io.File
import java.io.IOException
import timber.log.Timber

class UpdateAppInteractor(
    private val repository: MetaApiService,
) {

    /**
     * Coroutines launched here run on the main thread unless they name another dispatcher, as the
     * patch check does with IO.
     */
    val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    /**
     * stateLiveData is the same object. It holds null until the first emission, then (null, null)
     * when the fetch fails or throws, (info, null) when the name is rejected or the download
     * fails, and (info, file) once a verified file is ready.
     */
    private val _stateLiveData by lazy { MutableLiveData<Pair<UpdateInfo?, File?>?>() }
    val stateLiveData: MutableLiveData<Pair<UpdateInfo?, File?>?> = _stateLiveData

    /**
     * Starts in the loading state and then receives every emission of fetchValvoLor, so
     * isValvoLorNeeded finds no data until a response that carries data arrives.
     */
    val assistResultLiveData by lazy { MutableLiveData<DataResult<ValvoLorInfo>>(DataResult.loading()) }

    val assistFileLiveData by lazy { MutableLiveData<File>() }
    /**
     * Marker posted to assistFileLiveData when there is nothing to install; isValvoLorNeeded
     * detects it with File equality, which compares paths.
     */
    val noUpdateFile by lazy { File("noupdate") }

    /**
     * It is a val set to true, so every check that tests it depends only on its version-name
     * comparison.
     */
    private val firstCheck: Boolean = true

    init {
        // Launched on IO so the fetch, the checksum and the download stay off the main thread;
        // checkValvoLor below starts without waiting for this block.
        scope.launch(Dispatchers.IO) {
            Timber.d("update-patch start")
            if (BuildConfig.RESOURCE_PATCH_ENABLED) {
                repository.getUpdateInfo()
                    .flatMapConcat { result ->
                        val updateInfo = result.data
                        // Any result other than a success that carries data becomes (null, null).
                        if (result.status != DataResult.Status.SUCCESS || updateInfo == null) {
                            return@flatMapConcat flowOf<Pair<UpdateInfo?, File?>>(Pair(null, null))
                        }

                        val runtimeDir = AppPaths.runtimeDir()
                        // resourceMd5 serves both as the expected checksum and as the file name
                        // inside the runtime directory.
                        val destFile = File(runtimeDir, updateInfo.resourceMd5)
                        // A name that resolves outside runtimeDir, such as one containing "../",
                        // still publishes the info, but with no file.
                        if (!isFileInDir(runtimeDir, destFile)) {
                            Timber.e("update-patch invalid resource name %s", updateInfo.resourceMd5)
                            return@flatMapConcat flowOf<Pair<UpdateInfo?, File?>>(Pair(updateInfo, null))
                        }

                        flow<Pair<UpdateInfo?, File?>> {
                            // An existing file whose content matches resourceMd5 is used without
                            // downloading it again.
                            val isCorrect = checkFileCorrect(destFile, updateInfo.resourceMd5)
                            if (isCorrect) {
                                emit(Pair(updateInfo, destFile))
                                return@flow
                            }

                            val isDownloadSuccessful = downloadFile(
                                destFile,
                                updateInfo.resourceUrl,
                                updateInfo.resourceMd5
                            )
                            if (isDownloadSuccessful) {
                                emit(Pair(updateInfo, destFile))
                            } else {
                                emit(Pair(updateInfo, null))
                            }
                        }
                    }
                    .catch { e ->
                        Timber.e(e, "update-patch failed")
                        emit(Pair(null, null))
                    }
                    .collect { replace ->
                        withContext(Dispatchers.Main) {
                            // LiveData.setValue must be called on the main thread, which is why
                            // the code switches from IO here.
                            stateLiveData.value = replace
                        }
                    }
            }
            Timber.d("update-patch end")
        }

        checkValvoLor("init")
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * The appended separator stops a sibling such as "runtime2" from matching "runtime", and the
     * directory itself does not count as inside. An IOException while resolving a path counts as
     * outside.
     */
    private fun isFileInDir(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    suspend fun checkFileCorrect(file: File, md5: String?): Boolean {
        // A file that is missing, is a directory or is empty fails before any checksum work is
        // done.
        if (file.exists().not() || file.isDirectory || file.length() <= 0L) {
            Timber.e("update-patch checkFileCorrect failed exists:%s isDirectory:%s length:%s file:%s, md5:%s", file.exists(), file.isDirectory, file.length(), file.name, md5 ?: "empty")
            return false
        }
        // When there is no md5 to compare against, any non-empty regular file passes.
        if (md5.isNullOrEmpty()) return true
        // The value FileCheckCoroutine produces on IO is compared with md5 ignoring case, so
        // upper-case and lower-case forms of the same value both match.
        val fileMd5 = withContext(Dispatchers.IO, FileCheckCoroutine(file))
        return md5.equals(fileMd5, ignoreCase = true)
    }

    /**
     * Returns false at once for a null or empty url. Otherwise it suspends until the
     * BooleanResumeCallback passed as whenComplete resumes the continuation, and returns whatever
     * value that callback supplies.
     */
    suspend fun downloadFile(destFile: File, url: String?, resourceMd5: String): Boolean {
        if (url.isNullOrEmpty()) {
            Timber.d("update-patch download url is null or empty $destFile")
            return false
        }

        return suspendCancellableCoroutine { cont ->
            SimpleDownloader.startDownload(destFile, url, resourceMd5,
                whenComplete = BooleanResumeCallback(cont))
        }

    }


    /**
     * Records the assist plugin's old version name and code together with the new version; the
     * download outcome is passed in as from.
     */
    fun reportPluginVersion(
        oldVersion: String,
        oldVersionCode: Int,
        newVersion: String,
        from: String
    ) {
        //上报给打点系统
        EventTracker.trackWithPairs(
            EventCatalog.PLUGIN_VERSION_REPORT,
            "plugin_version" to oldVersion,
            "plugin_version_code" to oldVersionCode,
            "new_plugin_version" to newVersion,
            "result" to from
        )
    }

    fun reportDownloadResult(
        updateInfo: UpdateInfo,
        downloadTime: Long,
        updateType: String,
        isDownloadSuccess: Boolean,
        downloadMsg: String
    ) {
        // Adds four keys to the map returned by updateEventMap, then sends the whole map as one
        // event.
        val map = updateInfo.updateEventMap
        map.put("update_type", updateType)
        map.put("download_result", if (isDownloadSuccess) "succeed" else "failed")
        map.put("download_time", downloadTime)
        map.put("download_msg", downloadMsg)
        EventTracker.trackWithMap(EventCatalog.UPDATE_DOWNLOAD_FINISH, map)
    }

    /**
     * Creates <baseDir>/assist if it is missing and builds the APK name from the version and the
     * md5. For example, version 2.1 with md5 ab12 gives 2.1-ab12.apk. The APK file itself is not
     * created here.
     */
    fun getAssistApkFile(updateInfo: ValvoLorInfo): File {
        val fileDir = File(AppPaths.baseDir(), "assist")
        if (fileDir.exists().not()) fileDir.mkdirs()
        return File(fileDir, "${updateInfo.pluginVersion}-${updateInfo.md5}.apk")
    }

    //assist升级包反馈
    fun reportAssistEvent(
        oldVersionCode: Int,
        trace: String,
        result: String,
        oldVersion: String,
        newVersion: String?
    ) {
        // new_plugin_version is sent only when newVersion is non-null; the other four keys are
        // sent in both cases.
        if (newVersion == null) {
            EventTracker.trackWithPairs(
                EventCatalog.ASSIST_UPDATE_RESULT,
                "from" to trace,
                "result" to result,
                "plugin_version_code" to oldVersionCode,
                "plugin_version" to oldVersion
            )
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.ASSIST_UPDATE_RESULT,
                "from" to trace,
                "result" to result,
                "plugin_version" to oldVersion,
                "plugin_version_code" to oldVersionCode,
                "new_plugin_version" to newVersion
            )
        }
    }

    /**
     * A failure uses the error label as the result and never carries a new version.
     */
    fun reportAssistFailure(trace: String, errMsg: String, oldVersion: String, oldVersionCode: Int) {
        reportAssistEvent(oldVersionCode, trace, errMsg, oldVersion, null)
    }

    /**
     * Sends the same version fields as reportPluginVersion, but under PLUGIN_INSTALL_REPORT and
     * with the outcome keyed as from.
     */
    fun reportPluginInstall(
        oldVersionCode: Int,
        oldVersion: String,
        newVersion: String,
        from: String
    ) {
        //上报给打点系统
        EventTracker.trackWithPairs(
            EventCatalog.PLUGIN_INSTALL_REPORT,
            "plugin_version" to oldVersion,
            "plugin_version_code" to oldVersionCode,
            "new_plugin_version" to newVersion,
            "from" to from
        )
    }

    /**
     * Runs on the scope's main-thread dispatcher. Each call reports one of nonsupport64, 64close,
     * noUpgrade, apiResponseError, apiSameVersion, succeed or apiError under the given trace. The
     * download outcome is reported separately through reportPluginVersion.
     */
    fun checkValvoLor(trace: String) {
        Timber.d("getValvoLorInfo $trace")
        scope.launch {
            val oldVersionName = AssistPlugin.getVersionName(true)
            val buildAbi = AssistPlugin.getBuildAbi(false)
            val oldVersionCode = AssistPlugin.getVersionCode(false)
            // A device without 64-bit ABI support, or one with the toggle off, stops here: a
            // failure event is sent and nothing is posted to either LiveData.
            if (!SimInfoHelper.isSupport64Abi()) {
                Timber.d("getValvoLorInfo not support 64abi")
                reportAssistFailure(trace, "nonsupport64", oldVersionName, oldVersionCode)
                return@launch
            }
            if (!PandoraToggle.isAssist64Open) {
                Timber.d("getValvoLorInfo 32 not open")
                reportAssistFailure(trace, "64close", oldVersionName, oldVersionCode)
                return@launch
            }

            Timber.d("getValvoLorInfo buildAbi:%s, versionName:%s, supportAbi:%s", "armeabi-v7a", oldVersionName, SimInfoHelper.supportAbiCode())
            // Sends "0" when the installed name is already "0" or the build ABI is armeabi-v7a.
            // Otherwise it sends the installed name, so name 1.4 on any other ABI sends 1.4.
            val versionName =
                if (oldVersionName != "0" && buildAbi != "armeabi-v7a") oldVersionName
                else "0"
            repository.fetchValvoLor(versionName).collect {
                    Timber.d("getValvoLorInfo data result:$it")
                    // Every emission is published, including loading and error states, so
                    // isValvoLorNeeded sees the latest one.
                    assistResultLiveData.postValue(it)
                    val updateInfo = it.data
                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            // A success that carries no data means there is no upgrade, and the
                            // marker tells observers there is nothing to install.
                            if (updateInfo == null) {
                                reportAssistFailure(trace, "noUpgrade", oldVersionName, oldVersionCode)
                                assistFileLiveData.postValue(noUpdateFile)
                                return@collect
                            }
                            val (updateInfoMd5, pluginVersion, url) = Triple(updateInfo.md5, updateInfo.pluginVersion, updateInfo.url)
                            // Incomplete info posts the marker only when the assist is already
                            // installed; otherwise assistFileLiveData is left unchanged.
                            if (url.isEmpty() || updateInfoMd5.isEmpty() || pluginVersion.isEmpty()) {
                                Timber.e("checkAndDownloadAssist info url or md5 is empty, $pluginVersion, $url, $updateInfoMd5")
                                if (AssistPlugin.isAssistInstalled()) {
                                    assistFileLiveData.postValue(noUpdateFile)
                                }
                                reportAssistEvent(oldVersionCode, trace, "apiResponseError", oldVersionName, updateInfo.pluginVersion)
                                return@collect
                            }
                            // The offered version equals the installed one, ignoring case, so
                            // nothing is downloaded.
                            if (firstCheck && pluginVersion.equals(AssistPlugin.getVersionName(true), ignoreCase = true)) {
                                assistFileLiveData.postValue(noUpdateFile)
                                reportAssistEvent(oldVersionCode, trace, "apiSameVersion", oldVersionName, updateInfo.pluginVersion)
                                return@collect
                            }
                            reportAssistEvent(oldVersionCode, trace, "succeed", oldVersionName, updateInfo.pluginVersion)
                            val assistApkFile = getAssistApkFile(updateInfo)
                            // A separate coroutine lets collection continue while the file is
                            // verified or downloaded.
                            scope.launch {
                                // Evaluation short-circuits. A path outside the assist directory
                                // is never checked or downloaded, and a file that already matches
                                // the md5 skips the download.
                                val isDownloaded = isFileInDir(File(AppPaths.baseDir(), "assist"), assistApkFile) &&
                                    (checkFileCorrect(assistApkFile, updateInfoMd5) ||
                                        downloadFile(assistApkFile, url, updateInfoMd5))
                                reportPluginVersion(oldVersionName, oldVersionCode, updateInfo.pluginVersion, if (isDownloaded) "succeed" else "failed")
                                // On failure nothing is posted, so assistFileLiveData keeps its
                                // previous value.
                                if (isDownloaded) {
                                    assistFileLiveData.postValue(assistApkFile)
                                }
                            }
                        }
                        else -> {
                            // Every status other than SUCCESS lands here, including a loading
                            // emission if the flow sends one.
                            reportAssistFailure(trace, "apiError", oldVersionName, oldVersionCode)
                            Timber.d("getValvoLorInfo error ${it.code}, ${it.status}, ${it.message}")
                        }
                    }
                }
        }

    }

    //通知用户可升级
    fun isValvoLorNeeded(): Boolean {
        // A missing assist, or an armeabi-v7a build, always calls for the prompt, before any
        // server data is checked.
        if (AssistPlugin.isAssistInstalled().not()) return true
        if (AssistPlugin.getBuildAbi(true) == "armeabi-v7a") return true
        // The answer is no unless both the server data and a resolved file are present.
        val updateInfo = assistResultLiveData.value?.data ?: return false
        val file = assistFileLiveData.value ?: return false
        if (file == noUpdateFile || (firstCheck && updateInfo.pluginVersion.equals(AssistPlugin.getVersionName(false), ignoreCase = true))) return false
        // A non-optional update prompts every time; an optional one is limited to a number of
        // prompts per day, checked below.
        if (updateInfo.isSelectUpdate.not()) return true
        val kv = GlobalContext.get().get<MetaKVStore>().settingsKV.mmkv
        // The stored date key and the count reset together when the day changes, so each new day
        // starts at count 0.
        val oldCurSaveShowAssistCOuntTime = kv.getString("KEY_CUR_SAVE_SHOW_ASSIST_DIALOG_COUNT_TIME", "")
        val curSaveShowAssistCountTime = TimeFormatter.getDateKey()  // 当前年月日
        val count = if (oldCurSaveShowAssistCOuntTime != curSaveShowAssistCountTime) {
            // 更新年月日
            kv.putString("KEY_CUR_SAVE_SHOW_ASSIST_DIALOG_COUNT_TIME", curSaveShowAssistCountTime)
            // 清除掉之前的计数
            kv.putInt("KEY_SHOW_ASSIST_DIALOG_COUNT", 0)
            0
        } else {
            kv.getInt("KEY_SHOW_ASSIST_DIALOG_COUNT", 0)
        }

        // A popFrequency of 0 means no limit. Otherwise, with popFrequency 3, a stored count of 2
        // prompts and a count of 3 does not. This method only reads and resets the count.
        return  updateInfo.popFrequency == 0 || count < updateInfo.popFrequency
    }


}
