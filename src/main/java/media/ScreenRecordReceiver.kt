/*
 * Carries screen-recording events between processes as broadcasts on one action string. register
 * creates a receiver tied to one game package and callback, then registers it on the Application.
 * sendRecordBroadcast builds an intent with the package, the action type, an optional file path
 * and the end-dialog flag, and sends it from a coroutine through AppRuntime. onReceive forwards an
 * intent to the callback only when its action and package both match the receiver's
 * gamePackageName.
 */
package media

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import app.delegate.AppRuntime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ScreenRecordReceiver : BroadcastReceiver() {

    /**
     * Gets the action type read from EXTRA_ACTION_TYPE and the whole intent, so extras such as
     * EXTRA_FILE_PATH can be read by the implementer.
     */
    interface RecordActionCallback {
        fun onRecordAction(action: Int, intent: Intent)
    }

    //小游戏包名
    var gamePackageName: String? = null

    /**
     * Set only by register, so a receiver built with the plain constructor still matches
     * broadcasts but calls nothing.
     */
    private var recordActionCallback: RecordActionCallback? = null


    companion object {


        const val ACTION: String =
            "META_APP_X_SCREEN_RECORD"

        // 包含 包名 和 广播类型（可没有）两个内容
        const val EXTRA_PACKAGE_NAME: String = "EXTRA_PACKAGE_NAME"
        const val EXTRA_ACTION_TYPE: String = "EXTRA_ACTION_TYPE"

        //视频保存地址
        const val EXTRA_FILE_PATH: String = "EXTRA_FILE_PATH"

        // 是否显示停止录制成功弹窗
        const val EXTRA_SHOW_END_DIALOG: String = "EXTRA_SHOW_END_DIALOG"


        // 录制完成自动保存，附带视频文件地址
        const val RECORD_ACTION_VIDEO_SAVE_PATH: Int = 5

        /**
         * Each call creates and registers a new receiver, so two calls for the same package
         * deliver every matching broadcast twice; the returned instance is the one to pass to
         * unregisterReceiver.
         */
        fun register(
            context: Application,
            gamePackageName: String,
            callback: RecordActionCallback
        ): ScreenRecordReceiver {
            return ScreenRecordReceiver().apply {
                this.gamePackageName = gamePackageName
                this.recordActionCallback = callback
                context.registerReceiver(this, IntentFilter(ACTION))
            }
        }

        fun sendRecordBroadcast(
            actionType: Int,
            packageName: String,
            saveFilePath: String?,
            showEndDialog: Boolean,
        ) {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            intent.putExtra(EXTRA_ACTION_TYPE, actionType)
            // A null path leaves the extra out entirely, so readers get null from
            // getStringExtra(EXTRA_FILE_PATH).
            saveFilePath?.let {
                intent.putExtra(EXTRA_FILE_PATH, it)
            }
            intent.putExtra(EXTRA_SHOW_END_DIALOG, showEndDialog)
            // Sending runs on GlobalScope, so this function returns before the broadcast goes out
            // and nothing cancels it.
            GlobalScope.launch {
                Timber.d("sendBroadcast")
                AppRuntime.sendBroadcast(intent)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        // A broadcast without EXTRA_ACTION_TYPE is reported to the callback as action 1.
        val resultCode: Int = intent.getIntExtra(EXTRA_ACTION_TYPE, 1)
        Timber.e("my_record 游戏进程接受广播 action:$action,resultCode:$resultCode,packageName:$packageName")

        // TextUtils.equals treats two nulls as equal, so when gamePackageName is null, broadcasts
        // lacking EXTRA_PACKAGE_NAME still reach the callback.
        if (TextUtils.equals(action, ACTION) && TextUtils.equals(packageName, gamePackageName)) {
            recordActionCallback?.onRecordAction(resultCode, intent)
        }
    }

}
