/*
 * Shows a small draggable floating countdown for two daily play-time tasks, and claims each task's
 * reward from the server when its countdown runs out. startCountdown reads today's per-game play
 * time and total play time from the key-value store and picks the task with fewer seconds left.
 * startPlayTimeCountdown or startTotalTimeCountdown then starts a one-second tick on the
 * main-thread handler, and at zero the matching request method calls the task API, records the
 * finish and re-enters startCountdown, with the shared retryCount bounding that loop. Activity
 * pause and resume stop and restart the tick, touches move and restyle the view, and bus events
 * hide, restart or toggle it. Every countdown path touches binding, which only the adapter's
 * getView assigns.
 */
package floatball2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util.PayUtils
import app.util6.ProcessUtils
import app.util6.ToastUtil2
import app.viewbinding.FreeAdBinding
import app.viewbinding.ToastFreeAdBinding
import ad.events.SwitchState
import ad.events.TaskFinishEvent
import ad.events.TaskRefreshEvent
import ad.events.TaskStartEvent
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.task.MotivationTaskFinishRequest
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * When callback is null, the package name comes from the application itself when running in its
 * main process, and the game id comes from the stored launch record; otherwise both come from the
 * callback.
 */
class FloatingPlayTimeManager(
    private val app: Application,
    private val callback: GameInfoProvider?
) : BaseFloatBallController() {

    /**
     * Smallest allowed top offset while dragging; currentY starts at the same value.
     */
    private val minY: Int = 30
    /**
     * Resolved on the first getKvStore call, so a Koin application that has not started throws
     * there rather than at construction.
     */
    private val kvProvider = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaKVStore>()
    }
    /**
     * Resolved on the first finish request, and fails the same way when Koin has not started.
     */
    private val taskApiProvider =
        lazy {
            (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaApiService>()
        }
    /**
     * Main-thread coroutine scope in which the finish-request flows are collected, so their store
     * writes and toasts run on the main thread.
     */
    private val dispatcherProvider = lazy { MainScope() }
    /**
     * Set only by the resume and pause callbacks; the tick re-posts itself only while this is
     * true.
     */
    private var resumed: Boolean = false
    /**
     * Vertical position handed to the float-ball adapter by getY; changed by drags and set to half
     * the screen height at startup.
     */
    private var currentY = 30
    /**
     * Assigned only in the adapter's getView; reading it before that throws for an uninitialized
     * lateinit property.
     */
    private lateinit var binding: FreeAdBinding
    /**
     * Serves both as the adapter's x position and as the start margin of the icon and text: 0
     * while touched, -35 when idle so the view sits partly off the edge.
     */
    private var hiddenMarginStart = -35
    /**
     * Seconds left on the active task; each tick shows the value and then decrements it.
     */
    private var remainingSeconds: Long = 0L
    /**
     * Handles two message kinds on the main looper: what 1 is the per-second countdown tick, what
     * 2 applies the touched or idle look.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when {
                msg.what == 1 -> {
                    // With 2 seconds left, one tick shows 0:02 and stores 1, the next shows 0:01
                    // and stores 0, and the tick after that takes the else branch and claims the
                    // reward.
                    if (remainingSeconds > 0) {
                        binding.root.setVisibilityAnimatedPartial(taskGameShowing)
                        updateCountdownText(remainingSeconds)
                        remainingSeconds--

                        if (resumed) {
                            msg.target.removeMessages(1)
                            msg.target.sendEmptyMessageDelayed(1, 1000L)
                        }
                    } else {
                        msg.target.removeMessages(1)
                        binding.root.setVisibilityAnimatedPartial(false)
                        // Type 1 is the per-game play-time task and type 2 the total play-time
                        // task, matching the two entries of taskConfigs.
                        when (currentTask.type) {
                            1 -> {
                                requestPlayTimeFinish()
                            }

                            2 -> {
                                requestTotalTimeFinish()
                            }
                        }
                    }

                    return true
                }

                msg.what == 2 -> {
                    // arg1 > 0: idle state, half transparent and partly hidden at the edge
                    val alpha = if (msg.arg1 <= 0) 1f else 0.5f
                    binding.root.alpha = alpha

                    // The margin does not depend on arg1; it takes whatever hiddenMarginStart the
                    // touch listener set before posting this message.
                    val ivFreeAdLayoutParams = binding.ivFreeAd.layoutParams
                    if (ivFreeAdLayoutParams is LinearLayout.LayoutParams) {
                        ivFreeAdLayoutParams.marginStart = hiddenMarginStart
                    }

                    // Reassigning the params is what makes the view apply the changed margin.
                    binding.ivFreeAd.layoutParams = ivFreeAdLayoutParams


                    val tvCountdownTimeLayoutParams = binding.tvCountdownTime.layoutParams
                    if (tvCountdownTimeLayoutParams is LinearLayout.LayoutParams) {
                        tvCountdownTimeLayoutParams.marginStart = hiddenMarginStart
                    }

                    binding.tvCountdownTime.layoutParams = tvCountdownTimeLayoutParams
                }
            }
            return false
        }
    })

    companion object {

        // Built once when the class loads, so the second entry reads its minute count from the
        // toggle only at that moment; each success tip is formatted with its own entry's time.
        val taskConfigs: Array<CountdownInfo> = arrayOf(
            CountdownInfo(1, 5).apply {
                succTips = String.format(
                    "免广告券+1\n完成任务：启动游戏并玩%d分钟",
                    time
                )
            },
            CountdownInfo(
                2,
                PandoraToggle.motivationTaskTotalTime
            ).apply {
                succTips = String.format(
                    "免广告券+1\n完成任务：玩游戏%d分钟",
                    time
                )
            },
        )

        // Shared across instances; startCountdown switches it between the two entries, and the
        // tick and finish callbacks read its type and tips.
        var currentTask: CountdownInfo = taskConfigs.get(0)

        // Counts re-entries into startCountdown from finish callbacks and skipped tasks; once it
        // exceeds 10, startCountdown hides the view and returns, ending the chain of mutual calls.
        // It starts at 1 and nothing here resets it.
        var retryCount: Int = 1

        // Empty means no game package is known, and the startup, resume and event handlers then
        // hide the view or do nothing.
        var pkgName: String = ""

        // Passed to setVisibilityAnimatedPartial on each tick and countdown start; only the
        // SwitchState event changes it.
        var taskGameShowing: Boolean = false

        // Takes the manager only to reach its application context for inflating the tip layout;
        // null or empty text shows nothing.
        @JvmStatic
        private fun showAdFreeTips(
            weakReference: FloatingPlayTimeManager,
            msg: String?
        ) {
            if (!TextUtils.isEmpty(msg)) {
                val toast = ToastFreeAdBinding.bind(
                    LayoutInflater.from(weakReference.app).inflate(
                        R.layout.toast_view_task_center_ad_free_tips,
                        null,
                        false
                    )
                )
                toast.message.text = msg
                ToastUtil2.showViewToast(
                    Gravity.CENTER, toast.root
                )
            }
        }
    }

    /**
     * Clearing resumed and dropping the pending tick keeps the countdown from running while the
     * activity is in the background.
     */
    override fun onActivityPaused(activity: Activity) {
        resumed = false

        handler.removeMessages(1)
    }

    /**
     * Moves the view vertically on drag and treats a press without a drag on the icon or text as a
     * tap; returning true consumes every event.
     */
    val touchListener: View.OnTouchListener = object : View.OnTouchListener {

        private val touchSlop: Int =
            ViewConfiguration.get(app).getScaledTouchSlop()
        private var lastY: Float = 0F
        private var dragging: Boolean = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is screen-relative, so deltas stay correct while the view itself moves.
                    lastY = event.rawY
                    // Touching brings the view fully on screen and opaque at once; the zero-delay
                    // message with arg1 0 applies the style.
                    hiddenMarginStart = 0

                    handler.removeMessages(2)
                    val message = Message.obtain()
                    message.what = 2
                    message.arg1 = 0
                    handler.sendMessageDelayed(message, 0L)

                    updateFloatPositions()
                }

                MotionEvent.ACTION_MOVE -> {
                    var moveY = event.rawY - lastY
                    // With a slop of 24 px and a first move of 30 px down, dragging starts and
                    // only 6 px is applied, so the view does not jump by the slop distance.
                    if (!dragging && Math.abs(moveY) > touchSlop) {
                        dragging = true
                        moveY = if (moveY > 0) {
                            moveY - touchSlop
                        } else {
                            moveY + touchSlop
                        }
                    }
                    if (dragging) {
                        currentY += moveY.toInt()

                        // The top is clamped to minY; the bottom is clamped to the screen height
                        // only when the display is portrait, with width smaller than height.
                        if (currentY < minY) {
                            currentY = minY
                        }
                        val displayMetrics = app.resources.displayMetrics
                        if (currentY > (displayMetrics.heightPixels)) {
                            val displayMetrics = app.resources.displayMetrics
                            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                                currentY = displayMetrics.heightPixels
                            }
                        }
                        updateFloatPositions()
                        // lastY moves only while dragging, so small movements below the slop add
                        // up until they cross it.
                        lastY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        dragging = false
                        updateFloatPositions()
                    } else {
                        // A tap on the root container shows no tip; only the icon and countdown
                        // text do.
                        when (v.id) {
                            R.id.ivFreeAd, R.id.tvCountdownTime -> {
                                ToastUtil2.showToast(currentTask.clickTips)
                            }
                        }
                    }
                    // The margin returns to -35 at once, but the half-transparent idle look is
                    // applied by the message 3 seconds later; a new touch removes that pending
                    // message.
                    hiddenMarginStart = -35

                    handler.removeMessages(2)
                    val message2 = Message.obtain()
                    message2.what = 2
                    message2.arg1 = 3000
                    handler.sendMessageDelayed(message2, 3000L)
                }

                // Only an active drag is wound back here, with the same delayed idle message as
                // ACTION_UP.
                MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        dragging = false
                        hiddenMarginStart = -35

                        handler.removeMessages(2)
                        val message = Message.obtain()
                        message.what = 2
                        message.arg1 = 3000
                        handler.sendMessageDelayed(message, 3000L)

                        updateFloatPositions()
                    }
                }
            }
            return true
        }
    }

    /**
     * startCountdown picks the task and sets remainingSeconds; for the total-time task it is then
     * recomputed, e.g. a 30-minute task with 1,500,000 ms played gives 1800 − 1500 = 300 seconds.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        resumed = true

        startCountdown()

        if (currentTask.type == 2) {
            val elapsedTime = getTodayGameTotalTime()
            remainingSeconds = currentTask.time * 60L - elapsedTime / 1000L
            Logger2.instance.log("refreshTotalTime " + currentTask.time + "," + remainingSeconds)
        }

        // The tick restarts only when time is left and a package is known; otherwise the view is
        // hidden and any pending tick dropped.
        if ((remainingSeconds > 0) && !TextUtils.isEmpty(pkgName)) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 1000L)
        } else {
            binding.root.gone(true)
            handler.removeMessages(1)
        }
    }

    /**
     * Returns milliseconds; the key joins the package name and game id, so the same package under
     * another game id is counted separately.
     */
    private fun getCurDayPlayTime(pkg: String): Long {
        Logger2.instance.log("getCurDayPlayTimeByPkg " + pkg + "," + getGameId())
        return getKvStore().analyticKV.getTodayPlayTime(pkg + getGameId())
    }

    /**
     * Supplies the single-view adapter defined below to the base controller.
     */
    override fun adapter(): FloatBallAdapter {
        return viewProvider
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
    }

    /**
     * Registers with the default EventBus so the onEvent methods receive events, then resolves
     * pkgName; without a callback, a non-main process leaves it empty.
     */
    override fun onAfterApplicationCreated(application: Application) {
        try {
            EventBus.getDefault().register(this)
            if (callback != null) {
                callback.prepare()
                pkgName = callback.getPackageName3()
            } else {
                if (application.packageName == ProcessUtils.getProcessName(application)) {
                    pkgName = application.packageName
                }
            }
            // The view starts only while today's task is not recorded for this game id and a
            // package is known.
            if (!hasFinishedTodayPlayTask() && !TextUtils.isEmpty(pkgName)) {

                Logger2.instance.log("onAfterApplicationCreated $pkgName, ${getGameId()}, $taskGameShowing")

                startCountdown()

                CpEventBus.post(TaskStartEvent())

                // Starts the view at half the screen height, then schedules the idle look after 3
                // seconds.
                currentY = app.resources.displayMetrics.heightPixels / 2

                handler.removeMessages(2)
                val message = Message.obtain()
                message.what = 2
                message.arg1 = 3000
                handler.sendMessageDelayed(message, 3000L)
            } else {
                remainingSeconds = 0L
                binding.root.gone(true)
                // The tracked is_ts value is "true" only when a callback exists, because prepare
                // returns Unit and the safe call yields null only for a null callback; this calls
                // prepare once more.
                if (TextUtils.isEmpty(pkgName)) {
                    EventTracker.trackEvent(
                        EventCatalog.MOTIVATION_TASK_PKG_EMPTY,
                        "is_ts" to (callback?.prepare() != null).toString()
                    )
                }
            }
        } catch (e: Throwable) {
            // Any failure here, including a missing Koin instance, is caught and logged.
            Result.failure<Any>(e)
            Logger2.instance.log("onAfterApplicationCreated failed: $e")
        }
    }

    /**
     * Milliseconds of total play stored under today's date formatted as yyyy-MM-dd, so each
     * calendar day reads a different entry.
     */
    private fun getTodayGameTotalTime(): Long {
        return getKvStore().analyticKV.getLastPlayDurationByUser(
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.CHINA
            ).format(Date(System.currentTimeMillis()))
        )
    }

    /**
     * Without a callback, falls back to "0" when no launch record exists for pkgName, and every
     * lookup keyed by game id then uses "0"; with a callback, prepare runs before every read.
     */
    private fun getGameId(): String {
        if (callback == null) {
            val analyticKV = getKvStore().analyticKV
            return analyticKV.getLaunchResIdBean(pkgName)?.gameId ?: "0"
        }
        callback.prepare()
        return callback.getGameId()
    }

    private fun getKvStore(): MetaKVStore {
        return kvProvider.value
    }

    /**
     * True when the stored id list contains this game's id; a missing list counts as unfinished.
     */
    private fun hasFinishedTodayPlayTask(): Boolean {
        val mapMotivationVersionKV = getKvStore().tsKV.getGameIds()
        return mapMotivationVersionKV != null && mapMotivationVersionKV.contains(getGameId())
    }

    /**
     * Task type 4 claims the per-game reward; the request is skipped when either finish record
     * already exists.
     */
    private fun requestPlayTimeFinish() {
        if (!hasFinishedTodayPlayTask()
            && !getKvStore().motivationKv.isCurDayGameFinishPlay(pkgName, getGameId())
        ) {
            taskApiProvider.value.finishMotivationTask(
                MotivationTaskFinishRequest(
                    4,
                    getGameId()
                )
            ).collectIn(
                dispatcherProvider.value,
                object : FlowCollector<DataResult<Boolean>> {
                    override suspend fun emit(value: DataResult<Boolean>) {
                        val manager = this@FloatingPlayTimeManager
                        run {
                            Logger2.instance.log(
                                "requestFitPlayGameTime " + value.isSuccess + ", " + value.data
                            )
                            if (value.isSuccess && value.data == true) {
                                val motivationTaskKV = manager.getKvStore().motivationKv
                                val key = motivationTaskKV.preDayFinishGameTimeCountKey()

                                // The count is read, incremented and written back under the key
                                // the store supplies; startPlayTimeCountdown stops offering the
                                // play-time task once it reaches 3.
                                val playCount = motivationTaskKV.preDayFinishGameTimeCount() + 1

                                val aConfigKvEdit = motivationTaskKV.getKv()
                                aConfigKvEdit.putInt(key, playCount).commit()

                                // At 3 or more, the stored to-do count is lowered by one.
                                if (manager.getKvStore().motivationKv.preDayFinishGameTimeCount() >= 3) {
                                    val motivationTaskKV = manager.getKvStore().motivationKv
                                    motivationTaskKV.setCurrentDayTodoCount(motivationTaskKV.currentDayTodoCount() - 1)
                                }


                                val finishKV = manager.getKvStore().motivationKv
                                val pkg = pkgName
                                val gameId = manager.getGameId()
                                // The finish flag key joins a fixed prefix, the account uuid, the
                                // package name and the game id, so it is kept per account, package
                                // and game.
                                val dayFinishKey =
                                    "key_motivation_task_cur_day_game_is_finish_play_time" +
                                        manager.getKvStore().accountStore.uuid + pkg + gameId
                                val editor = finishKV.getKv()
                                editor.putBoolean(dayFinishKey, true).commit()

                                showAdFreeTips(manager, currentTask.succTips)

                                EventTracker.trackEvent(
                                    EventCatalog.MOTIVATION_TASK_REWARD,
                                    "source" to "2",
                                    "count" to "1"
                                )
                            }
                            // Runs for failed or false results too, so every response re-enters
                            // startCountdown with a higher retryCount.
                            retryCount++
                            manager.startCountdown()
                        }
                    }
                }
            )
        } else {
            // Nothing to claim: re-enter startCountdown, counting one retry.
            retryCount++
            startCountdown()
        }
    }

    /**
     * Task type 9 claims the total play-time reward and carries no game id; on success it sets the
     * day's total-finish flag and posts TaskFinishEvent on CpEventBus.
     */
    private fun requestTotalTimeFinish() {
        if (!hasFinishedTodayPlayTask() && !getKvStore().motivationKv.isCurDayFinishTotalPlay()) {
            taskApiProvider.value.finishMotivationTask(MotivationTaskFinishRequest(9))
                .collectIn(
                    dispatcherProvider.value,
                    object : FlowCollector<DataResult<Boolean>> {
                        override suspend fun emit(
                            value: DataResult<Boolean>
                        ) {
                            val manager = this@FloatingPlayTimeManager
                            run {
                                Logger2.instance.log(
                                    "requestTotalGameTimeFinish " + value.isSuccess + ", " + value.data
                                )
                                // Only a true result counts; a successful response whose data is
                                // false or null records nothing.
                                if (value.isSuccess && value.data == true) {
                                    val settingsHolderKV =
                                        manager.getKvStore().motivationKv
                                    val totalTimeFinisKey = settingsHolderKV.isCurDayFinishTotalPlayKey()

                                    val editor = settingsHolderKV.getKv()
                                    editor.putBoolean(totalTimeFinisKey, true)
                                        .commit()

                                    showAdFreeTips(
                                        manager,
                                        currentTask.succTips
                                    )

                                    EventTracker.trackEvent(
                                        EventCatalog.MOTIVATION_TASK_REWARD,
                                        "source" to "3",
                                        "count" to "1"
                                    )
                                    CpEventBus.post(TaskFinishEvent())
                                }

                                retryCount++
                                manager.startCountdown()
                            }
                        }
                    }
                )
        } else {
            retryCount++
            startCountdown()
        }
    }

    /**
     * Switches to the total-time task; if its time is already used up, the view hides and the
     * claim is sent at once instead of waiting for a tick.
     */
    private fun startTotalTimeCountdown() {
        currentTask = taskConfigs[1]

        if (!getKvStore().motivationKv.isCurDayFinishTotalPlay()) {

            val elapsedTime2 = getTodayGameTotalTime()

            // A 30-minute task with 1,200,000 ms played leaves 1800 − 1200 = 600 seconds, shown as
            // 10:00.
            remainingSeconds = currentTask.time * 60L - elapsedTime2 / 1000L
            Logger2.instance.log(
                "startAndCheckTodayGameTotalTimeCountdown " + currentTask.time + "," + remainingSeconds
            )
            if (remainingSeconds > 0) {
                updateCountdownText(remainingSeconds)
                binding.root.setVisibilityAnimatedPartial(taskGameShowing)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 1000L)
            } else {
                binding.root.gone(true)
                handler.removeMessages(1)

                remainingSeconds = 0
                requestTotalTimeFinish()
            }
        } else {
            // Already claimed today: re-enter startCountdown, counting one retry.
            retryCount++
            startCountdown()
        }
    }

    /**
     * Chooses the task with fewer seconds left, so the view counts toward the nearest reward; a
     * task at or below zero yields to the other, and both at or below zero hide the view.
     */
    private fun startCountdown() {
        if (retryCount > 10) {
            remainingSeconds = 0L
            binding.root.gone(true)
            handler.removeMessages(1)
            Logger2.instance.log("startCountdownGameTimes retry over: $retryCount, 10")
            return
        }
        // Holds milliseconds already played for this game, not seconds left.
        val remainingSeconds1 = getCurDayPlayTime(pkgName)
        currentTask = taskConfigs[0]
        val remainingSeconds2 = currentTask.time * 60 - remainingSeconds1 / 1000L

        // currentTask ends up as the total-time entry here; whichever start method runs below sets
        // it again.
        currentTask = taskConfigs[1]
        val todayGameTotalTime = getTodayGameTotalTime()
        val remainingSeconds3 = currentTask.time * 60L - todayGameTotalTime / 1000L
        Logger2.instance.log("startCountdownGameTimes $remainingSeconds2, $remainingSeconds3")
        // A 5-minute play task with 120,000 ms played gives 300 − 120 = 180; a 30-minute total
        // task with 1,500,000 ms played gives 300; 180 is not greater than 300, so the play-time
        // countdown runs.
        if (remainingSeconds2 <= 0 && remainingSeconds3 <= 0) {
            binding.root.gone(true)
            handler.removeMessages(1)
        } else if (remainingSeconds2 <= 0) {
            startTotalTimeCountdown()
        } else {
            if (remainingSeconds3 <= 0) {
                startPlayTimeCountdown()
                return
            }
            if (remainingSeconds2 > remainingSeconds3) {
                startTotalTimeCountdown()
            } else {
                startPlayTimeCountdown()
            }
        }
    }

    /**
     * An already-claimed play-time task hides the view and returns without re-entering
     * startCountdown.
     */
    private fun startPlayTimeCountdown() {
        if (getKvStore().motivationKv.isCurDayGameFinishPlay(pkgName, getGameId())) {
            binding.root.gone(true)
            handler.removeMessages(1)
            remainingSeconds = 0L
            return
        }

        currentTask = taskConfigs[0]

        // With 3 or more recorded play-time rewards this task is skipped in favour of the
        // total-time countdown, counting one retry.
        if (getKvStore().motivationKv.preDayFinishGameTimeCount() < 3) {
            val elapsedTime = getCurDayPlayTime(pkgName)

            remainingSeconds = currentTask.time * 60 - elapsedTime / 1000L
            Logger2.instance.log("startPlayGameTimesCountdown " + currentTask.time + "," + remainingSeconds)
            if (remainingSeconds > 0) {
                updateCountdownText(remainingSeconds)
                binding.root.setVisibilityAnimatedPartial(taskGameShowing)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 1000L)
            } else {
                binding.root.gone(true)
                handler.removeMessages(1)

                remainingSeconds = 0L
                requestPlayTimeFinish()
            }
        } else {
            retryCount++
            startTotalTimeCountdown()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(seconds: Long) {
        // 125 seconds becomes 2:05; seconds are zero-padded, minutes are not.
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        binding.tvCountdownTime.text = String.format("%d:%02d", minutes, remainingSeconds)
    }

    /**
     * Provides exactly one view; its position comes from hiddenMarginStart and currentY, and both
     * dimensions wrap content.
     */
    private val viewProvider: FloatBallAdapter = object : FloatBallAdapter() {

        override fun getCount(): Int {
            return 1
        }


        override fun bindActivity(activity: Activity) {
            
        }


        // Inflates with a null parent from the application context, stores the binding for the
        // rest of the class and starts hidden until a countdown shows it; the same listener on
        // icon, text and root lets a drag start from any of them.
        override fun getView(i: Int): View {
            binding = FreeAdBinding.bind(
                LayoutInflater.from(app)
                    .inflate(R.layout.floating_play_game_time_layout, null, false)
            )
            binding.root.setVisibilityAnimatedPartial(false)
            binding.ivFreeAd.setOnTouchListener(touchListener)
            binding.tvCountdownTime.setOnTouchListener(touchListener)
            binding.root.setOnTouchListener(touchListener)

            return binding.root
        }

        override fun getX(i: Int): Int {
            return hiddenMarginStart
        }

        override fun getY(i: Int) = currentY
        override fun getWidth(i: Int) = ViewGroup.LayoutParams.WRAP_CONTENT

        override fun getHeight(i: Int) = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Acts only when the total-time task is active; a running per-game countdown is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskFinishEvent) {
        if (!hasFinishedTodayPlayTask() && !TextUtils.isEmpty(
                pkgName
            )
        ) {
            if (currentTask.type == 2) {
                handler.removeMessages(1)
                remainingSeconds = 0L
                binding.root.gone(true)
            }
        }
    }


    /**
     * Re-runs task selection and restarts the matching countdown, under the same conditions as the
     * other handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRefreshEvent) {
        if (!hasFinishedTodayPlayTask() && !TextUtils.isEmpty(pkgName)) {
            startCountdown()
        }
    }

    /**
     * The new flag is not applied at once; the next tick or countdown start passes it to
     * setVisibilityAnimatedPartial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchState) {
        if (!hasFinishedTodayPlayTask() && !TextUtils.isEmpty(pkgName)) {
            taskGameShowing = event.enabled
            Logger2.instance.log("TaskGameShowViewEvent shown: $taskGameShowing")
        }
    }

    /**
     * Supplies the package name and game id for the hosting game; getGameId calls prepare before
     * each read, and startup calls it before getPackageName3.
     */
    interface GameInfoProvider {

        /**
         * 准备数据，使无参数的 getter 方法获族的数据不报错
         */
        fun prepare()

        fun getGameId(): String

        fun getPackageName3(): String
    }
}
