/*
 * Reads the assist package's plugin version code, version name and build ABI from its manifest
 * meta-data and caches them in this singleton. Until initialized is true the getters return only
 * the cached values. After that, a getter re-reads the meta-data when forceRefresh is set or at
 * least 3500 ms have passed since the last check. application must be set before bridge is first
 * used or any refresh runs, because both dereference it with !!.
 */
package assist

import android.app.Application
import android.content.pm.PackageManager
import com.meta.box.assist.library.bridge.AssistActivityLauncher
import com.meta.box.assist.library.bridge.BridgeAssist
import com.tencent.mmkv.MMKV
import logging.Logger2

object AssistPlugin {

    interface Callback {

        fun onEvent(event: String, businessType: String)

        fun onMessage(message: String)

        fun onError(code: Int, message: String)
    }

    var application: Application? = null

    private val hostMmkv: MMKV by lazy { MMKV.defaultMMKV() }

    private val activityLauncher: AssistActivityLauncher by lazy { AssistActivityLauncher() }

    var debugEnabled: Boolean = false

    var callback: Callback? = null

    /**
     * Created on first access from the current application and hostMmkv, then kept, so a later
     * change to application does not reach it.
     */
    val bridge: BridgeAssist by lazy {
        BridgeAssist(application!!, hostMmkv)
    }

    var ready: Boolean = false

    var initialized: Boolean = false

    // versionCode from the assist app's meta-data
    private var versionCode: Int = -1

    // versionName from the assist app's meta-data
    private var versionName: String = ""

    // build abi
    private var buildAbi: String = ""

    private var lastCheckTime: Long = 0

    fun getBuildAbi(forceRefresh: Boolean): String {
        if (!initialized) {
            return buildAbi
        }
        // lastCheckTime starts at 0, so the first call after initialization always refreshes; with
        // lastCheckTime 10000 and now 13000 the gap is 3000 ms and the cached value is returned.
        if (forceRefresh || System.currentTimeMillis() - lastCheckTime >= 3500L) {
            checkAssistVersion()
        }
        return buildAbi
    }

    fun getVersionCode(forceRefresh: Boolean = false): Int {
        if (!initialized) {
            return versionCode
        }
        if (forceRefresh || System.currentTimeMillis() - lastCheckTime >= 3500L) {
            checkAssistVersion()
        }
        return versionCode
    }

    fun getVersionName(forceRefresh: Boolean = false): String {
        if (!initialized) {
            return versionName
        }
        if (forceRefresh || System.currentTimeMillis() - lastCheckTime >= 3500L) {
            checkAssistVersion()
        }
        return versionName
    }

    /**
     * A failure here, such as a missing package or null metaData, resets the code to 0 and the
     * name to "0", but buildAbi keeps its previous value.
     */
    private fun checkAssistVersion() {
        val startTime = System.currentTimeMillis()
        runCatching {
            val info = application!!.packageManager.getApplicationInfo("com.meta.box.assist64", PackageManager.GET_META_DATA)
            // Missing keys fall back to 0, "0" and "arm64-v8a", so an installed package without
            // these entries reads as not installed.
            val tmpVersionCode = info.metaData.getInt("plugin_version_code", 0)
            val tmpVersionName = info.metaData.getString("plugin_version_name") ?: "0"
            val tmpBuildABI = info.metaData.getString("plugin_build_abi") ?: "arm64-v8a"

            if (debugEnabled) {
                Logger2.tree.debug("checkAssistVersion versionCode:$tmpVersionCode versionName:$tmpVersionName, cost time:${System.currentTimeMillis() - startTime}, buildABI:${tmpBuildABI}")
            }

            versionCode = tmpVersionCode
            versionName = tmpVersionName
            buildAbi = tmpBuildABI
        }.onFailure {
            versionCode = 0
            versionName = "0"
        }
        // The start time is recorded even after a failure, so failed lookups are throttled by the
        // same 3500 ms window.
        lastCheckTime = startTime
    }

    fun isAssistInstalled(): Boolean {
        // Always forces a fresh package-manager lookup; only a positive plugin_version_code counts
        // as installed.
        return getVersionCode(true) > 0
    }
}
