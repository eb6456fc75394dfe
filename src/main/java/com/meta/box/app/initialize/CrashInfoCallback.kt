/*
 * At crash time this Bugly callback attaches user data to the report: device ids, channel, repair
 * state, engine versions, build version and device risk. The metaverse process adds the current
 * game id and package. The host process adds the last activity, fragment and game states and, when
 * MainActivity is current and its scene has not launched, the scene name. The host process also
 * forwards type-4 crashes to PandoraCore and supplies the cached event history as extra data.
 */
package com.meta.box.app.initialize

import android.app.Application
import crash.CrashType
import app.di2.DeviceInfo2
import app.events.PandoraCore
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import app.process.DescriptorNode
import app.repair.RepairCenter
import app.util6.HashUtil2
import com.meta.box.BuildConfig
import com.meta.box.ui.main.MainActivity
import com.tencent.bugly.crashreport.CrashReport

class CrashInfoCallback(
    private val application: Application,
    private val processType: DescriptorNode,
) : CrashReport.CrashHandleCallback() {

    override fun onCrashHandleStart(
        i: Int, s: String?, s1: String?, s2: String?
    ): MutableMap<String, String> {
        Logger2.d("bugly handle crash:${s1}")
        // Only crash type 4 from the host process is forwarded to PandoraCore; every other case
        // gets only the Bugly user data below.
        if (i == 4 && processType == ProcessTag.HOST) {
            PandoraCore.reportCrash(CrashType.CRASH) {
                isImmediately = true
                // crash_id is the MD5 hex of the crash message. It falls back to "unknown" when
                // the message or the hash is null, so identical messages share one id.
                realPut(
                    "crash_id",
                    HashUtil2.md5Hex(s1 ?: "unknown") ?: "unknown"
                )
                setErrorMessage(s1 ?: "unknown")
                setErrorStack(s2 ?: "unknown")
                realPut("packageName", application.packageName)
            }
        }
        CrashReport.putUserData(
            application, "uid", PageStateTracker.metaverseInfo.sdkChannel
        )
        CrashReport.putUserData(
            application, "smid", PageStateTracker.metaverseInfo.deviceUuid
        )
        CrashReport.putUserData(
            application, "channelId", PageStateTracker.metaverseInfo.deviceSerial
        )
        CrashReport.putUserData(
            application,
            "apkChannelId",
            PageStateTracker.metaverseInfo.getChannelOrDefault()
        )
        // This is stored as "1" or "0" according to RepairCenter.isRepairEnabled().
        CrashReport.putUserData(
            application,
            "isLockLocation",
            (if (RepairCenter.isRepairEnabled()) 1 else 0).toString()
        )
        CrashReport.putUserData(
            application, "kernel", DeviceInfo2.getMuVersion()
        )
        CrashReport.putUserData(
            application, "metaverse", DeviceInfo2.getJuVersion()
        )
        CrashReport.putUserData(
            application, "metaverse_engine", DeviceInfo2.getJuVersionName()
        )
        CrashReport.putUserData(
            application, "flavor", "release-false"
        )
        CrashReport.putUserData(
            application, "version", (BuildConfig.META_VERSION_CODE).toString()
        )
        CrashReport.putUserData(
            application,
            "device_risk",
            PageStateTracker.metaverseInfo.metaKV.deviceRiskKv.deviceRisk
        )
        if (processType == ProcessTag.METAVERSE) {
            val instance = MetaVerseLoader
            CrashReport.putUserData(
                application, "ts_gameid", instance.getLocalLoader().getGameId()
            )
            CrashReport.putUserData(
                application, "ts_gamepkg", instance.getLocalLoader().getGamePkg()
            )
        }
        if (processType == ProcessTag.HOST) {
            CrashReport.putUserData(
                application,
                "curActStatus",
                PageStateTracker.pageStatus
            )
            CrashReport.putUserData(
                application,
                "curFrgStatus",
                PageStateTracker.frameStatus
            )
            CrashReport.putUserData(
                application,
                "curGameStatus",
                PageStateTracker.gameStatus
            )
            // Data is added only when the tracked activity is MainActivity; a cleared reference or
            // any other activity adds nothing.
            when (val curActivity = PageStateTracker.currentActivity.get()) {
                is MainActivity -> {
                    // runCatching stops a failure while reading the scene helper from aborting
                    // crash handling. The scene name is added only while launched is false.
                    runCatching {
                        val sceneHelper = curActivity.sceneHelper
                        if (!sceneHelper.launched) {
                            CrashReport.putUserData(
                                application,
                                "curSceneName",
                                sceneHelper.currentScene.name
                            )
                        }
                    }
                }
            }
        }
        // An empty map is returned because all data above is attached through putUserData.
        return LinkedHashMap()
    }

    override fun onCrashHandleStart2GetExtraDatas(
        i: Int, s: String?, s1: String?, s2: String?
    ): ByteArray? {
        if (processType == ProcessTag.HOST) {
            return runCatching {
                // The extra data is the cached event strings, at most 128, joined one per line as
                // UTF-8. If this fails, getOrNull gives null and no extra data is attached.
                PageStateTracker.lruCache.snapshot().keys.joinToString("\n")
                    .toByteArray(Charsets.UTF_8)
            }.getOrNull()
        }
        return null
    }
}
