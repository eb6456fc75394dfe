/*
 * Polls a server for a module's hotfix package, downloads it when it is new or has changed, checks
 * it, and installs it as the module's zip. scheduleRequest waits out the remaining cooldown and
 * sends the module info request, then hands the JSON reply to handleInfo. In its finally block it
 * saves the time and cooldown to a state file and schedules itself again. handleInfo checks an
 * info file that holds the last installed URL and hash, downloads under a shared lock to a .tmp
 * file, checks SHA-1 and ABI, and renames the file into place. Each stage reports analytics events
 * tagged with the module name and hotfix key.
 */
package app.loader

import com.meta.pandora.data.entity.Event
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.events.PandoraCore
import hotfix2.HotfixEvents
import app.event2.EventWrapper2

/**
 * One handler serves one module and app version. The state, zip and info files and the hotfix key
 * are each worked out from moduleRoot and owner on first use.
 */
class HotfixHandler(
    private val moduleName: String,
    private val version: String,
    moduleRoot: File,
    owner: VersionNameResolver,
) {
    companion object {
        private val logger = cacheFor("hotfix-handler")
        /**
         * This is the default cooldown, used when neither the stored state nor the response gives
         * a cd.
         */
        private val ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
        /**
         * This is the shortest wait allowed before a request, so a stale or zero cooldown cannot
         * cause back-to-back polls.
         */
        private val FIFTEEN_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(15)
        /**
         * The lock lives in the companion, so one lock is shared by all instances and only one
         * package download runs at a time across all modules.
         */
        private val LOCK = Any()

        /**
         * Passes name to block and returns its result, or null if anything is thrown. It is used
         * for optional JSON lookups such as getJSONObject on "data".
         */
        fun invokeSafely(name: String, block: (String) -> Any?): Any? {
            return try {
                block(name)
            } catch (t: Throwable) {
                null
            }
        }


        /**
         * Acts only when return_code is 200 and a data object holds a url. A missing or unreadable
         * return_code counts as 404. fromAb is used only for the from_ab value in the zip-check
         * event.
         */
        private fun handleInfo(hotfix: HotfixHandler, json: JSONObject, fromAb: Boolean) {
            val rc = try {
                json.getInt("return_code")
            } catch (t: Throwable) {
                404
            }
            logger.info("h4x", json)
            if (rc == 200) {
                val data = invokeSafely("data", json::getJSONObject) as JSONObject?
                if (data != null) {
                    val url = invokeSafely("url", data::getString) as String?
                    if (url != null) {
                        val storedInfo = hotfix.readInfo()
                        val stored = invokeSafely("url", storedInfo::getString)
                        // The download is skipped only when the stored url matches and the stored
                        // hash equals the SHA-1 of the current zip. If hashing the zip throws, the
                        // string "unknown" is compared instead.
                        if (stored == url) {
                            val storedHash = invokeSafely("hash", storedInfo::getString)
                            val fileHash = try {
                                hotfix.zipFile.sha1File()
                            } catch (t: Throwable) {
                                "unknown"
                            }
                            if (storedHash == fileHash) {
                                logger.info("no need to download again", url)
                                return
                            }
                        }
                        // The download goes to a .tmp sibling file, so the installed zip is
                        // replaced only by a rename after the checks pass.
                        val pendingZip = File(hotfix.zipFile.path + ".tmp")
                        // A return inside this inline block leaves handleInfo and releases LOCK.
                        // When downloadFile throws or returns false, a DOWNLOAD_COMPLETE event
                        // with succeeded=false and the elapsed time is still reported.
                        synchronized(LOCK) {
                            HotfixEvents.reportCommonParams(hotfix.buildEvent(HotfixEvents.DOWNLOAD_START))
                            val startTime = System.currentTimeMillis()
                            val success = try {
                                pendingZip.downloadFile(url, 3)
                            } catch (t: Throwable) {
                                val e2 = hotfix.buildEvent(HotfixEvents.DOWNLOAD_COMPLETE)
                                e2.putParam(false, "succeeded")
                                e2.putParam(System.currentTimeMillis() - startTime, "time_cost_ms")
                                HotfixEvents.reportCommonParams(e2)
                                logger.info("download", "failed", hotfix.zipFile)
                                return
                            }
                            val event = hotfix.buildEvent(HotfixEvents.DOWNLOAD_COMPLETE)
                            event.putParam(success, "succeeded")
                            event.putParam(System.currentTimeMillis() - startTime, "time_cost_ms")
                            HotfixEvents.reportCommonParams(event)
                            logger.info("download", if (success) "ok" else "failed", hotfix.zipFile)
                            if (!success) {
                                return
                            }
                        }
                        // sha1 is optional. When it is missing or empty the checksum check passes;
                        // otherwise it is compared, ignoring case, with the hex SHA-1 of the temp
                        // file.
                        val sha1 = invokeSafely("sha1", data::getString) as String?
                        val key = try {
                            data.getString("key")
                        } catch (t: Throwable) {
                            "unknown"
                        }
                        val sha1Match = if (!sha1.isNullOrEmpty()) {
                            val actualSha1 = pendingZip.sha1Hex()
                            logger.info("sha1:$sha1, file.sha1:$actualSha1")
                            sha1.equals(actualSha1, ignoreCase = true)
                        } else {
                            true
                        }
                        // The first value of the pair is taken as validity; the second is reported
                        // as api_res_abi and stored as abi.
                        val abiCheck = pendingZip.detectAbi()
                        logger.error("invalid zip", hotfix.zipFile, abiCheck)
                        val event2 = hotfix.buildEvent(HotfixEvents.DOWNLOAD_ZIP_CHECK)
                        event2.putParam(abiCheck.first, "valid")
                        event2.putParam(sha1Match, "sha1_valid")
                        event2.putParam(fromAb.toString(), "from_ab")
                        event2.putParam(key, "api_res_key")
                        event2.putParam(abiCheck.second, "api_res_abi")
                        HotfixEvents.reportCommonParams(event2)
                        // A file that fails either check is deleted. A file that passes is renamed
                        // over the zip, and only if the rename works is the info file rewritten,
                        // which is what lets the next call skip the download.
                        if (!(abiCheck.first && sha1Match)) {
                            pendingZip.delete()
                        }
                        if (abiCheck.first && sha1Match && pendingZip.renameTo(hotfix.zipFile)) {
                            val infoJson = JSONObject().apply {
                                put("url", url)
                                put("hash", hotfix.zipFile.sha1File())
                                put("abi", abiCheck.second)
                            }
                            writeJson(infoJson, hotfix.infoFile)
                        }
                    }
                }
            }
        }

        /**
         * Stamps the state with the current time. cd is written only when it is positive, so a
         * failed request, which leaves cd at -1, keeps the earlier cooldown.
         */
        private fun saveState(hotfix: HotfixHandler, cd: Long) {
            val state = hotfix.readState()
            state.put("timestamp", System.currentTimeMillis())
            if (cd > 0) {
                state.put("cd", cd)
            }
            writeJson(state, hotfix.stateFile)
        }
    }

    /**
     * Worked out once, on first use, from owner. It is sent as the request's key parameter and as
     * hotfix_key in events.
     */
    private val hotfixKey: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StringSupplier(owner).invoke()
    }
    private val stateFile: File by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModuleFileSupplier(moduleRoot).invoke() }
    /**
     * The JVM getter gets its own name so that it does not clash with the explicit getZipFile()
     * below.
     */
    @get:JvmName("zipFileValue")
    private val zipFile: File by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MarkerFileProvider(moduleRoot).invoke() }
    private val infoFile: File by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MarkerIndexFileProvider(moduleRoot).invoke() }

    fun getZipFile(): File = zipFile

    /**
     * Creates an event through PandoraCore and tags it with module and hotfix_key. Callers add
     * their own parameters before reporting it.
     */
    fun buildEvent(event: Event): EventWrapper2 {
        val h = PandoraCore.buildEventSender(event)
        h.putParam(this.moduleName, "module")
        h.putParam(this.hotfixKey, "hotfix_key")
        return h
    }

    /**
     * Waits max(15 s, lastCd minus the time since the last save). For example, a save 20 min ago
     * with a one-hour cd gives 40 min, while a save two hours ago gives 15 s. With no state file,
     * a timestamp of 0 makes the gap huge, so the first request comes after 15 s. Each run
     * schedules the next one in its finally block, so a single call starts a chain of polls that
     * never ends.
     */
    fun scheduleRequest() {
        var cd = -1L
        val now = System.currentTimeMillis()
        val state = readState()
        val lastTs = try {
            state.getLong("timestamp")
        } catch (t: Throwable) {
            0L
        }
        val lastDelta = now - lastTs
        val lastCd = try {
            state.getLong("cd")
        } catch (t: Throwable) {
            ONE_HOUR_MILLIS
        }
        val delay = maxOf(FIFTEEN_SECONDS_MILLIS, lastCd - lastDelta)
        logger.info("wait:", delay, "lastDelta:", lastDelta)
        asyncLater(delay, TimeUnit.MILLISECONDS) {
            // State is saved and the next request scheduled whatever the outcome.
            try {
                val baseUrl = PluginHost.valueGetter("getRequestPrefix")
                var urlString = "$baseUrl/module/getInfo"
                // url_hash is taken from the getInfo URL before any kernel switch below, so it is
                // the same for kernel requests.
                val urlHash = urlString.hashCode()
                var params = "appVersion=" + version + "&module=" + moduleName + "&key=" + hotfixKey + "&userId=" +
                        (PluginHost.valueGetter("getUserUUID") ?: "unknown") + "&abi=armeabi-v7a"
                var isKernel = false
                // Only for this module, a non-empty control_kernel_version toggle switches to the
                // getInfoKernel endpoint and adds kernelABVersion. It also marks the result as
                // from_ab for handleInfo.
                if (moduleName == "a00.x4i.p2h.api") {
                    val kernelVer: String? = PluginHost.pandoraToggleGetter("control_kernel_version", "")
                    if (!kernelVer.isNullOrEmpty()) {
                        PandoraCore.buildEventSender(HotfixEvents.KERNEL_VERSION).apply {
                            putParam(kernelVer, "kernelVersion")
                            send()
                        }
                        params += "&kernelABVersion=$kernelVer"
                        urlString = "$baseUrl/module/getInfoKernel"
                        isKernel = true
                    }
                }
                logger.info("url:", urlString)
                logger.info("args:", params)
                logger.info("url hash:", urlHash)
                val startEvent = buildEvent(HotfixEvents.REQUEST_START)
                startEvent.putParam(urlHash, "url_hash")
                HotfixEvents.reportCommonParams(startEvent)
                var responseJson: JSONObject? = null
                try {
                    val conn = openConnection2(urlString, params)
                    // A status of 500 or more is treated as a failure. Any exception leaves
                    // responseJson null and, if baseUrl is a String, reports it to the manager.
                    if (conn.connection.responseCode >= 500) {
                        throw IOException("Server responds error,code:" + conn.connection.responseCode)
                    }
                    responseJson = conn.fetchJson()
                } catch (e: Exception) {
                    (baseUrl as? String)?.let { PandoraCore.manager.reportDomainUrl(it) }
                }
                val completeEvent = buildEvent(HotfixEvents.REQUEST_COMPLETE)
                completeEvent.putParam(urlHash, "url_hash")
                if (responseJson == null) {
                    logger.error("request failed:", urlString)
                    completeEvent.putParam(false, "succeeded")
                } else {
                    // The response's cd, or one hour if it has none, is saved by saveState and
                    // sets the next wait.
                    cd = try {
                        responseJson.getLong("cd")
                    } catch (t: Throwable) {
                        ONE_HOUR_MILLIS
                    }
                    completeEvent.putParam(true, "succeeded")
                    val returnCode = try {
                        responseJson.getInt("return_code")
                    } catch (t: Throwable) {
                        404
                    }
                    completeEvent.putParam(returnCode, "code")
                    completeEvent.putParam(cd, "cd")
                    // handleInfo runs on every parsed response and checks return_code itself.
                    handleInfo(this, responseJson, isKernel)
                }
                HotfixEvents.reportCommonParams(completeEvent)
            } finally {
                saveState(this, cd)
                scheduleRequest()
            }
        }
    }

    /**
     * Falls back to "unknown" values when the info file cannot be read, so a real url from the
     * server will not match and a download follows.
     */
    fun readInfo(): JSONObject {
        return try {
            infoFile.readJson()
        } catch (t: Throwable) {
            JSONObject().apply {
                put("url", "unknown")
                put("hash", "unknown")
                put("abi", "unknown")
            }
        }
    }

    /**
     * Falls back to timestamp 0 and a one-hour cd when the state file is missing or cannot be
     * read.
     */
    private fun readState(): JSONObject {
        return try {
            stateFile.readJson()
        } catch (t: Throwable) {
            JSONObject().apply {
                put("timestamp", 0L)
                put("cd", ONE_HOUR_MILLIS)
            }
        }
    }
}
