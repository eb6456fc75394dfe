/*
 * Click handler for the recordings area. It logs the area click, then starts MainActivity with
 * CLEAR_TOP and extras for the game package, id and isTsGame. Unlike OpenLocalVideoClick, it sends
 * jump action 9, no URL or title, and checks no file.
 */
package app.sybeno

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import com.meta.box.ui.main.MainActivity

class OpenScreenRecordClick(val dialog: ScreenRecordEndDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithMap(
            EventCatalog.recordEndAreaClick, mapOf(
                "gameid" to dialog.gameId,
                "area" to "我的录屏"
            )
        )
        val gameId: Long? = dialog.gameId
        val context = dialog.application

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NEW_TASK is added whenever the context is not an Activity, as starting an activity from
        // such a context requires it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("KEY_JUMP_ACTION", 9)
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", dialog.gamePackageName)
        intent.putExtra("KEY_FROM_GAME_ID", gameId)
        intent.putExtra("KEY_IS_TS", dialog.isTsGame)
        context.startActivity(intent)
    }
}
