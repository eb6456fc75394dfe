/*
 * Helpers for screen recording: storing the microphone-audio switch and reporting its changes as
 * analytics events, resolving the storage directory for recordings, and opening the game
 * permission screen from outside an activity. The KV store is fetched from Koin when the object is
 * first touched, so Koin must be started before any of these functions is called.
 */
package media

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Environment
import com.meta.box.ui.permission.GamePermissionActivity
import app.util6.AppContext
import java.io.File
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import timber.log.Timber

object ScreenRecordUtils {

    // 保存录屏是否录制麦克风音频的开关状态
    private val settings: MetaKVStore = GlobalContext.get().get()

    /**
     * Tracks an event only on a real change: stored true, then a call with false tracks
     * SWITCH_OFF; a second call with false tracks nothing, though the value is written again
     * either way.
     */
    fun updateRecordSwitch(gameId: Long, isAudioOpen: Boolean) {
        if (settings.recordAudioPrefs.isRecordAudio != isAudioOpen) {
            if (isAudioOpen) {
                EventTracker.trackWithMap(EventCatalog.RECORD_AUDIO_SWITCH_ON, mapOf("gameid" to gameId))
            } else {
                EventTracker.trackWithMap(EventCatalog.RECORD_AUDIO_SWITCH_OFF, mapOf("gameid" to gameId))
            }
        }
        settings.recordAudioPrefs.isRecordAudio = isAudioOpen
    }

    fun getStorageRoot(context: Context): String {
        // When external storage is not mounted, the app's private cache directory is used instead.
        val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            context.cacheDir.absolutePath
        }
        return dir
    }


    fun getRecordSdkDir(context: Context): String {
        val parent = getStorageRoot(context)
        val fileSeparator = File.separator
        // The fixed folder name is placed between two separators, so the result always ends with a
        // separator, e.g. root "/r" gives "/r/" + folder + "/".
        return parent + fileSeparator + "233RecordSDK" + fileSeparator
    }


    fun startPermissionActivity(
        code: Int,
        packageName: String,
        gameName: String?,
        gameId: Long,
        isTs: Boolean
    ) {
        var intent = Intent(AppContext.application, GamePermissionActivity::class.java)
        Timber.d("TEST permission")
        intent.putExtra("key_package_name", packageName)
        intent.putExtra("KEY_LOGIC_FROM", code)
        intent.putExtra("KEY_GAME_ID", gameId)
        intent.putExtra("KEY_IS_TS", isTs)
        gameName?.let {
            intent.putExtra("KEY_GAME_NAME", it)
        }
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        // If the application is null, no activity is launched and no error is raised.
        AppContext.application?.startActivity(intent)
    }
}
