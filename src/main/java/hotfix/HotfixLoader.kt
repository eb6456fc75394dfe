/*
 * Runs a repeating background check that asks a server for this module's current hotfix package,
 * downloads it when it has changed, verifies it and installs it as the local zip. scheduleRequest
 * waits out the cooldown kept in the state file, sends the request, hands a successful reply to
 * handleInfo and then, whatever the outcome, saves the state and schedules itself again.
 * handleInfo compares the server url and the zip's SHA-1 with the info file written at the last
 * install. It downloads into a .tmp file and renames it over the zip only after SHA-1 and ABI
 * checks pass, and each step reports a stat event built by newStatEvent.
 */
package hotfix

import android.text.TextUtils
import app.event2.EventWrapper2
import app.events.PandoraCore
import app.loader.asyncLater
import app.loader.cacheFor
import app.loader.detectAbi
import app.loader.downloadFile
import app.loader.openConnection2
import app.loader.readJson
import app.loader.sha1File
import app.loader.sha1Hex
import app.loader.writeJson
import com.meta.pandora.data.entity.Event
import hotfix2.HotfixEvents
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.json.JSONObject

class HotfixLoader(
    private val appVersion: String,
    moduleRoot: File,
    currentHash: () -> String,
) {
    private val module = "a01.x4i.p2h.api"
    /**
     * The caller's hash is evaluated once, on first use, and is then sent both as the request key
     * and as a tag on every stat event.
     */
    private val key: Lazy<String> = lazy { currentHash() }

    /**
     * Holds the time of the last check and the last cooldown the server sent; saveState rewrites
     * it after every attempt.
     */
    private val stateFile: Lazy<File> = lazy { File(moduleRoot, "l2t.r5t.t2e") }
    private val zipFile: Lazy<File> = lazy { File(moduleRoot, "mi-hotfix.v3.zip") }
    /**
     * Records url, SHA-1 and ABI of the installed zip; it is only written after a verified package
     * has replaced the zip.
     */
    private val infoFile: Lazy<File> = lazy { File(moduleRoot, "mi-hotfixInfo.v2_1") }

    fun getZipFile() = zipFile.value

    /**
     * Each call queues exactly one check, and that check's finally block calls this again, so
     * checks keep repeating.
     */
    fun scheduleRequest() {
        val now = System.currentTimeMillis()
        val state = readStateFile()
        val lastLoadTimeStamp = state.optLong("timestamp", 0)
        val delta = now - lastLoadTimeStamp
        val interval = state.optLong("cd", defaultCooldownMillis)
        // The wait is the remaining cooldown, floored at the minimum. With cd of one hour and a
        // check 20 minutes ago it is 40 minutes; a check two hours ago gives a negative value, so
        // the wait becomes 15 seconds.
        val nextSchedule = max(minWaitMillis, interval - delta)
        logger.info("wait:", nextSchedule, "lastDelta:", delta)
        asyncLater(nextSchedule, TimeUnit.MILLISECONDS) {
            // This stays -1 unless the server answers, so saveState keeps the previous cooldown
            // instead of overwriting it.
            var interval = -1L
            try {
                val hotfixUrl = PluginGlobals.loaderConfig.getVersion()
                var requestUrl = getInfoUrl(hotfixUrl, false)
                var requestParams = "appVersion=$appVersion" +
                        "&module=$module" +
                        "&key=${key.value}" +
                        "&userId=${PluginGlobals.loaderConfig.getChannel()}" +
                        "&abi=armeabi-v7a"
                var kernelVersion: String? = null
                if (module == "a01.x4i.p2h.api") {
                    kernelVersion = PluginGlobals.loaderConfig.getName()
                    if (!TextUtils.isEmpty(kernelVersion)) {
                        val sender = newStatEvent(HotfixEvents.KERNEL_VERSION)
                        sender.putParam(kernelVersion, "kernelVersion")
                        sender.send()
                        // A non-empty name adds kernelABVersion to the arguments and switches to
                        // the kernel endpoint.
                        requestParams = "$requestParams&kernelABVersion=$kernelVersion"
                        requestUrl = getInfoUrl(hotfixUrl, true)
                    }
                }
                // Only the hash of the URL goes into the start and complete events, so the two can
                // be matched.
                val urlHash = requestUrl.hashCode()
                logger.info("url:", requestUrl)
                logger.info("args:", requestParams)
                logger.info("urlHash:", urlHash)
                val urlHashEvent = newStatEvent(HotfixEvents.REQUEST_START)
                urlHashEvent.putParam(urlHash, "url_hash")
                urlHashEvent.send()

                val requestResultSender = newStatEvent(HotfixEvents.REQUEST_COMPLETE)
                requestResultSender.putParam(urlHash, "url_hash")
                var info: JSONObject? = null

                try {
                    info = openConnection2(requestUrl, requestParams).let {
                        // Any status of 500 or above becomes an exception and takes the same
                        // failure path as network errors; other statuses still have their body
                        // parsed.
                        if (it.connection.responseCode >= 500) {
                            throw IOException("Server responds error,code:${it.connection.responseCode}")
                        }
                        it.fetchJson()
                    }
                } catch (ignored: Exception) {
                    // report the host whose request failed
                    (hotfixUrl as? String)?.let { PandoraCore.manager.reportDomainUrl(it) }
                }

                // A null info means the request threw, so the event carries succeeded false and
                // has no code or cd.
                if (info == null) {
                    logger.warn("hotfix request failed:", requestUrl)
                    requestResultSender.putParam(false, "succeeded")
                } else {
                    // The reply's cd becomes the next cooldown, or one hour if the reply has none.
                    interval = info.optLong("cd", defaultCooldownMillis)
                    requestResultSender.putParam(true, "succeeded")
                    requestResultSender.putParam(info.optInt("return_code", 404), "code")
                    requestResultSender.putParam(interval, "cd")
                    // If handleInfo throws, for example on a failed download, the exception leaves
                    // this try, but the finally still saves this cd and reschedules.
                    handleInfo(info)
                }
                requestResultSender.send()
            } finally {
                // always persist the state and schedule the next check
                saveState(interval)
                scheduleRequest()
            }
        }
    }

    /**
     * Returns without action unless return_code is 200 and data holds a url.
     */
    private fun handleInfo(info: JSONObject) {
        val returnCode = info.optInt("return_code", 404)
        logger.info("hotfix", info)
        if (returnCode != 200) {
            return
        }
        val data = info.opt("data") as? JSONObject ?: return
        val serverHotfixUrl = (try { data.getString("url") } catch (e: Throwable) { null }) ?: return
        val localInfo = readInfoFile()
        val localUrl = try { localInfo.getString("url") } catch (e: Throwable) { null }
        var needDownload = false
        // The download is skipped only when the server url equals the recorded one and the zip on
        // disk still hashes to the recorded SHA-1; a zip that cannot be hashed counts as unknown.
        if (TextUtils.equals(localUrl, serverHotfixUrl)) {
            val localHash = try { localInfo.getString("hash") } catch (e: Throwable) { null }
            val newHash = try { zipFile.value.sha1File() } catch (e: Throwable) { "unknown" }
            if (TextUtils.equals(localHash, newHash)) {
                logger.info("no need to download same version again", serverHotfixUrl)
            } else {
                needDownload = true
            }
        } else {
            needDownload = true
        }
        // The package lands beside the zip first, so the installed zip stays untouched until the
        // new one passes verification.
        val pendingZip = File(zipFile.value.path + ".tmp")
        if (needDownload) {
            // The lock lives in the companion object, so downloads from all loader instances run
            // one at a time.
            synchronized(downloadLock) {
                newStatEvent(HotfixEvents.DOWNLOAD_START).send()
                val t = System.currentTimeMillis()
                val success = try {
                    pendingZip.downloadFile(serverHotfixUrl, 3)
                } catch (e: Throwable) {
                    val sender = newStatEvent(HotfixEvents.DOWNLOAD_COMPLETE)
                    sender.putParam(false, "succeeded")
                    sender.putParam(System.currentTimeMillis() - t, "time_cost_ms")
                    sender.send()
                    logger.info("download", "failed", zipFile.value)
                    // The failure is reported before rethrowing, so the complete event is sent
                    // even though the exception leaves handleInfo.
                    throw e
                }
                val sender = newStatEvent(HotfixEvents.DOWNLOAD_COMPLETE)
                sender.putParam(success, "succeeded")
                sender.putParam(System.currentTimeMillis() - t, "time_cost_ms")
                sender.send()
                logger.info("download", if (success) "ok" else "failed", zipFile.value)
                if (!success) {
                    return
                }
            }
        } else {
            return
        }
        val serverSha1 = try { data.getString("sha1") } catch (e: Throwable) { null }
        // A missing or empty server sha1 skips the hash check and counts as valid; otherwise the
        // comparison ignores case.
        val isSha1Valid = if (serverSha1.isNullOrEmpty()) {
            true
        } else {
            val realSha1 = pendingZip.sha1Hex()
            logger.info("sha1:$serverSha1, file.sha1:$realSha1")
            serverSha1.equals(realSha1, true)
        }

        // The pair gives validity first and the ABI second, and both validity and the SHA-1 check
        // must pass before installing.
        val detected = pendingZip.detectAbi()
        val checkResultSender = newStatEvent(HotfixEvents.DOWNLOAD_ZIP_CHECK)
        checkResultSender.putParam(detected.first, "valid")
        checkResultSender.putParam(isSha1Valid, "sha1_valid")
        checkResultSender.send()

        logger.info("check hotfix file zip valid : ${zipFile.value} $detected")
        val isFinalValid = detected.first && isSha1Valid
        if (!isFinalValid) {
            // A rejected download is deleted, and the installed zip is left as it was.
            pendingZip.delete()
        }
        // The stored hash is taken from the renamed zip, which is what the next handleInfo
        // compares against; if the rename fails, nothing is recorded.
        if (isFinalValid && pendingZip.renameTo(zipFile.value)) {
            val cachedInfo = JSONObject()
            cachedInfo.put("url", serverHotfixUrl)
            cachedInfo.put("hash", zipFile.value.sha1File())
            cachedInfo.put("abi", detected.second)
            writeJson(cachedInfo, infoFile.value)
        }
    }

    /**
     * The timestamp is always refreshed, but only a positive interval replaces cd, so failed
     * requests keep the last server cooldown.
     */
    private fun saveState(interval: Long) {
        val info = readStateFile()
        info.put("timestamp", System.currentTimeMillis())
        if (interval > 0) info.put("cd", interval)
        writeJson(info, stateFile.value)
    }

    // region EventReporter

    private fun newStatEvent(event: Event): EventWrapper2 = PandoraCore.buildEventSender(event).also {
        // Every event carries these common tags: module, key, process type and debug mode.
        it.putParam(module, "module")
        it.putParam(key.value, "hotfix_key")
        it.putParam(PluginGlobals.getProcessType().name, "process")
        it.putParam(PluginGlobals.debugMode, "debug_mode")
    }

    // endregion

    // region FileUtils

    fun readInfoFile(): JSONObject = try {
        // A missing or unparsable file yields url and hash of unknown, so a download follows
        // whenever the server url differs from that text.
        infoFile.value.readJson()
    } catch (e: Throwable) {
        JSONObject().also {
            it.put("url", "unknown")
            it.put("hash", "unknown")
        }
    }

    private fun readStateFile(): JSONObject = try {
        // On any read failure the state restarts at timestamp 0, which makes the elapsed time
        // huge, so the next check waits only the 15-second minimum.
        stateFile.value.readJson()
    } catch (e: Throwable) {
        JSONObject().also {
            it.put("timestamp", 0L)
            it.put("cd", defaultCooldownMillis)
        }
    }

    // endregion

    companion object {
        private val logger = cacheFor("MWHOTFIX:V2:MWHotfixLoader", !PluginGlobals.debugMode)
        /**
         * This cooldown applies when neither the state file nor the reply gives one.
         */
        private val defaultCooldownMillis = TimeUnit.HOURS.toMillis(1)
        /**
         * Floor for every wait, so even an expired cooldown leaves 15 seconds before the next
         * check.
         */
        private val minWaitMillis = TimeUnit.SECONDS.toMillis(15)
        private val downloadLock = Any()
        /**
         * Picks the plain or the kernel info endpoint under the configured base URL.
         */
        private fun getInfoUrl(origin: String, forKernel: Boolean = false) = if (!forKernel) {
            "$origin/module/getInfo"
        } else {
            "$origin/module/getInfoKernel"
        }
    }

}
