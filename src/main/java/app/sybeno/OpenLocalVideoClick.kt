/*
 * Click handler for the video cover area. It logs the area click, checks that the recorded file at
 * dialog.videoFilePath still exists, and opens MainActivity with extras for the game, the video
 * path and a display title. A missing file ends the click after a toast, so nothing is started.
 */
package app.sybeno

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import com.meta.box.R
import com.meta.box.ui.main.MainActivity
import java.io.File
import java.text.SimpleDateFormat
import app.util6.ToastUtil2

class OpenLocalVideoClick(val dialog: ScreenRecordEndDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithMap(
            EventCatalog.recordEndAreaClick, mapOf(
                "gameid" to dialog.gameId,
                "area" to "视频封面"
            )
        )

        val url = dialog.videoFilePath
        val file = File(url)
        val context = dialog.application

        // Checked before the intent is built, so no intent is sent for a file that is gone.
        if (!file.exists()) {
            ToastUtil2.showToastIfNotEmpty(context.getString(R.string.video_is_deleted))
            return
        }

        // The title is the file name up to the first underscore plus the file's last-modified
        // time. For example, "clip_01.mp4" gives "clip" followed by the formatted time. A name
        // without an underscore is used whole.
        val name = file.name.split("_")[0]
        val createRecordTimeString =
            "$name ${SimpleDateFormat("yyyy-MM-dd HH:mm").format(file.lastModified())}"

        val gameId: Long? = dialog.gameId
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Jump action 10 separates this from OpenScreenRecordClick, which sends 9.
        intent.putExtra("KEY_JUMP_ACTION", 10)
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", dialog.gamePackageName)
        intent.putExtra("KEY_FROM_GAME_ID", gameId)
        intent.putExtra("KEY_IS_TS", dialog.isTsGame)
        intent.putExtra("KEY_URL", url)
        intent.putExtra("KEY_TITLE", createRecordTimeString)
        context.startActivity(intent)
    }
}
