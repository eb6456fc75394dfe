/*
 * Builds a click handler that, in the foreground, opens MainActivity with jump action 11 and the
 * entity's game id and package, then hides the NO_INSTALL view; in the background it only shows a
 * tip toast.
 */
package outside

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.view.View
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.main.MainActivity
import floatwindow2.FloatViewRegistry
import app.util6.ToastUtil2

fun LaunchGameClickListener(entity: MetaAppInfoEntity): (View) -> Unit = {
    EventTracker.trackEvent(EventCatalog.LAUNCH_GAME_CLICK)
    if (!OutsideFloatingManager.isForeground()) {
        ToastUtil2.showToastRes(R.string.outside_background_tips)
    } else {
        val context = OutsideFloatingManager.context
        // 可空类型，按 Serializable 写入 extra
        val isTs: Boolean? = false
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("KEY_JUMP_ACTION", 11)
        intent.putExtra("KEY_GAME_ID", entity.id)
        intent.putExtra("KEY_GAME_PACKAGE_NAME", entity.packageName)
        // The cast selects the String overload of putExtra, because a bare null would be
        // ambiguous.
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", null as String?)
        intent.putExtra("KEY_FROM_GAME_IS_TS", isTs)
        intent.putExtra("KEY_CATEGORY_ID", 10003)
        context.startActivity(intent)
        FloatViewRegistry.updateVisibility("NO_INSTALL", false, false)
    }
}
