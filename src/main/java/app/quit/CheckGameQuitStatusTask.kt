package app.quit

import android.app.Activity
import app.kv.GameQuitPkgPredicate
import com.meta.box.data.model.game.DelayedExitCheckRecord
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun checkGameQuitStatusTask(activity: Activity) {
    // If the job is cancelled by a resume event during this wait, the task ends before anything is
    // reported.
    delay(1500L)
    // Nothing to do while the activity has no window focus
    if (!activity.hasWindowFocus()) {
        return
    }

    val startedGames = GameQuitChecker.gameQuitKv.gameQuitKV.getStartedGames()
    // Report a quit for every started game without a delayed exit check record
    startedGames.forEach { quitGameInfo ->
        val packageName = quitGameInfo.pkg
        val kv = GameQuitChecker.gameQuitKv.gameQuitKV
        val json = kv.mmkv.getString("delayed_exit_check_record_" + packageName, null)
        var record: DelayedExitCheckRecord? = null
        if (json != null) {
            try {
                // A record that fails to parse is logged and treated as absent, so the quit is
                // reported.
                record = GsonUtil.gson.fromJson(json, DelayedExitCheckRecord::class.java)
            } catch (e: Exception) {
                Timber.e(e, "GsonUtil gsonSafeParse")
            }
        }
        if (record != null) {
            // The game stays in the started list and is checked again on a later resume.
            Timber.d("checkGameQuitStatus Quit event blocked by delay exit check record. pkg:${quitGameInfo.pkg}")
        } else {
            GameQuitChecker.checkQuit(activity, quitGameInfo)
            // Drop the game from the started games list
            val startedKv = GameQuitChecker.gameQuitKv.gameQuitKV
            // Re-reads the stored list after checkQuit instead of reusing startedGames. Every
            // entry for this package is removed before writing back.
            val list = ArrayList(startedKv.getStartedGames())
            list.removeAll(GameQuitPkgPredicate(packageName))
            startedKv.mmkv.putString("game_quit_started_games", GsonUtil.safeToJson(list, "[]"))
        }
    }
}
