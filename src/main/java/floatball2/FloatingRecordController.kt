/*
 * Drives the screen-recording floating ball: it inflates the record layout, listens for recording
 * broadcasts and turns each event code into layout size changes, chronometer updates, analytics
 * and an end-of-recording dialog. onAppCreated reads the game id, computes screen bounds and
 * registers recordEventListener in one chosen process, so recording events reach the ball only
 * there. The position state (offsetX, offsetY, maxRecordX, minRecordY, moved) is shared with
 * FloatingTouchHandler, which DragTouchListener feeds with down, drag, up, tap and outside-touch
 * calls. Subclasses supply getAppName, and the code casts this to FloatBallManager, so every
 * concrete subclass must also be one.
 */
package floatball2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.sybeno.ScreenRecordEndDialog
import app.kv.MetaKVStore
import app.util6.DisplayUtil2
import app.util6.ProcessUtils
import app.viewbinding.FreeRecordBinding
import com.meta.box.R
import com.meta.box.data.model.event.ScreenRecordUserActionEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.dp
import floatdrag.FloatingDragCallback
import logging.Logger2
import media.ScreenRecordReceiver
import org.koin.core.context.GlobalContext
import kotlin.math.abs

/**
 * 录屏专用悬浮球控制器
 * 负责：录屏事件监听、UI 更新、交互逻辑（点击/拖拽/计时）
 */
abstract class FloatingRecordController(
    val virtualApp: Application,
    val metaApp: Application
) : BaseFloatBallController() {

    /**
     * All pending callbacks and messages on this handler are dropped in onActivityPaused.
     */
    val handler = Handler()
    /**
     * Ball width in pixels; updateScreenBounds subtracts it from the screen width, so a ball at
     * maxRecordX still fits on screen.
     */
    val baseSize = dp(36)
    val wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT
    var expandedSize = dp(125)
    var gameId: Long = 0
    val settings: MetaKVStore by GlobalContext.get().inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Clamp bounds read by FloatingTouchHandler.onDrag; maxRecordX is recomputed in
     * updateScreenBounds and minRecordY is reset to 0 in onAppCreated.
     */
    var maxRecordX = 0
    var minRecordY = 50
    /**
     * Chronometer base in elapsedRealtime milliseconds; each pause length is added to it so the
     * shown time leaves out paused periods.
     */
    var baseTime = 0L
    var recordPauseTime = 0L
    /**
     * Set by the first accepted drag; once true, updateScreenBounds stops resetting offsetX to 0.
     */
    var moved = false

    /** The running snap animation of the ball (set by FloatingTouchHandler.onDragEnd); BallAnimatorListener lays the ball out only while one is set. */
    var ballAnimator: android.animation.ValueAnimator? = null
    /**
     * Stays -1 only until updateScreenBounds first runs, which sets it to 0 while the ball has not
     * been moved.
     */
    var offsetX = -1
    var offsetY = 0

    /**
     * 获取关联的 ViewBinding
     */
    val binding: FreeRecordBinding by lazy {
        // Inflated with the metaApp context and no parent; being lazy, the first access to
        // chronometer or motionLayout triggers inflation.
        val view = LayoutInflater.from(metaApp).inflate(R.layout.floating_record_layout, null, false)
        FreeRecordBinding.bind(view)
    }

    val chronometer: Chronometer get() = binding.chronometerFreeRecord
    val motionLayout: MotionLayout get() = binding.motionLayout

    /**
     * 录屏事件回调监听器
     */
    val recordEventListener = object : ScreenRecordReceiver.RecordActionCallback {
        // Each event code gets its own branch; any code other than 0 to 7 is ignored.
        override fun onRecordAction(event: Int, intent: Intent) {
            when (event) {
                0 -> {
                    // Posts two user-action events in a row: one with showEndDialog false, then
                    // sendRecordAction posts action 1 with showEndDialog true.
                    CpEventBus.post(ScreenRecordUserActionEvent(2).apply { showEndDialog = false })
                    sendRecordAction(this@FloatingRecordController, 1)
                }

                1 -> {
                    Logger2.debug("game assistant onBeforeStartRecord")
                    // Per the log, this runs before recording starts; the ball is shown at
                    // baseSize width with wrap-content height.
                    setShrunk(this@FloatingRecordController, false)
                }

                2 -> {
                    Logger2.debug("game assistant onStartRecordSuccess")
                    updateAudioIcon()
                    EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_START_SUCCESS, mapOf("gameid" to gameId))
                    // Chronometer counts from this moment; a later pause and resume shift this
                    // base rather than restart it.
                    baseTime = SystemClock.elapsedRealtime()
                    chronometer.base = baseTime
                    chronometer.start()
                }

                3 -> {
                    Logger2.debug("game assistant onStartRecordFailed")
                    setShrunk(this@FloatingRecordController, true)
                }

                4 -> {
                    Logger2.debug("game assistant onEndRecord")
                    chronometer.stop()
                    setShrunk(this@FloatingRecordController, true)
                }

                5 -> {
                    // The dialog needs a non-null path, the show flag (true when absent), a
                    // non-null activity and one that is not finishing; a null activity returns
                    // from onRecordAction entirely.
                    val path = intent.getStringExtra("EXTRA_FILE_PATH")
                    val showDialog = intent.getBooleanExtra("EXTRA_SHOW_END_DIALOG", true)
                    if (path != null) {
                        Logger2.debug("录屏后文件位置:$path")
                        EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_FILE_SAVED, mapOf("gameid" to gameId))
                        if (showDialog) {
                            val activity = this@FloatingRecordController.activity ?: return
                            if (!activity.isFinishing) {
                                EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_END_DIALOG_SHOW, mapOf("gameid" to gameId))
                                ScreenRecordEndDialog(
                                    path,
                                    gameId,
                                    getAppName(virtualApp),
                                    activity,
                                    metaApp,
                                    false,
                                    (this@FloatingRecordController as FloatBallManager).viewModel.gameInfo?.displayName
                                ).show()
                            }
                        }
                    }
                }

                6 -> {
                    recordPauseTime = SystemClock.elapsedRealtime()
                    chronometer.stop()
                }

                7 -> {
                    // Example: started at 1000, paused at 5000, resumed at 8000 gives baseTime
                    // 4000, so at 8000 the chronometer shows 4 s, the same as at the pause.
                    baseTime += SystemClock.elapsedRealtime() - recordPauseTime
                    chronometer.base = baseTime
                    chronometer.start()
                }
            }
        }
    }

    final override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        handler.removeCallbacksAndMessages(null)
    }

    final override fun onActivityResumed(activity: Activity) {
        // Bounds are refreshed before the base class handles the resume, so a changed screen width
        // is applied on every resume.
        updateScreenBounds()
        super.onActivityResumed(activity)
    }

    final override fun onAppCreated(application: Application) {
        // Falls back to an empty ResIdBean when no launch bean is stored, and to 0 when its gameId
        // is null.
        gameId = (settings.analyticKV.getLaunchResIdBean(getAppName(virtualApp)) ?: ResIdBean()).gameId?.toLong() ?: 0L
        minRecordY = 0
        expandedSize = dp(125)
        updateScreenBounds()
        super.onAppCreated(application)
        val manager = this as FloatBallManager
        // 有远程进程时只在 ":m" 进程注册，否则只在主进程注册
        val isRecordProcess = if (manager.processBridge != null) {
            val myPid = android.os.Process.myPid()
            val activityManager = manager.virtualApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = activityManager.runningAppProcesses?.firstOrNull { it.pid == myPid }
            // If the current pid is missing from runningAppProcesses, or that list is null, info
            // is null and registration is skipped.
            info != null && info.processName == manager.hostContext.packageName + ":m"
        } else {
            ProcessUtils.isMainProcess(virtualApp)
        }
        if (isRecordProcess) {
            ScreenRecordReceiver.register(virtualApp, getAppName(virtualApp), recordEventListener)
        }
    }

    abstract fun getAppName(context: Context): String

    fun updateScreenBounds() {
        // Example: a 1080 px wide screen and a 108 px ball give maxRecordX 972.
        maxRecordX = getScreenSize().first - baseSize
        Logger2.debug("screenWith:${getScreenSize().first} >> maxRecordX:$maxRecordX")
        if (!moved) {
            offsetX = 0
        }
    }

    fun getScreenSize(): Pair<Int, Int> {
        val size = DisplayUtil2.getRealScreenSize(metaApp)
        // Each dimension falls back separately, so a one-element result still uses the real width
        // with the fallback height.
        val width = size?.getOrNull(0) ?: DisplayUtil2.getScreenWidth(metaApp)
        val height = size?.getOrNull(1) ?: DisplayUtil2.getScreenHeight(metaApp)
        return width to height
    }

    fun expandFloatingView() {
        // Sizes the layout to baseSize by expandedSize and animates to floating_record_start over
        // 300 ms.
        motionLayout.setSize(baseSize, expandedSize)
        motionLayout.transitionToState(R.id.floating_record_start, 300)
    }

    fun updateAudioIcon() {
        binding.ivSwitchAudio.setImageResource(
            if (settings.recordAudioPrefs.isRecordAudio) R.drawable.icon_open_audio else R.drawable.icon_close_audio
        )
    }

    /**
     * Turns raw touch events into FloatingDragCallback calls, using touchSlop to tell a drag from
     * a tap.
     */
    inner class DragTouchListener(controller: FloatBallManager, callback: FloatingTouchHandler) : View.OnTouchListener {
        private var lastRawX = 0f
        private var lastRawY = 0f
        private var dragging = false
        private val callback: FloatingDragCallback = callback
        private val touchSlop: Int = ViewConfiguration.get(controller.metaApp).scaledTouchSlop

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger2.debug("setOnTouchListener ACTION_DOWN action:%s", event)
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    // lastRawX and lastRawY hold the down point until dragging starts.
                    callback.onDown()
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger2.debug("setOnTouchListener ACTION_MOVE action:%s", event)
                    val dy = event.rawY - lastRawY
                    val dx = event.rawX - lastRawX
                    var adjustedDy = dy
                    var adjustedDx = dx

                    // Example with touchSlop 8: a first move of dx 20 and dy 3 starts dragging and
                    // reports dx 12 and dy 3, so the ball does not jump by the slop distance.
                    if (!dragging && (abs(adjustedDy) > touchSlop || abs(adjustedDx) > touchSlop)) {
                        dragging = true
                        adjustedDy = if (abs(adjustedDy) > touchSlop) {
                            if (adjustedDy > 0) adjustedDy - touchSlop else adjustedDy + touchSlop
                        } else adjustedDy
                        adjustedDx = if (abs(adjustedDx) > touchSlop) {
                            if (adjustedDx > 0) adjustedDx - touchSlop else adjustedDx + touchSlop
                        } else adjustedDx
                    }

                    // Before the slop is passed the last position is not updated, so small moves
                    // add up against the down point.
                    if (dragging) {
                        callback.onDrag(adjustedDx.toInt(), adjustedDy.toInt())
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // onUp runs before either onDragEnd or onTap.
                    callback.onUp()
                    Logger2.debug("setOnTouchListener ACTION_UP action:%s", event)
                    if (dragging) {
                        dragging = false
                        callback.onDragEnd()
                    } else {
                        callback.onTap(event)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    Logger2.debug("setOnTouchListener ACTION_CANCEL action:%s", event)
                    // Cancel only clears the flag; neither onDragEnd nor onTap is called.
                    if (dragging) {
                        dragging = false
                    }
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    callback.onOutsideTouch()
                }
            }
            // Always consumes the event, so the view gets every later event of the gesture.
            return true
        }
    }

    companion object {
        fun setShrunk(controller: FloatingRecordController, shrunk: Boolean) {
            // Shrinking uses a 1 by 1 pixel size rather than removing the view.
            val width = if (shrunk) 1 else controller.baseSize
            val height = if (shrunk) 1 else ViewGroup.LayoutParams.WRAP_CONTENT
            controller.motionLayout.setSize(width, height)
            EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_FLOAT_STATE, mapOf(
                "gameid" to controller.gameId,
                "state" to (if (shrunk) "隐藏" else "显示")
            ))
            Logger2.debug("changeLayoutWidth width:$width  height:$height isShrunk:$shrunk")
        }

        fun isPointInView(view: View, x: Int, y: Int): Boolean {
            // getHitRect gives bounds in the parent's coordinates, so x and y must be in the same
            // space.
            val rect = Rect().also(view::getHitRect)
            return rect.contains(x, y)
        }

        fun sendRecordAction(controller: FloatingRecordController, action: Int) {
            // Every action sent here carries showEndDialog true.
            CpEventBus.post(ScreenRecordUserActionEvent(action).apply { showEndDialog = true })
        }
    }
}
