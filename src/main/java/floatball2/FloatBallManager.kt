/*
 * Runs a floating ball overlay over a game, next to the record panel it inherits from
 * FloatingRecordController. The adapter supplies two views. View type 0 inflates the ball,
 * creating binding3 and handler3, and gives one shared touch listener to the ball's root and three
 * child areas. Any other type sets up the inherited record panel. The touch listener drags the
 * ball up and down by changing ballTop. A tap either opens a game center through MainJumpHelper or
 * falls back to handleBallAction, which expands the ball or runs the tapped entry (screen record,
 * game circle or quit game). updateBallVisibility resizes the ball's MotionLayout for the
 * collapsed or expanded state, and BallTransitionListener also calls it when a transition
 * completes. binding3 and handler3 are lateinit and are assigned only in getView(0), so every path
 * that reads them depends on that view having been created first.
 */
package floatball2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.viewbinding.PrireNixScreenRecordBinding
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.model.event.ScreenRecordUserActionEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlin.math.abs
import logging.Logger2
import media.ScreenRecordUtils

/**
 * Holds two Application references. application supplies the game package name through getAppName
 * and the screen density. metaApplication is used to inflate views, read screen size and touch
 * slop, and start activities.
 */
class FloatBallManager(
    private val application: Application,
    private val metaApplication: Application
) : FloatingRecordController(application, metaApplication) {

    /**
     * Main-looper handler for the ball. Its queued callbacks, such as the 3000 ms auto-collapse
     * posted by BallTransitionListener, are cleared with removeCallbacksAndMessages(null) before
     * each new collapse.
     */
    lateinit var handler3: Handler

    /**
     * Fetched from Koin on first access, which is in onAfterApplicationCreated. If KoinHolder
     * holds no started application, error() throws an IllegalStateException instead.
     */
    val viewModel: FloatingBallViewModel by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        koinApplication.koin.get<FloatingBallViewModel>()
    }
    lateinit var binding3: PrireNixScreenRecordBinding
    /**
     * The 30 here is only a starting value. getView(0) replaces it with 30dp converted to pixels,
     * and that becomes the upper limit a drag can move the ball to.
     */
    private var minBallTop = 30

    /**
     * Height given to the record panel's placeholder and action row (both states get the same
     * height, so the transition does not resize them): the
     * collapsed ball's size (baseSize, 36dp).
     */
    private val itemHeight: Int get() = baseSize

    /** The host (box) app's context, as FloatingRecordController.onAppCreated reads it. */
    val hostContext: Context get() = metaApplication

    /**
     * Link to a separate ":m" process the record side runs in; when set, FloatingRecordController
     * registers its receiver only in that process, else only in the main process. Nothing here
     * sets it, so the main-process path is taken.
     */
    var processBridge: Any? = null
    /**
     * Pixel Y of the ball window, which getY(0) reports. getView(0) resets it to minBallTop, and
     * dragging changes it.
     */
    private var ballTop = 0

    /**
     * Built once, on the first read of value, so gameId and the package name are fixed at that
     * moment. The same map instance is handed to every tracking call and returned by
     * getEventParams.
     */
    private val eventParams = lazy {
        hashMapOf(
            "gameid" to gameId.toString(),
            "packagename" to getAppName(application)
        )
    }

    /**
     * Matched against the activity's exact fully qualified class name, so subclasses of a listed
     * activity are not excluded.
     */
    private val excludedActivities = setOf(
        "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
    )

    /**
     * When non-null, getAppName asks it for the package name, isTs becomes true and quitting calls
     * its quitGame. When null, the context's package name and app.util.exitGame are used instead.
     */
    var exitCallback: UgcHelper? = null

    /**
     * Holds the latest hasPrireNix value. It picks the expanded height (141dp or 91dp), decides
     * whether the game circle show event is tracked, and is passed to openFloatingGameCenter.
     */
    var prireNixOpen = false

    val screenRecordEnabled = true
    /**
     * Requests game info, then, only when the toggle is on, observes hasPrireNix with
     * observeForever. That observer has no lifecycle owner, so it keeps receiving values until it
     * is removed.
     */
    override fun onAfterApplicationCreated(application: Application) {
        viewModel.requestGameInfoDelay3(gameId)
        if (PandoraToggle.isFloatBallPrireNixOpen) {
            viewModel.hasPrireNix.observeForever {
                Logger2.i("是否显示游戏圈入口：$it")
                prireNixOpen = it
                // Only the expanded constraint set is changed, so the game circle entry shows or
                // hides the next time the ball opens. This touches binding3, so the ball view must
                // exist before hasPrireNix emits.
                binding3.motionLayout.getConstraintSet(R.id.floating_ball_end)
                    .setVisibility(R.id.cL_game_circle, if (it) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun isExcludedActivity(activity: Activity): Boolean {
        return excludedActivities.contains(activity.javaClass.name)
    }

    override fun adapter(): FloatBallAdapter = ballAdapter

    private val ballAdapter = object : FloatBallAdapter() {
        // screenRecordEnabled is the constant true, so this is always 2: the ball (type 0) and the
        // record panel (type 1).
        override fun getCount(): Int = if (screenRecordEnabled) 2 else 1

        override fun getView(viewType: Int): View {
            return if (viewType == 0) {
                handler3 = Handler(Looper.getMainLooper())
                binding3 = PrireNixScreenRecordBinding.bind(
                    LayoutInflater.from(metaApplication).inflate(
                        R.layout.floating_ball_layout,
                        null,
                        false
                    )
                )
                // Converts 30dp to pixels, rounding to nearest by adding 0.5 before truncating.
                // For example, density 2.75 gives 82.5 + 0.5 = 83 px, and density 3.0 gives 90.5,
                // which truncates to 90 px.
                minBallTop =
                    (application.resources.displayMetrics.density * 30.0f + 0.5f).toInt()
                ballTop = minBallTop

                // On reaching the expanded state, the listener schedules a collapse back to
                // floating_ball_start after 3000 ms on handler3.
                binding3.motionLayout.addTransitionListener(BallTransitionListener(this@FloatBallManager))

                // The same listener instance serves all four views, so its isDrag and lastY fields
                // are shared between them. handleBallAction later tells the tapped area apart by
                // v.id.
                binding3.cLScreenRecord.setOnTouchListener(ballTouchListener)
                binding3.cLPrireNix.setOnTouchListener(ballTouchListener)
                binding3.quiteGame.setOnTouchListener(ballTouchListener)

                binding3.root.setOnTouchListener(ballTouchListener)

                binding3.root
            } else {
                // The record panel starts at the inherited minRecordY.
                offsetY = minRecordY
                binding.root.setOnTouchListener(DragTouchListener(this@FloatBallManager, FloatingTouchHandler(this@FloatBallManager)))
                binding.ivSwitchAudio.setVisibilityAnimatedPartial(true)
                // Sets the height inside MotionLayout's constraint sets rather than on the views,
                // so every later transition between floating_record_start and floating_record_end
                // applies it.
                binding.motionLayout.getConstraintSet(R.id.floating_record_start)
                    .getConstraint(R.id.view_place_holder).layout.also {
                            it.mHeight = itemHeight
                        }
                binding.motionLayout.getConstraintSet(R.id.floating_record_end)
                    .getConstraint(R.id.view_place_holder).layout.also {
                            it.mHeight = itemHeight
                        }
                binding.motionLayout.getConstraintSet(R.id.floating_record_end)
                    .getConstraint(R.id.ll_parent_action).layout.also {
                            it.mHeight = itemHeight
                        }
                updateAudioIcon()
                setShrunk(this@FloatBallManager, true)

                binding.root
            }
        }

        override fun bindActivity(activity: Activity) {

        }

        // The ball always sits at x = 0; only the record panel uses the inherited offsetX.
        override fun getX(viewType: Int): Int = if (viewType == 0) 0 else offsetX

        override fun getY(viewType: Int): Int = if (viewType == 0) ballTop else offsetY

        // The ball window follows its MotionLayout size.
        override fun getHeight(viewType: Int): Int = if (viewType == 0) ViewGroup.LayoutParams.WRAP_CONTENT else wrapSize
    }

    // 悬浮球的 touch 监听器
    private val ballTouchListener = object : View.OnTouchListener {

        // Distance in pixels a finger must move from its down point before the gesture counts as a
        // drag rather than a tap.
        private val touchSlop =
            ViewConfiguration.get(metaApplication).scaledTouchSlop

        // 区分 move 和 up
        private var isDrag = false

        // 记录上次的Y轴位置
        private var lastY = 0f

        // Always returns true, so the ACTION_DOWN is consumed and the rest of the gesture is
        // delivered here instead of to the views' own click handling.
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger2.d("setOnTouchListener ACTION_DOWN action:%s", event)

                    // 记录Y轴位置
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger2.d("setOnTouchListener ACTION_MOVE action:%s", event)

                    // lastY is reset only on ACTION_DOWN and after each applied drag step. Until
                    // the slop is passed, deltaY is therefore the total distance from the down
                    // point.
                    var deltaY = event.rawY - lastY

                    /**
                     * 直接过滤范围不到 touchSlop 的滑动
                     */
                    if (!isDrag && abs(deltaY) > touchSlop) {
                        // 判定为拖动事件
                        isDrag = true
                        // Removes the slop so the ball does not jump when a drag starts. For
                        // example, with touchSlop 24, lastY 500 and rawY 540, deltaY is 40, which
                        // exceeds 24, so the ball moves by 16 px rather than 40.
                        if (deltaY > 0) {
                            // 往下滑
                            deltaY -= touchSlop
                        } else {
                            // 往上滑
                            deltaY += touchSlop
                        }
                    }

                    // 消费 Move 事件
                    if (isDrag) {
                        // toInt() drops the fractional pixels, while lastY still moves to the full
                        // rawY.
                        ballTop += deltaY.toInt()

                        if (ballTop < minBallTop) {
                            ballTop = minBallTop
                        }

                        // 竖屏时 ballTop 不超过屏幕高度
                        if (ballTop > metaApplication.resources.displayMetrics.heightPixels) {
                            // Only in portrait (width less than height) is ballTop capped at the
                            // screen height; in landscape there is no lower cap. For example, with
                            // a 1080x2400 screen, a ballTop of 2450 becomes 2400.
                            if (metaApplication.resources.displayMetrics.widthPixels < metaApplication.resources.displayMetrics.heightPixels) {
                                ballTop = metaApplication.resources.displayMetrics.heightPixels
                            }
                        }

                        updateFloatPositions()

                        lastY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    Logger2.d("setOnTouchListener ACTION_UP action:%s", event)
                    // An ACTION_UP with no drag counts as a tap; after a drag, it only resets the
                    // flag.
                    if (isDrag) {
                        isDrag = false
                    } else {
                        val gameIdText = gameId.toString()
                        val blockedGameIds = settings.adCounterStore.getExitAdBlockedGameIds()
                        // If getExitAdBlockedGameIds returns null, the comparison against true
                        // still passes, so a missing list counts as not blocked.
                        if (blockedGameIds?.contains(gameIdText) != true &&
                            PandoraToggle.controlAdGameExitShowAdAndGames
                        ) {
                            // Takes a snapshot of the inherited activity so the checks below all
                            // see the same value.
                            val activity = activity
                            if (activity != null) {
                                if (!activity.isFinishing) {
                                    try {
                                        val packageName = getAppName(application)
                                        // On failure runCatching yields null, and calling
                                        // toString() on null gives the text "null", which then
                                        // becomes the app name.
                                        val appName = kotlin.runCatching {
                                            val pm = virtualApp.packageManager
                                            val info = pm.getApplicationInfo(virtualApp.packageName, 0)
                                            pm.getApplicationLabel(info)
                                        }.getOrNull().toString()
                                        com.google.gson.internal.MainJumpHelper.openFloatingGameCenter(
                                            activity,
                                            metaApplication,
                                            packageName,
                                            appName,
                                            gameId,
                                            prireNixOpen
                                        )
                                        // Collapses with a duration of 0, so the ball snaps back
                                        // at once while the game center opens.
                                        binding3.motionLayout.transitionToState(R.id.floating_ball_start, 0)
                                        updateBallVisibility(true)
                                    } catch (e: Throwable) {
                                        Logger2.d("error$e")
                                        handleBallAction(v)
                                    }
                                } else {
                                    Logger2.d("curResumedActivity isFinishing 弹出退出选项")
                                    handleBallAction(v)
                                }
                            }
                            // Reads the current activity again; when it was non-null above, that
                            // branch has already handled the tap.
                            if (this@FloatBallManager.activity == null) {
                                Logger2.d("curResumedActivity==null 弹出退出选项")
                                handleBallAction(v)
                            }
                        } else {
                            Logger2.d("setOnTouchListener 弹出退出选项")
                            handleBallAction(v)
                        }
                    }
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    Logger2.d("setOnTouchListener ACTION_OUTSIDE action:%s", event)
                    // Runs only when the ball is not collapsed. It cancels the pending
                    // auto-collapse before collapsing, so the two collapses do not overlap.
                    // BallTransitionListener then shrinks the view when the transition completes.
                    if (binding3.motionLayout.currentState != R.id.floating_ball_start) {
                        // 主动收起
                        EventTracker.trackEvent(EventCatalog.SUSPENSION_BALL_FOLD, eventParams.value)
                        handler3.removeCallbacksAndMessages(null)
                        binding3.motionLayout.transitionToState(R.id.floating_ball_start)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    Logger2.d("setOnTouchListener ACTION_CANCEL action:%s", event)
                    // A cancelled gesture clears the drag flag so the next gesture starts fresh.
                    if (isDrag) {
                        isDrag = false
                    }
                }
            }
            return true
        }
    }

    fun getEventParams(): HashMap<String, String> {
        return eventParams.value
    }

    /**
     * With exitCallback set, getConfig is called before getPackageName. A null result becomes the
     * empty string.
     */
    override fun getAppName(context: Context): String {
        return if (exitCallback == null) {
            context.packageName
        } else {
            exitCallback?.getConfig()
            exitCallback?.getPackageName(context)
        } ?: ""
    }

    override fun recordLastShowTime(activity: Activity) {
        // Stores the current wall-clock time in milliseconds.
        settings.localSettingsStore.lastPlayGameActivityPausedTimestamp =
            System.currentTimeMillis()
    }

    /**
     * When the ball is in any state other than floating_ball_end, a tap expands it. When it is
     * expanded, the tap is dispatched on v.id, and a view whose id matches none of the three
     * branches does nothing.
     */
    private fun handleBallAction(
        v: View
    ) {
        when (binding3.motionLayout.currentState) {
            R.id.floating_ball_end -> {
                when (v.id) {
                    R.id.cL_screen_record -> {
                        val params = mapOf(
                            "gameid" to gameId
                        )
                        EventTracker.trackEvent(EventCatalog.FLOAT_BALL_SCREEN_RECORD_CLICK, params)
                        // Collapses at once before the screen record permission flow starts.
                        binding3.motionLayout.transitionToState(R.id.floating_ball_start, 0)
                        val fromPackage = getAppName(application)
                        val isTs = if (exitCallback == null) {
                            false
                        } else {
                            exitCallback?.getConfig()
                            true
                        }
                        val fromGameId = gameId
                        // Same lookup as the game center path: a failure leaves gameName as the
                        // text "null".
                        var gameName = kotlin.runCatching {
                            val pm = virtualApp.packageManager
                            val info = pm.getApplicationInfo(
                                virtualApp.packageName,
                                0
                            )
                            pm.getApplicationLabel(info)
                        }.getOrNull().toString()

                        ScreenRecordUtils.startPermissionActivity(
                            2,
                            fromPackage,
                            gameName,
                            fromGameId,
                            isTs
                        )
                    }
                    R.id.cL_game_circle -> {
                        // 游戏圈点击埋点
                        val gameInfo = viewModel.gameInfo
                        // When gameInfo is null, only the click event is skipped; the jump to
                        // MainActivity still happens.
                        gameInfo?.apply {
                            EventTracker.trackEvent(
                                EventCatalog.FLOAT_BALL_GAME_CIRCLE_CLICK,
                                "gameid" to id,
                                "gamename" to displayName.toString(),
                                "from" to "2"
                            )
                        }
                        val fromPackage = getAppName(application)
                        val isTs = exitCallback != null
                        val fromGameId = gameId
                        val intent =
                            Intent(metaApplication, MainActivity::class.java).apply {
                                // metaApplication is an Application, which is never an Activity,
                                // so FLAG_ACTIVITY_NEW_TASK is always added. Android needs that
                                // flag to start an activity from a non-activity context.
                                if ((metaApplication as Context) !is Activity) {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                putExtra("KEY_JUMP_ACTION", 13)
                                putExtra("KEY_FROM_GAME_PACKAGE_NAME", fromPackage)
                                putExtra("KEY_FROM_GAME_ID", fromGameId)
                                putExtra("KEY_IS_TS", isTs)
                            }
                        metaApplication.startActivity(intent)
                    }
                    R.id.quiteGame -> {
                        EventTracker.trackEvent(
                            EventCatalog.SUSPENSION_BALL_QUIT_GAME_CLICK,
                            getEventParams()
                        )
                        // screenRecordEnabled is always true, so the record side is always told
                        // about the quit with showEndDialog false before the game exits.
                        if (screenRecordEnabled) {
                            CpEventBus.post(
                                ScreenRecordUserActionEvent(2).apply {
                                    showEndDialog = false
                                }
                            )
                        }
                        // success is true exactly when exitCallback is non-null, and getConfig is
                        // called before quitGame.
                        var success = false
                        if (exitCallback != null) {
                            exitCallback?.getConfig()
                            success = true
                        }
                        // 直接退出游戏
                        if (success) {
                            exitCallback?.quitGame(metaApplication)
                        } else {
                            if (PandoraToggle.isOpenGameExitClearStack) {
                                val packageName =
                                    getAppName(application)
                                val currentGameId = gameId
                                val packageName2 =
                                    getAppName(application)
                                // If no launch ResIdBean is stored for the package, a fresh
                                // ResIdBean is used, and its categoryID is passed on.
                                val resIdBean = settings.analyticKV
                                    .getLaunchResIdBean(packageName2) ?: ResIdBean()
                                app.util.exitGame(
                                    metaApplication,
                                    packageName,
                                    true,
                                    currentGameId,
                                    resIdBean.categoryID
                                )
                            } else {
                                app.util.exitGame(
                                    metaApplication,
                                    getAppName(application)
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // The view is set to its expanded size before the transition starts, and
                // BallTransitionListener keeps it that way on completion.
                updateBallVisibility(false)
                binding3.motionLayout.transitionToState(R.id.floating_ball_end)
                val gameInfo = viewModel.gameInfo
                gameInfo?.apply {
                    if (prireNixOpen) {
                        EventTracker.trackEvent(
                            EventCatalog.FLOAT_BALL_GAME_CIRCLE_SHOW,
                            "gameid" to id,
                            "gamename" to displayName.toString(),
                            "from" to "2"
                        )
                    }
                }
                val params = getEventParams()
                EventTracker.trackEvent(
                    EventCatalog.SUSPENSION_BALL_OPEN_CLICK,
                    params
                )
            }
        }
    }

    /**
     * 更新悬浮球大小
     */
    fun updateBallVisibility(picCollapse: Boolean) {
        // Collapsed gives 28dp by 28dp. Expanded gives 78dp by 141dp when prireNixOpen, else 78dp
        // by 91dp. prireNixOpen is read at call time, so a change to it only takes effect on the
        // next call.
        binding3.motionLayout.setSize(
            if (picCollapse) 28.dp else 78.dp,
            when {
                picCollapse -> 28.dp
                prireNixOpen -> 141.dp
                else -> 91.dp
            }
        )
    }
}
