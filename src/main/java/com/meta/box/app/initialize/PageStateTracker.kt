/*
 * Holds process-wide page state: the current activity, the last activity, fragment and game status
 * strings, and a bounded history of logged events. The lifecycle loggers write this state and the
 * crash callback reads it. The device info and the cache are created lazily on first use.
 */
package com.meta.box.app.initialize

import android.app.Activity
import androidx.collection.LruCache
import org.greenrobot.eventbus.Subscribe
import app.di2.DeviceInfo2
import com.meta.box.data.model.event.GameStateNoteEvent
import com.meta.box.function.metaverse.KoinHolder
import com.tencent.bugly.crashreport.BuglyLog
import java.lang.ref.WeakReference

object PageStateTracker {
    val metaverseInfo: DeviceInfo2 by lazy {
        KoinHolder.koinApplication?.koin?.get<DeviceInfo2>()
            ?: error("KoinApplication has not been started")
    }

    var currentActivity: WeakReference<Activity?> =
        WeakReference(null)
    var pageStatus: String = ""
    var frameStatus: String = ""
    var gameStatus: String = ""

    /**
     * The cache keeps 128 entries and evicts the least recently used key when a new one would
     * exceed that.
     */
    private val cacheLazy = lazy { LruCache<String, Int>(128) }
    val lruCache by cacheLazy

    @Subscribe
    fun onGameActivityEvent(info: GameStateNoteEvent) {
        val stateMessage = if (info.isTsGame) {
            "onTsGame${info.state}-gameId:${info.tsGameId}-pid:${info.pid}-${info.activityName}"
        } else {
            "onApkGame${info.state}-pkgName:${info.apkPackageName}-pid:${info.pid}-${info.activityName}"
        }
        BuglyLog.d("Page-Game", stateMessage)
        lruCache.put(stateMessage, 0)
        gameStatus = stateMessage
    }
}
