package floatball

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.meta.box.R
import com.meta.box.ui.main.MainActivity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import media.ScreenRecordUtils

class ParentViewClickListener(private val host: MgsFloatViewLifecycle):Function1<Int, Unit> {

    /**
     * Dispatches on the clicked view id; any other id does nothing.
     */
    override fun invoke(int: Int) {
        if (int == R.id.flParentRecord) {
            host.voiceRecordController?.gameId = host.getGameId()
            val context = host.appContext
            // Before recording, the record view and its config take the current process name as
            // package name.
            host.voiceRecordController?.let {
                val processName = host.getProcessName(context)
                if (!TextUtils.equals(processName, it.packageName)) {
                    it.packageName = processName
                    it.screenRecordReceiver?.gamePackageName = processName
                }
            }
            val processName = host.getProcessName(context)
            // A failed label lookup yields null, which the template below turns into the text
            // "null".
            val appName = kotlin.runCatching {
                with(context) {
                    val pm = packageManager
                    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0))
                }
            }.getOrNull()
            ScreenRecordUtils.startPermissionActivity(2, processName, "$appName", host.getGameId(), host.ownsProcess)
        }else if (int == R.id.flParentPrireNix){
            host.viewModel.getCurrentGame()?.let {
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_CIRCLE_CLICK,
                    "gameid" to it.id,
                    "gamename" to it.displayName.toString(),
                    "from" to "2",
                )
            }
            val processName = host.getProcessName(host.appContext)
            val gameId: Long? = host.getGameId()
            val context: Context = host.metaApp
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This uses the application context, so a new task is required.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_JUMP_ACTION", 13)
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", processName)
            intent.putExtra("KEY_FROM_GAME_ID", gameId)
            intent.putExtra("KEY_IS_TS", host.ownsProcess)
            context.startActivity(intent)
        }else if (int == R.id.flParentExit){
            // The exit button pauses the host.
            host.onPause()
        }
    }
}
