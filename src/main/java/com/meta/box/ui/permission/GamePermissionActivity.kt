/*
 * Runs a transparent, touch-through activity that obtains a runtime permission or the
 * screen-capture consent for a game and hands the outcome to the screen-recording code. onCreate
 * reads the game id, package name and game name from the launching intent and registers the
 * capture-result launcher. For request codes 2 and 3 it starts a storage or audio permission
 * request whose granted and denied actions receive this activity. requestScreenRecord either
 * reuses an existing RecordSession projection or launches the system capture intent through that
 * launcher. Both routes can end in onCaptureResult, which stores the parameters on
 * ScreenRecordInteractor, sends the record broadcast and finishes.
 */
package com.meta.box.ui.permission

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import logging.Logger2
import media.RecordSession
import media.ScreenRecordReceiver
import media.ScreenRecordInteractor
import org.koin.core.context.GlobalContext
import app.permission.dialog.PermissionGroup
import app.permission.dialog.RecordPermissionDeniedAction
import app.permission.dialog.RecordPermissionGrantedAction
import app.permission.dialog.ScreenPermissionDeniedAction
import app.permission.dialog.ScreenPermissionGrantedAction
import app.splash.HotSplashLifecycle
import app.util6.ToastUtil2

class GamePermissionActivity : AppCompatActivity() {

    companion object {
        private const val DEFAULT_CODE = 0

        /**
         * Call only after onCreate has registered mlauncher. When RecordSession already holds a
         * projection, no consent is asked and onCaptureResult runs with nulls, so the stored
         * result code and intent stay as they were. Otherwise, any exception while getting the
         * manager or creating the intent is tracked with an error reason, shown as a toast, and
         * turns into a null intent.
         */
        fun requestScreenRecord(activity: GamePermissionActivity) {
            if (RecordSession.projection != null) {
                activity.onCaptureResult(null, null)
            } else {
                val captureIntent: Intent? = kotlin.runCatching {
                    // The manager is fetched once and kept on ScreenRecordInteractor for later
                    // requests.
                    if (ScreenRecordInteractor.projectionManager == null) {
                        ScreenRecordInteractor.projectionManager =
                            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    }
                    val manager = ScreenRecordInteractor.projectionManager
                    if (manager != null) {
                        manager.createScreenCaptureIntent()
                    } else {
                        EventTracker.trackWithMap(
                            EventCatalog.SCREEN_RECORD_INIT_ERROR,
                            mapOf("reason" to "获取MediaProjectionManager为空")
                        )
                        ToastUtil2.showToastIfNotEmpty("初始化数据为空")
                        null
                    }
                }.getOrElse {
                    EventTracker.trackWithMap(
                        EventCatalog.SCREEN_RECORD_INIT_ERROR,
                        mapOf("reason" to "创建录屏授权intent异常")
                    )
                    ToastUtil2.showToastIfNotEmpty("请求录屏权限失败, 请手动打开权限")
                    null
                }

                // A null intent is only tracked as a result event, and onCaptureResult is not
                // called on this path. If launch throws, for instance because the lateinit
                // mlauncher was never assigned, the failure is tracked and logged rather than
                // rethrown.
                if (captureIntent != null) {
                    kotlin.runCatching {
                        EventTracker.trackWithMap(
                            EventCatalog.SCREEN_RECORD_REQUEST, mapOf("gameid" to activity.gameId)
                        )
                        activity.mlauncher.launch(captureIntent)
                    }.onFailure {
                        EventTracker.trackWithMap(
                            EventCatalog.SCREEN_RECORD_RESULT,
                            mapOf("gameid" to activity.gameId, "result" to "发起录屏授权intent异常")
                        )
                        Logger2.d("start screenRecord permission error $it")
                    }
                } else {
                    EventTracker.trackWithMap(
                        EventCatalog.SCREEN_RECORD_RESULT,
                        mapOf("gameid" to activity.gameId, "result" to "获取录屏授权Intent为空")
                    )
                }
            }
        }

    }

    /**
     * Registered in onCreate; its callback forwards the system result code and data to
     * onCaptureResult.
     */
    private lateinit var mlauncher: ActivityResultLauncher<Intent>
    private var packageName: String? = null
    private var gameName: String? = null
    /**
     * Stays -1 when the launching intent carries no game id; it is public so requestScreenRecord
     * can put it in tracking events.
     */
    var gameId: Long = -1
    private val metaKV by GlobalContext.get().inject<MetaKVStore>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A transparent background, FLAG_NOT_TOUCHABLE and no title leave the activity invisible
        // and let touches reach the windows behind it. The feature is requested before
        // super.onCreate, while no content has been set, because requestFeature fails once content
        // exists.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        gameId = intent.getLongExtra("KEY_GAME_ID", -1L)
        // Missing names become empty strings, so after onCreate the later ?: "" fallbacks on these
        // fields never apply.
        packageName = intent.getStringExtra("key_package_name") ?: ""
        gameName = intent.getStringExtra("KEY_GAME_NAME") ?: ""

        // Registering here meets the rule that result launchers are registered before the activity
        // is started.
        mlauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCaptureResult(result.resultCode, result.data)
        }

        val requestFrom = intent.getIntExtra("KEY_LOGIC_FROM", -1)
        // Code 2 asks for external storage and code 3 for audio recording; the default -1 or any
        // other value starts no request.
        when (requestFrom) {
            2 -> {
                EventTracker.trackWithMap(
                    EventCatalog.SCREEN_RECORD_APPLY,
                    mapOf("gameid" to gameId, "apply_from" to "sdk存储")
                )
                PermissionRequest2.Builder(this)
                    .addPermissionGroups(PermissionGroup.EXTERNAL_STORAGE)
                    .showRationale(true)
                    .onDenied(ScreenPermissionDeniedAction(this))
                    .onGranted(ScreenPermissionGrantedAction(this))
                    .start()
            }

            3 -> {
                EventTracker.trackWithMap(
                    EventCatalog.SCREEN_RECORD_APPLY,
                    mapOf("gameid" to gameId, "apply_from" to "开启录音")
                )
                PermissionRequest2.Builder(this)
                    .addPermissionGroups(PermissionGroup.RECORD_AUDIO)
                    .showRationale(true)
                    .onDenied(RecordPermissionDeniedAction(this))
                    .onGranted(RecordPermissionGrantedAction(this))
                    .start()
            }
        }
    }

    override fun onResume() {
        // The flag is true only while super.onResume runs, so code reached from that call sees it
        // set and later code sees it cleared.
        HotSplashLifecycle.pageShieldAppHotOpenAd = true
        super.onResume()
        HotSplashLifecycle.pageShieldAppHotOpenAd = false
    }

    /**
     * Both arguments are null when requestScreenRecord reuses an existing projection. From the
     * launcher, resultCode is always present, but data can be null, for example when the user
     * declines consent.
     */
    fun onCaptureResult(resultCode: Int?, captureIntent: Intent?) {
        ScreenRecordInteractor.setScreenRecordParams(
            gameId, packageName ?: "", gameName ?: ""
        )

        Logger2.d("my_record 允许录屏后开始录屏功能,resultCode:$resultCode,data:$captureIntent")
        // Only a complete pair replaces the stored values, so a null argument leaves earlier ones
        // in place.
        if (resultCode != null && captureIntent != null) {
            ScreenRecordInteractor.resultCode = resultCode
            ScreenRecordInteractor.projectionIntent = captureIntent
        }
        // Sent whether or not permission was granted; showEndDialog is always true here.
        ScreenRecordReceiver.sendRecordBroadcast(
            DEFAULT_CODE,
            intent.getStringExtra("key_package_name") ?: "",
            null,
            showEndDialog = true
        )

        // Ends the transparent activity once the broadcast has been sent.
        finish()
    }

}
