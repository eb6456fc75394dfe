/*
 * Manages the floating windows shown over a game: a ball, a message panel, a text input, a
 * screen-record control and an emoji view, each built by one adapter keyed by index. Their
 * positions live in shared mutable fields such as ballTop, messageY, recordY and emojiY. Drag
 * listeners and callbacks rewrite these fields, and the adapter reads them back when positions or
 * layouts are refreshed. Room, message and game state come from FloatBallPresenter and its
 * interactor, whose suppressed flag decides whether the message panel is shown. Lifecycle hooks
 * create the recorder, restore the panel state on pause, and open or dismiss the dialogs held in
 * CommonDialogs. Many methods read the lateinit views, so the adapter must have created them
 * before those methods run.
 */
package floatball

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.core.content.PermissionChecker

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.box.R
import com.meta.box.ad.entrance.adfree.view.DallaVelView
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.interactor.showUserCardByOpenIdSuspend
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.mgs.MgsBaseConstraintLayout
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import com.meta.box.ui.mgs.emoji.MgsEmojiView
import com.meta.box.ui.mgs.input.JalveRenView
import com.meta.box.ui.mgs.message.MgsFloatMessageView
import com.meta.box.ui.mgs.record.MgsRecordView
import com.meta.box.ui.mgs.view.MgsExpandLinearLayout
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimatedPartial

import java.lang.ref.WeakReference

import app.analytics.EventTracker
import app.analytics.EventCatalog
import app.kv.MetaKVStore
import logging.Logger2
import app.mgs.MgsExpandPresenter
import app.mgs.callback.MgsActivityCallback
import app.mgs.callback.MgsConfirmCallback
import app.mgs.callback.MgsGameInfoHost
import app.mgs.callback.MgsMessageHost
import app.mgs.callback.MgsRoomController
import app.mgs.callback.MgsLifecycleListener
import app.mgs.dialog.PlayerInfoDialog
import app.mgs.dialog.PlayerInfoCardDialog
import app.mgs.dialog.UgcUserCardDialog
import app.mgs.listener.FloatViewCallback
import zp.GameAssistRecorder
import app.ad.stub.RoomRegistry
import app.dalvato.CommonDialogs
import app.util6.CenteredToastAction
import app.util6.DisplayUtil2
import app.util6.ProcessUtils
import app.util6.ToastUtil2
import floatball2.BaseFloatBallController
import floatball2.FloatBallAdapter
import floatball2.UgcHelper
import floatball3.FloatBallMenuPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ScreenRecordReceiver
import media.ScreenRecordUtils
import com.google.gson.internal.MainJumpHelper

/**
 * Float-ball controller that is also the lifecycle listener and view callback for its own windows.
 * It takes two Application contexts: app builds the views and gives the screen height, and metaApp
 * gives the display density and touch slop. ownsProcess is reported by isMetaApp and decides which
 * process check onAppCreated uses.
 */
class MgsFloatViewLifecycle(
    app: Application,
    val metaApp: Application,
    metaKV: MetaKVStore,
    ownsProcess: Boolean,
) : BaseFloatBallController(), MgsLifecycleListener, FloatViewCallback {

    /**
     * True while the message input is open. While it is set, canShowFloatView returns false. The
     * input, message and panel callbacks set and clear it.
     */
    internal var isMessageInputOpen: Boolean = false
    /**
     * Set only in onAppCreated, and only when tsRecordEnabled is on and the process matches. Null
     * in every other case, and every user checks for null before touching it.
     */
    var voiceRecordController: GameAssistRecorder? = null
    /**
     * When non-null, quitting a game goes through it instead of MainJumpHelper, and getProcessName
     * takes the package name from it if it has a config.
     */
    var ugcHelper: UgcHelper? = null
    /**
     * The friend card panel currently shown. Each new one dismisses the previous one.
     * dismissDialogs and onPause set this field to null.
     */
    var friendCardDialog: MgsExpandPresenter? = null

    /**
     * Assigned only by createFloatBall. Reading it before the adapter has built the ball throws
     * UninitializedPropertyAccessException.
     */
    lateinit var floatBall: MgsFloatBallView
    /**
     * Assigned when the adapter builds index 0. Many callbacks read it without a check, so index 0
     * must be built first.
     */
    lateinit var floatMessage: MgsFloatMessageView
    /**
     * Assigned when the adapter builds index 3. onAppCreated passes it to the recorder, so the
     * view must already exist on that path.
     */
    private lateinit var floatRecord: MgsRecordView
    private lateinit var floatInput: JalveRenView
    /**
     * Nullable, unlike the other views, so callers skip it safely when the emoji window was never
     * built.
     */
    var floatEmoji: MgsEmojiView? = null

    /**
     * Top of the ball window in pixels. Dragging clamps it to edgeMargin..maxBallY minus the ball
     * height. It also picks which side the emoji and record windows are placed on.
     */
    internal var ballTop = 0
    /**
     * Y of the message panel. The panel itself sets it through onSelect, and bindActivity resets
     * it to messageTop.
     */
    internal var messageY = 0

    val appContext: Application = app
    private val metaAppContext: Application = metaApp
    val metaKv: MetaKVStore = metaKV
    val ownsProcess: Boolean = ownsProcess

    /**
     * 35 dp rounded to pixels. For example, at density 3 it is 3 × 35 + 0.5 = 105.5, which
     * truncates to 105. Lazy, so it reads the metrics on first use.
     */
    private val marginPx: Int by lazy {
        val r = metaAppContext.resources.displayMetrics
        (r.density * 35f + 0.5f).toInt()
    }
    /**
     * 10 dp on tablets and 35 dp elsewhere. It is the smallest top position for the dragged
     * windows, and the gap kept above the screen bottom.
     */
    internal var edgeMargin = 0
    /**
     * Lowest allowed bottom edge for dragged windows, which is the screen height minus edgeMargin.
     * For example, 2400 − 105 = 2295.
     */
    private var maxBallY = 0
    /**
     * Default message panel Y, one marginPx below edgeMargin. For example, 105 + 105 = 210 at
     * density 3 on a phone.
     */
    private var messageTop = 0
    private var recordY = 0
    private var recordX = 0
    private var inputY = 0
    /**
     * 110 dp in pixels (330 at density 3), used as the message panel height when the emoji window
     * is placed below it.
     */
    private val maxHeightPx: Int by lazy {
        val r = metaAppContext.resources.displayMetrics
        (r.density * 110f + 0.5f).toInt()
    }
    private var emojiY = 0
    /**
     * 90 dp in pixels (270 at density 3). The emoji window goes this far above the panel when the
     * ball is in the lower half.
     */
    private val offsetPx: Int by lazy {
        val r = metaAppContext.resources.displayMetrics
        (r.density * 90f + 0.5f).toInt()
    }

    /**
     * Re-read on every access, so it follows rotation or resize, unlike the values cached in init.
     */
    val screenHeight: Int
        get() = appContext.resources.displayMetrics.heightPixels

    /**
     * Seeds the geometry from the application display before any activity is bound. bindActivity
     * later recomputes the same values from the activity. messageY is still 0 here, so emojiY
     * starts just under a panel placed at the top of the screen.
     */
    init {
        val edgePx: Float
        if (DisplayUtil2.isTablet(app)) {
            val r = metaApp.resources.displayMetrics
            edgePx = r.density * 10f
        } else {
            val r = metaApp.resources.displayMetrics
            edgePx = r.density * 35f
        }
        edgeMargin = (edgePx + 0.5f).toInt()
        maxBallY = screenHeight - edgeMargin
        messageTop = marginPx + edgeMargin
        recordY = marginPx + edgeMargin
        recordX = DisplayUtil2.getScreenWidth(app) / 2 - DisplayUtil2.dpToPx(metaApp, 82f)
        inputY = screenHeight - DisplayUtil2.dpToPx(metaApp, 51f)
        emojiY = DisplayUtil2.dpToPx(metaApp, 10f) + (maxHeightPx + messageY)
    }

    /**
     * Read once at construction. It decides whether the ball shows the record feature, whether the
     * exit ball opens the menu popup, and whether a recorder is created.
     */
    val tsRecordEnabled: Boolean = PandoraToggle.openTsGameRecord

    /**
     * Lazy, because it takes this controller as an argument and must not be built while the fields
     * above are still initializing.
     */
    val viewModel: FloatBallPresenter by lazy { FloatBallPresenter(metaAppContext, this) }

    override fun adapter(): FloatBallAdapter = adapter

    /**
     * Supplies the five windows by index: 0 message panel, 1 ball, 2 input, 3 record control, 4
     * emoji. Every other index falls back to a new ball.
     */
    private val adapter: FloatBallAdapter = object : FloatBallAdapter() {
        // Reloads the room messages (an empty list when there are none) and shows the UGC ball
        // state only while a room exists.
        override fun onReset() {
            val vm = viewModel
            onMessageList(vm.getRoomMessages().orEmpty())
            val room = vm.gameInteractor.getRoomInfo()
            updateUgcBallState(room != null)
        }

        // Each call builds a new view and overwrites the matching field. Every view except the
        // ball starts hidden.
        override fun getView(index: Int): View {
            return when (index) {
                1 -> {
                    createFloatBall()
                }
                0 -> {
                    val v = MgsFloatMessageView(appContext, metaAppContext, messageCallback)
                    floatMessage = v
                    v.gone(true)
                    // A newly built panel returns to its default position.
                    messageY = messageTop
                    floatMessage
                }
                2 -> {
                    val v = JalveRenView(appContext, metaAppContext, inputCallback)
                    floatInput = v
                    v.gone(true)
                    floatInput
                }
                3 -> {
                    val v = MgsRecordView(appContext, metaAppContext)
                    floatRecord = v
                    val touch = recordTouchListener
                    v.setRecordOnTouchListener(touch)
                    floatRecord.setOnTouchListener(touch)
                    floatRecord.gone(true)
                    floatRecord
                }
                4 -> {
                    // EmojiCallback gets this controller rather than the adapter, because the
                    // adapter's this would shadow it.
                    val emojiCb = EmojiCallback(this@MgsFloatViewLifecycle)
                    val v = MgsEmojiView(appContext, metaAppContext, emojiCb)
                    floatEmoji = v
                    v.gone(true)
                    v
                }
                else -> createFloatBall()
            }
        }

        // The window count comes from the size of the FloatBallAdapterKind enum, not from the
        // indices handled in getView.
        override fun getCount(): Int = FloatBallAdapterKind.values().size

        // Only the record window has a horizontal offset. All the others sit at x 0.
        override fun getX(index: Int): Int {
            return when (index) {
                3 -> recordX
                else -> 0
            }
        }

        // Returns the live position fields, so whatever a drag or callback stored is picked up at
        // the next position refresh.
        override fun getY(index: Int): Int {
            return when (index) {
                1 -> ballTop
                0 -> messageY
                2 -> inputY
                3 -> recordY
                4 -> emojiY
                else -> 0
            }
        }

        // The record window takes its size from the controller and wraps its content until a
        // controller exists.
        override fun getWidth(index: Int): Int {
            return when (index) {
                1 -> ViewGroup.LayoutParams.WRAP_CONTENT
                3 -> {
                    // Once the record timer starts, the controller's view size is set to 1 by 1,
                    // so this returns 1 from then on.
                    val c = voiceRecordController ?: return ViewGroup.LayoutParams.WRAP_CONTENT
                    c.viewWidth
                }
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun getHeight(index: Int): Int {
            return when (index) {
                3 -> {
                    val c = voiceRecordController ?: return ViewGroup.LayoutParams.WRAP_CONTENT
                    c.viewHeight
                }
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Recomputes the geometry from the activity's screen size, and moves the ball and message
        // panel back to their top defaults. recordX centers a 164 dp wide control: half the screen
        // width minus 82 dp.
        override fun bindActivity(activity: Activity) {
            val edgePx: Float
            if (DisplayUtil2.isTablet(activity)) {
                val r = metaAppContext.resources.displayMetrics
                edgePx = r.density * 10f
            } else {
                val r = metaAppContext.resources.displayMetrics
                edgePx = r.density * 35f
            }
            edgeMargin = (edgePx + 0.5f).toInt()
            maxBallY = DisplayUtil2.getScreenHeight(activity) - edgeMargin
            ballTop = edgeMargin
            messageTop = marginPx + edgeMargin
            messageY = messageTop
            recordY = marginPx + edgeMargin
            recordX = DisplayUtil2.getScreenWidth(activity) / 2 - DisplayUtil2.dpToPx(metaAppContext, 82f)
            inputY = DisplayUtil2.getScreenHeight(activity) - DisplayUtil2.dpToPx(metaAppContext, 51f)
            emojiY = DisplayUtil2.dpToPx(metaAppContext, 10f) + (maxHeightPx + messageY)
            Logger2.d("updateAllViewPosition")
        }
    }

    /**
     * Float views are always enabled, and isMetaApp reports the ownsProcess flag from the
     * constructor.
     */
    override fun isFloatEnabled(): Boolean = true
    override fun isMetaApp(): Boolean = ownsProcess

    /**
     * Builds the ball, wires one touch listener to both the inner ball and its root, and puts it
     * back at the top margin.
     */
    private fun createFloatBall(): MgsFloatBallView {
        val ts = tsRecordEnabled
        val v = MgsFloatBallView(appContext, metaAppContext, ts, ballCallback)
        floatBall = v
        val touch = ballTouchListener
        v.setBallOnTouchListener(touch)
        floatBall.setOnTouchListener(touch)
        // FriendInfoHandler receives this controller and is called when a new chat is started from
        // the ball.
        floatBall.setOnNewChatClickCallback(FriendInfoHandler(this))
        ballTop = edgeMargin
        return floatBall
    }

    /**
     * Returns 0 when no current game is known.
     */
    fun getGameId(): Long {
        val game = viewModel.getCurrentGame()
        return game?.id ?: 0L
    }

    // Applies the adapter's current width and height to every attached float view.
    private fun refreshViewLayouts() {
        // Without a window manager the views are not attached, so there is nothing to update.
        if (windowManagerHolder == null) return
        val manager = windowManager()
        val adapter = adapter
        val views = adapter.views
        if (views.isNotEmpty()) {
            views.forEachIndexed { i, v ->
                val lp = v.layoutParams
                if (lp is FloatBallAdapter.FloatLayoutParams) {
                    val w = adapter.getWidth(i)
                    val h = adapter.getHeight(i)
                    // Only views whose size actually changed are pushed to the window manager.
                    if (lp.width != w || lp.height != h) {
                        lp.width = w
                        lp.height = h
                        // runCatching swallows failures from updateViewLayout, for example a view
                        // that is no longer attached to the window manager.
                        runCatching {
                            manager.updateViewLayout(v, lp)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts on the panel's root view, so the call runs on its UI thread 100 ms later. It moves the
     * panel relative to the ball's final top, using marginPx and the screen height.
     */
    private fun postMessagePosition(v: MgsFloatViewLifecycle, y: Int) {
        val view = v.floatMessage
        val margin = v.marginPx
        val sh = v.screenHeight
        view.binding.root.postDelayed({ view.updateRoomPosition(y, margin, sh) }, 100L)
    }

    /**
     * Drags the record control vertically, and treats an up event without a drag as a click on the
     * child that received it. The same listener is attached to the child views and to the root.
     */
    private val recordTouchListener = object : View.OnTouchListener {
        var lastRawY = 0f
        // Set once a move passes the touch slop. An up event while it is set ends the drag and is
        // not treated as a click.
        var isDragging = false
        private val touchSlop = ViewConfiguration.get(metaAppContext).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        isDragging = false
                    } else {
                        val viewId = v.id
                        // Starting a recording shrinks the control to 1 by 1 pixels through the
                        // controller, which getWidth and getHeight then report. It also starts the
                        // timer, records the click with the game id, and notifies the recorder.
                        if (viewId == R.id.iv_recording || viewId == R.id.chronometer_free_record) {
                            val c = voiceRecordController
                            if (c != null) {
                                c.viewWidth = 1
                                c.viewHeight = 1
                                c.recordTimer.start()
                                val gameId = c.gameId
                                val evId = EventCatalog.RECORD_START_CLICK
                                val map = mapOf("gameid" to gameId)
                                EventTracker.trackWithMap(evId, map)
                                GameAssistRecorder.sendUserAction(2, true)
                            }
                        } else if (viewId == R.id.iv_voice) {
                            val c = voiceRecordController
                            if (c != null) {
                                // Toggles audio capture. Turning it off is always allowed. Turning
                                // it on needs the RECORD_AUDIO permission.
                                val switchValue = c.mgsRecordView.viewModel.getRecordConfig().isRecordAudio
                                val recordView = c.mgsRecordView
                                if (switchValue) {
                                    GameAssistRecorder.sendUserAction(4, true)
                                    ScreenRecordUtils.updateRecordSwitch(c.gameId, false)
                                    val icon = recordView.binding.voiceIcon
                                    // The icon is chosen from the config as read after the switch
                                    // has been updated.
                                    val resId = if (recordView.viewModel.getRecordConfig().isRecordAudio)
                                        R.drawable.icon_mgs_record_voice_a
                                    else
                                        R.drawable.icon_mgs_record_voice_b
                                    icon.setImageResource(resId)
                                } else {
                                    val permArr = arrayOf("android.permission.RECORD_AUDIO")
                                    val result = PermissionChecker.checkSelfPermission(c.metaApp, permArr[0])
                                    if (result == PermissionChecker.PERMISSION_GRANTED) {
                                        GameAssistRecorder.sendUserAction(3, true)
                                        ScreenRecordUtils.updateRecordSwitch(c.gameId, true)
                                        val icon = recordView.binding.voiceIcon
                                        val resId = if (recordView.viewModel.getRecordConfig().isRecordAudio)
                                            R.drawable.icon_mgs_record_voice_a
                                        else
                                            R.drawable.icon_mgs_record_voice_b
                                        icon.setImageResource(resId)
                                    } else {
                                        // Without the permission, the permission activity is
                                        // opened with the app label. The label lookup is wrapped
                                        // in runCatching, so a failed lookup gives null.
                                        val packageName = c.packageName
                                        val isMetaApp = c.isTsGame
                                        val gameId = c.gameId
                                        val res: Context = c.application
                                        val label = runCatching {
                                            val pm2 = res.packageManager
                                            val info = pm2.getApplicationInfo(res.packageName, 0)
                                            pm2.getApplicationLabel(info)
                                        }.getOrNull()
                                        ScreenRecordUtils.startPermissionActivity(3, packageName, label.toString(), gameId, isMetaApp)
                                    }
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: with a slop of 24, a first move of +30 starts the drag and moves
                    // the window only 6 px, so it does not jump by the slop distance.
                    var rawDy = event.rawY - lastRawY
                    if (!isDragging) {
                        if (kotlin.math.abs(rawDy) > touchSlop) {
                            isDragging = true
                            rawDy -= if (rawDy > 0f) touchSlop else -touchSlop
                        }
                    }
                    if (isDragging) {
                        // Clamped between edgeMargin and maxBallY minus the control's height. For
                        // example, recordY 105 with a move of −50 gives 55, which is raised to
                        // 105.
                        var newY = recordY + rawDy.toInt()
                        if (newY < edgeMargin) newY = edgeMargin
                        if (newY > maxBallY - floatRecord.height) newY = maxBallY - floatRecord.height
                        recordY = newY
                        updateFloatPositions()
                        // lastRawY advances only while dragging, so small moves below the slop add
                        // up until they cross it.
                        lastRawY = event.rawY
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) isDragging = false
                }
            }
            // Consumes every event, so the views below never receive these touches.
            return true
        }
    }

    /**
     * Callback for the text input window. Going back or closing clears the input-open flag, and
     * shared text is sent as a room message.
     */
    private val inputCallback = object : MgsActivityCallback {
        override fun onBack() {
            isMessageInputOpen = false
        }

        override fun onShare(message: String) {
            viewModel.sendTextMessage(message)
        }

        override fun onClose() {
            isMessageInputOpen = false
        }

        override fun getCurrentActivity(): Activity? = activity
    }

    /**
     * Bridge the ball uses for room data, game info extras, the input visibility and exiting the
     * game.
     */
    private val ballCallback = object : MgsRoomController {
        override fun getRoomInfo(): MgsRoomInfo? = viewModel.gameInteractor.getRoomInfo()

        // Returns a new HashMap copy of the game info map, typed for callers that expect Any
        // values.
        override fun getExtras(): HashMap<String, Any> = HashMap(getGameInfoMap())

        override fun setLoading(visible: Boolean) {
            floatInput.setVisibilityAnimatedPartial(visible)
        }

        // True only when the presenter's suppressed flag is set and private chat is enabled on the
        // interactor.
        override fun isReady(): Boolean {
            val vm = viewModel
            return vm.isSuppressed() && vm.gameInteractor.isPrivateChatEnabled()
        }

        override fun hasPermission(id: String): Boolean = viewModel.gameInteractor.getPrivateSwitch(id)

        override fun refresh() {
            refreshViewLayouts()
        }

        // Quits through ugcHelper when there is one, otherwise through MainJumpHelper, and reports
        // the exit with true in both cases.
        override fun clear() {
            val helper = ugcHelper
            val ctx = metaAppContext
            if (helper != null) {
                helper.quitGame(ctx)
            } else {
                MainJumpHelper.launchGame(ctx)
            }
            viewModel.reportExit(true)
        }

        override fun updateStatus(roomId: String, privateEnabled: Boolean) {
            // Starts a fresh MainScope coroutine on each call to run the suspend user card lookup
            // with the tag "from_invite".
            MainScope().launch { viewModel.gameInteractor.showUserCardByOpenIdSuspend(privateEnabled, roomId, "from_invite") }
        }
    }

    /**
     * Callback for the message panel. It tracks whether the panel's input is open and forwards
     * sends, user taps and panel moves.
     */
    private val messageCallback = object : MgsMessageHost {
        override fun onClear() {
            isMessageInputOpen = false
        }

        override fun onSend(message: String) {
            viewModel.sendTextMessage(message)
        }

        override fun onEdit(userId: String?) {
            val vm = viewModel
            // A null userId is passed on as an empty string.
            vm.gameInteractor.showUserCard(userId ?: "", "from_room")
        }

        override fun onStart() {
            isMessageInputOpen = true
        }

        override fun getExtras(): HashMap<String, String> = getGameInfoMap()

        // Stores the panel's new Y and places the emoji window next to it. When the ball is in the
        // top half, the emoji goes below the panel: at density 3, 210 + 330 + 30 = 570. Otherwise
        // it goes offsetPx above the panel, for example 210 − 270 = −60.
        override fun onSelect(positionY: Int) {
            messageY = positionY
            val vm = viewModel
            // Re-applies the shown-panel state only while the panel flag is set, so moving a
            // hidden panel does not show it.
            if (vm.isSuppressed()) {
                updateFloatViews(true, false)
            }
            val sh = screenHeight
            emojiY = if (ballTop < sh / 2) {
                val r = metaAppContext.resources.displayMetrics
                val emojiOffset = (r.density * 10f + 0.5f).toInt()
                messageY + maxHeightPx + emojiOffset
            } else {
                messageY - offsetPx
            }
            updateFloatPositions()
        }

        override fun getMessages(): List<MGSMessage>? = viewModel.getRoomMessages()

        override fun getCurrentActivity(): Activity? = activity

        override fun setEnabled(visible: Boolean) {
            val emoji = floatEmoji ?: return
            emoji.setVisibilityAnimatedPartial(visible)
        }

        // Scrolling the panel closes it through toggleMessage.
        override fun onScroll() {
            toggleMessage(false)
        }
    }

    /**
     * Recorder-facing callback. onReady places and hides the record control and pushes full
     * layouts. onLaunch refreshes only the sizes.
     */
    private val viewCallback = object : MgsGameInfoHost {
        override fun onReady() {
            // The record control goes just below the ball when the ball is in the top half, and
            // otherwise 46 dp above the ball's top.
            recordY = if (ballTop < screenHeight / 2) {
                ballTop + floatBall.height
            } else {
                ballTop - kotlin.jvm.internal.AppHelpers.dpToPx(46)
            }
            floatRecord.setVisibilityAnimatedPartial(false)
            if (windowManagerHolder == null) return
            val manager = windowManager()
            val adapter = adapter
            val views = adapter.views
            if (views.isNotEmpty()) {
                views.forEachIndexed { i, v ->
                    val lp = v.layoutParams
                    if (lp is FloatBallAdapter.FloatLayoutParams) {
                        val w = adapter.getWidth(i)
                        val h = adapter.getHeight(i)
                        val nx = adapter.getX(i)
                        val ny = adapter.getY(i)
                        // Unlike refreshViewLayouts, this also pushes x and y, so the new recordY
                        // takes effect in the same pass.
                        if (lp.width != w || lp.height != h || lp.x != nx || lp.y != ny) {
                            lp.width = w
                            lp.height = h
                            lp.x = nx
                            lp.y = ny
                            runCatching {
                                manager.updateViewLayout(v, lp)
                            }
                        }
                    }
                }
            }
        }

        override fun getGameInfo(): MetaAppInfoEntity? = viewModel.getCurrentGame()

        override fun onLaunch() {
            refreshViewLayouts()
        }
    }

    /**
     * Drags the ball vertically, and dispatches an up event without a drag to the child view that
     * was tapped. It also collapses an expanded ball when a touch lands outside it.
     */
    private val ballTouchListener = object : View.OnTouchListener {
        var lastRawY = 0f
        var isDragging = false
        private val touchSlop = ViewConfiguration.get(metaAppContext).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        isDragging = false
                        // After a drag, the message panel is realigned to the ball's final top
                        // once the layout has settled.
                        postMessagePosition(this@MgsFloatViewLifecycle, ballTop)
                    } else {
                        when (v.id) {
                            R.id.ordinaryFloatBall -> {
                                floatBall.onOrdinaryBallClick()
                            }
                            R.id.vMgsMemberBall -> {
                                // Passing null opens the friend card without a preselected player.
                                showFriendCard(null)
                            }
                            R.id.vMessageBall -> {
                                val vm = viewModel
                                // Flips the panel: shows it when it is hidden and hides it when it
                                // is shown.
                                toggleMessage(!vm.isSuppressed())
                            }
                            R.id.vMgsExitBall -> {
                                val interactor = viewModel.gameInteractor
                                val id = interactor.getResIdBean()
                                val tsType = id.tsType
                                // A tsType of −1 is reported as ResIdBean.TS_TYPE_NORMAL, and a
                                // missing gameCode as an empty string. The same mapping is
                                // repeated in toggleMessage, showUgcUserCard and
                                // updateUgcBallState.
                                val tsTypeVal = if (tsType == -1L) ResIdBean.TS_TYPE_NORMAL else tsType
                                val gameCode = id.gameCode
                                val gameCodeVal = gameCode ?: ""
                                val evId = EventCatalog.MGS_EXIT_CLICK
                                val map = HashMap<String, Any?>()
                                map.putAll(getGameInfoMap())
                                map["float_type"] = "mgs"
                                map["ugc_type"] = tsTypeVal
                                map["ugc_parent_id"] = gameCodeVal
                                EventTracker.trackWithMap(evId, map)
                                // With record support on, the exit ball opens a menu popup
                                // anchored at the ball instead of the quit dialog. Without an
                                // activity nothing is shown.
                                if (tsRecordEnabled) {
                                    val act = activity
                                    if (act != null) {
                                        val vm = viewModel
                                        // The menu's PrireNix entry is enabled only when both the
                                        // toggle is on and the current game reports hasPrireNix.
                                        // When it is enabled, a game circle entry event is also
                                        // tracked.
                                        val prireNixEnabled = if (PandoraToggle.isFloatBallPrireNixOpen) {
                                            vm.getCurrentGame()?.hasPrireNix() ?: false
                                        } else {
                                            false
                                        }
                                        if (prireNixEnabled) {
                                            val game = viewModel.getCurrentGame()
                                            if (game != null) {
                                                val evId2 = EventCatalog.GAME_CIRCLE_ENTER
                                                val params = arrayOf<kotlin.Pair<String, Any>>(
                                                    "gameid" to game.id,
                                                    "gamename" to game.displayName.toString(),
                                                    "from" to "2",
                                                )
                                                EventTracker.trackWithPairs(evId2, *params)
                                            }
                                        }
                                        // Reports false when there is no recorder.
                                        val isRecording = voiceRecordController?.isRecording ?: false
                                        val menu = FloatBallMenuPopup(
                                            act,
                                            ballTop,
                                            floatBall.height,
                                            screenHeight,
                                            isRecording,
                                            prireNixEnabled,
                                            ParentViewClickListener(this@MgsFloatViewLifecycle),
                                        )
                                        val reference = WeakReference(menu.activity)
                                        val target = reference.get()
                                        if (target != null) {
                                            menu.show(null, target, metaAppContext)
                                        }
                                    }
                                } else {
                                    viewCallShowQuitGame()
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    var rawDy = event.rawY - lastRawY
                    if (!isDragging) {
                        if (kotlin.math.abs(rawDy) > touchSlop) {
                            isDragging = true
                            rawDy -= if (rawDy > 0f) touchSlop else -touchSlop
                        }
                    }
                    if (isDragging) {
                        var newY = ballTop + rawDy.toInt()
                        if (newY < edgeMargin) newY = edgeMargin
                        // The ball's bottom may not pass maxBallY. For example, with maxBallY 2295
                        // and a ball 150 px tall, the largest top is 2145.
                        if (newY > maxBallY - floatBall.height) newY = maxBallY - floatBall.height
                        ballTop = newY
                        val vm = viewModel
                        // Re-applies the current panel state while dragging, so the panel and
                        // emoji follow the ball's new side.
                        updateFloatViews(vm.isSuppressed(), false)
                        updateFloatPositions()
                        lastRawY = event.rawY
                    }
                }
                // A cancelled drag still realigns the message panel, the same as a finished one.
                MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        isDragging = false
                        postMessagePosition(this@MgsFloatViewLifecycle, ballTop)
                    }
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    val ball = floatBall
                    // Runs only while the ball's motion layout is away from its start state.
                    // Pending ball handler callbacks are dropped before it transitions back to the
                    // start state.
                    if (ball.binding.floatBallLayout.currentState != R.id.floating_ball_start) {
                        val evId = EventCatalog.FLOAT_BALL_EXPAND
                        val map = HashMap<String, Any?>()
                        map.putAll(ball.listener.extras)
                        map["float_type"] = "normal"
                        EventTracker.trackWithMap(evId, map)
                        ball.mainHandler.removeCallbacksAndMessages(null)
                        ball.binding.floatBallLayout.transitionToState(R.id.floating_ball_start)
                    }
                }
            }
            return true
        }
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
    }

    /**
     * Dismisses every shared dialog and then clears its reference, so canShowFloatView no longer
     * sees them. The friend card is closed before the base class runs.
     */
    override fun dismissDialogs(activity: Activity) {
        CommonDialogs.closeDialog?.dismiss()
        CommonDialogs.updateDialog?.dismiss()
        CommonDialogs.playerInfoDialog?.dismiss()
        CommonDialogs.inputDialog?.dismiss()
        CommonDialogs.quitDialog?.dismiss()
        CommonDialogs.extraDialog?.dismiss()
        CommonDialogs.userCardDialog?.dismiss()
        CommonDialogs.playerInfoCardDialog?.dismiss()
        CommonDialogs.userCardDialog = null
        CommonDialogs.playerInfoCardDialog = null
        CommonDialogs.playerInfoDialog = null
        CommonDialogs.inputDialog = null
        CommonDialogs.quitDialog = null
        CommonDialogs.closeDialog = null
        CommonDialogs.updateDialog = null
        CommonDialogs.extraDialog = null
        friendCardDialog?.dismiss()
        friendCardDialog = null
        super.dismissDialogs(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        val c = voiceRecordController
        if (c != null) {
            // Gives the recorder the resumed activity before the base class handles the resume.
            c.activity = activity
        }
        super.onActivityResumed(activity)
    }

    /**
     * Connects the interactor to the presenter, and then creates the recorder only when record
     * support is on and this is the expected process.
     */
    override fun onAppCreated(application: Application) {
        val vm = viewModel
        val processName = getProcessName(application)
        vm.gameInteractor.init(metaAppContext, processName, ownsProcess)
        vm.gameInteractor.listeners.add(vm)

        if (!tsRecordEnabled) return
        val pid = Process.myPid()
        // When this app owns the process, the match needs the current pid's process to be named as
        // the package plus ":m". A null process list, or no entry for the pid, counts as no match.
        // Otherwise, the main process is required.
        val isProcessMatch = if (ownsProcess) {
            val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procs = am.runningAppProcesses
            if (procs != null) {
                var matched = false
                for (ai in procs) {
                    if (ai.pid == pid) {
                        matched = ai.processName == metaAppContext.packageName + ":m"
                        break
                    }
                }
                matched
            } else {
                false
            }
        } else {
            ProcessUtils.isMainProcess(application)
        }
        if (!isProcessMatch) return

        // The recorder gets viewCallback and the existing record view, and registers a screen
        // record broadcast receiver that is kept on the recorder.
        val controller = GameAssistRecorder(
            metaAppContext,
            application,
            getProcessName(application),
            ownsProcess,
            viewCallback,
            floatRecord,
        )
        val packageName = controller.packageName
        val listener = controller.actionCallback
        controller.screenRecordReceiver = ScreenRecordReceiver.register(controller.application, packageName, listener)
        voiceRecordController = controller
    }

    /**
     * Float views stay hidden while the message input is open or while any of the eight shared
     * dialogs is showing.
     */
    override fun canShowFloatView(): Boolean {
        if (isMessageInputOpen) return false
        val anyShowing = CommonDialogs.playerInfoDialog?.isShowing == true ||
            CommonDialogs.inputDialog?.isShowing == true ||
            CommonDialogs.quitDialog?.isShowing == true ||
            CommonDialogs.closeDialog?.isShowing == true ||
            CommonDialogs.userCardDialog?.isShowing == true ||
            CommonDialogs.updateDialog?.isShowing == true ||
            CommonDialogs.playerInfoCardDialog?.isShowing == true ||
            CommonDialogs.extraDialog?.isShowing == true
        return !anyShowing
    }

    /**
     * Three classes are matched by simple name, so any class with the same simple name is also
     * excluded. The root class from FloatRoot is matched by identity.
     */
    override fun isExcludedClass(clazz: Class<*>): Boolean {
        if (clazz.simpleName == MgsExpandLinearLayout::class.simpleName) return true
        if (clazz == BaseFloatBallController.FloatRoot.rootClass) return true
        if (clazz.simpleName == DallaVelView::class.simpleName) return true
        return clazz.simpleName == MgsBaseConstraintLayout::class.simpleName
    }

    /**
     * One flag drives both the panel state and the message input state.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        updateFloatViews(visible, visible)
    }

    /**
     * Hiding goes through the non-UGC ball state rather than removing windows.
     */
    override fun hideFloatViews() {
        updateUgcBallState(false)
    }

    /**
     * When the panel state already equals show, only the input state is refreshed, and no event is
     * tracked. Otherwise the click is tracked with isclose "1" for closing and "2" for opening,
     * the flag is stored, and the views are updated only while a room exists.
     */
    fun toggleMessage(show: Boolean) {
        val vm = viewModel
        if (vm.isSuppressed() == show) {
            floatMessage.updateInputState(true)
            return
        }
        val id = vm.gameInteractor.getResIdBean()
        val tsType = id.tsType
        val tsTypeVal = if (tsType == -1L) ResIdBean.TS_TYPE_NORMAL else tsType
        val gameCode = id.gameCode
        val gameCodeVal = gameCode ?: ""
        val evId = EventCatalog.MESSAGE_TOGGLE_CLICK
        val map = HashMap<String, Any?>()
        map.putAll(getGameInfoMap())
        val flag = if (!show) "1" else "2"
        map["isclose"] = flag
        map["ugc_type"] = tsTypeVal
        map["ugc_parent_id"] = gameCodeVal
        EventTracker.trackWithMap(evId, map)
        vm.setSuppressed(show)
        val isSuppressed = vm.isSuppressed()
        if (vm.gameInteractor.getRoomInfo() != null) {
            updateFloatViews(isSuppressed, isSuppressed)
        }
    }

    /**
     * Saves the current panel flag into wasSuppressed and then hides the panel. onPause later
     * restores the saved value when the card closes.
     */
    fun showFriendCard(player: FriendInfo?) {
        friendCardDialog?.dismiss()
        val expand = MgsExpandPresenter(appContext, metaAppContext, ownsProcess, player)
        friendCardDialog = expand
        expand.inviteDialog = this

        val vm = viewModel
        vm.wasSuppressed.set(vm.suppressed.get())
        viewModel.setSuppressed(false)

        val dialog = friendCardDialog
        if (dialog != null) {
            // The card is shown only when an activity is currently attached.
            val reference = WeakReference(activity)
            val target = reference.get()
            if (target != null) {
                dialog.show(null, target, metaAppContext)
            }
        }
    }

    /**
     * Synced history goes in front of the messages already shown.
     */
    override fun onMessagesSync(messages: ArrayList<MGSMessage>) {
        floatMessage.prependMessages(messages)
    }

    /**
     * Returns an empty map when there is no current game. Otherwise it holds the name, id and
     * package as strings.
     */
    fun getGameInfoMap(): HashMap<String, String> {
        val game = viewModel.getCurrentGame() ?: return HashMap()
        return hashMapOf(
            "gamename" to game.displayName.toString(),
            "gameid" to game.id.toString(),
            "gamepkg" to game.packageName,
        )
    }

    /**
     * Marks the panel as shown and also saves that as the state for onPause to restore.
     */
    override fun restoreMessageState() {
        viewModel.setSuppressed(true)
        val vm = viewModel
        vm.wasSuppressed.set(vm.suppressed.get())
    }

    /**
     * Uses ugcHelper's package name when the helper has a config. Falls back to the context's
     * package. A null name becomes an empty string.
     */
    fun getProcessName(context: Context): String {
        val name = if (ugcHelper?.getConfig() != null) {
            ugcHelper?.getPackageName(context)
        } else {
            context.packageName
        }
        return name ?: ""
    }

    /**
     * Needs a card, a current game and an activity, and returns quietly if any of them is missing.
     * It replaces any open user card dialog and then tracks the show. The tracking step throws
     * IllegalStateException if Koin has not been started, after the dialog is already showing.
     */
    override fun showUgcUserCard(card: UGCUserCardInfo?, inGame: Boolean) {
        if (card == null) return
        val game = viewModel.getCurrentGame() ?: return
        val act = activity ?: return
        card.roleEditingGameId
        val cb = GameJumpCallback(this)
        val ctx = metaAppContext
        CommonDialogs.userCardDialog?.dismiss()
        val dialog = UgcUserCardDialog(act, ctx, card, game, cb)
        CommonDialogs.userCardDialog = dialog
        dialog.show()
        val koinApp = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        val interactor = koinApp.koin.get<MgsInteractor>()
        val id = interactor.getResIdBean()
        val tsType = id.tsType
        val tsTypeVal = if (tsType == -1L) ResIdBean.TS_TYPE_NORMAL else tsType
        val gameCode = id.gameCode
        val gameCodeVal = gameCode ?: ""
        val evId = EventCatalog.UGC_CARD_SHOW
        val map = mapOf(
            "ugcid" to game.id,
            "ugc_type" to tsTypeVal,
            "ugc_parentId" to gameCodeVal,
        )
        EventTracker.trackWithMap(evId, map)
    }

    /**
     * When the game's room exists and pendingSync is false, the message panel is forced hidden
     * with the badge cleared, and both arguments are ignored. A missing gameId or missing room
     * counts as pending.
     */
    private fun updateFloatViews(suppressed: Boolean, hasMessages: Boolean) {
        val gameId = viewModel.gameInteractor.getGameId()
        val isPending = if (gameId == null) {
            true
        } else {
            // A gameId with no RoomRegistry entry also counts as pending.
            RoomRegistry.rooms[gameId]?.pendingSync ?: true
        }
        if (!isPending) {
            floatMessage.gone(true)
            floatBall.setMessageBadgeVisible(0)
            floatBall.binding.messageSwitchImage.setImageResource(R.drawable.icon_mgs_message_close)
            return
        }
        // On the pending path, true hides the private-message tip and shows the message panel with the
        // open icon, and the emoji view follows the panel's showing state.
        if (suppressed) {
            floatBall.setPrivateChatVisible(false)
        }
        floatMessage.setVisibilityAnimatedPartial(suppressed)
        val iconRes = if (suppressed) R.drawable.icon_mgs_message_open else R.drawable.icon_mgs_message_close
        floatBall.binding.messageSwitchImage.setImageResource(iconRes)
        if (suppressed) {
            floatEmoji?.setVisibilityAnimatedPartial(floatMessage.showIng.get())
        } else {
            floatEmoji?.gone(true)
        }
        // While the panel is showing, the input is always enabled. Otherwise, the second argument
        // decides.
        if (floatMessage.showIng.get()) {
            floatMessage.updateInputState(true)
        } else {
            floatMessage.updateInputState(hasMessages)
        }
        viewModel.setSuppressed(suppressed)
        // Showing the panel clears the unread badge on the ball.
        if (suppressed) {
            floatBall.setMessageBadgeVisible(0)
        }
    }

    /**
     * Updates the follow state of an open UGC user card, if there is one, and shows the matching
     * toast on the main thread.
     */
    override fun onFollowResult(isFollow: Boolean) {
        val dialog = CommonDialogs.userCardDialog as? UgcUserCardDialog
        if (dialog != null) {
            dialog.playerInfo.isFollow = isFollow
            dialog.updateFollowIcon(isFollow)
        }
        if (isFollow) {
            ToastUtil2.runOnMain(CenteredToastAction(R.string.ugc_follow_tip))
        } else {
            ToastUtil2.runOnMain(CenteredToastAction(R.string.ugc_cancel_follow_tip))
        }
    }

    /**
     * Refreshes positions, switches the ball between ordinary and UGC mode, re-applies a hidden
     * panel, and fades the user info card in or out. Showing the UGC ball also tracks an event
     * with game id 0 and an empty name when no game is known.
     */
    private fun updateUgcBallState(isUgc: Boolean) {
        updateFloatPositions()
        floatBall.setOrdinary(!isUgc)
        updateFloatViews(false, false)

        val ball = floatBall
        val ugcCard = ball.binding.UserInfoBinding.root
        ugcCard.setVisibilityAnimatedPartial(isUgc)
        // When not UGC, the inner user info and like rows are hidden; onSend and onSwitch show
        // them again with their data.
        if (!isUgc) {
            val info = ball.binding.UserInfoBinding
            info.userInfoLayout.gone(true)
            info.likeLayout.gone(true)
        } else {
            // Loads the scene config for the UGC card only when switching to UGC.
            ball.getMgsSceneConfig()
        }
        if (isUgc) {
            val game = viewModel.getCurrentGame()
            val id = viewModel.gameInteractor.getResIdBean()
            val tsType = id.tsType
            val tsTypeVal = if (tsType == -1L) ResIdBean.TS_TYPE_NORMAL else tsType
            val gameCode = id.gameCode
            val gameCodeVal = gameCode ?: ""
            val map = mapOf(
                "gameid" to (game?.id ?: 0L),
                "gamename" to (game?.displayName ?: ""),
                "ugc_type" to tsTypeVal,
                "ugc_parent_id" to gameCodeVal,
            )
            val evId = EventCatalog.UGC_BALL_SHOW
            EventTracker.trackWithMap(evId, map)
        }
    }

    override fun onMessageStateChanged(show: Boolean) {
        updateFloatViews(show, show)
    }

    /**
     * Closing the room switches the ball to the UGC state.
     */
    override fun onRoomClosed() {
        updateUgcBallState(true)
    }

    override fun onNewMessage(message: MGSMessage) {
        floatMessage.addMessage(message)
    }

    /**
     * The badge changes only while the panel is hidden and the room is pending, by the same rule
     * updateFloatViews uses. Once the room is no longer pending, updateFloatViews keeps the badge
     * at 0.
     */
    override fun setBallProgress(progress: Int) {
        val vm = viewModel
        if (!vm.isSuppressed()) {
            val gameId = vm.gameInteractor.getGameId()
            val isPending = if (gameId == null) {
                true
            } else {
                RoomRegistry.rooms[gameId]?.pendingSync ?: true
            }
            if (isPending) {
                floatBall.setMessageBadgeVisible(progress)
            }
        }
    }

    /**
     * On failure only the message is toasted. On success, the add-friend button of an open player
     * dialog is disabled and relabelled, and an open card dialog switches to its applied state.
     */
    override fun onApplyResult(message: String?, success: Boolean) {
        if (!success) {
            ToastUtil2.showToast(message)
            return
        }
        val dialog = CommonDialogs.playerInfoDialog as? PlayerInfoDialog
        if (dialog != null) {
            dialog.binding.addFriend.isEnabled = false
            dialog.binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val applyText = dialog.activity.getString(R.string.meta_mgs_apply)
            dialog.binding.addFriend.text = applyText
        }
        val cd = CommonDialogs.playerInfoCardDialog as? PlayerInfoCardDialog
        cd?.showApplyState()
    }

    /**
     * A null player shows a fetch-failure toast. With card optimize on, the card dialog needs both
     * a current game and an activity. The older dialog needs only an activity and accepts a null
     * game.
     */
    override fun showPlayerCard(viewInfo: MgsPlayerInfo?, from: String) {
        val ctx = metaAppContext
        if (viewInfo == null) {
            ToastUtil2.showToast(ctx.getString(R.string.mgs_fetch_user_card_failed))
            return
        }
        if (PandoraToggle.isOpenMGSCardOptimize) {
            val game = viewModel.getCurrentGame()
            if (game != null) {
                val act = activity
                if (act != null) {
                    viewInfo.roleEditingGameId
                    val cb = GameJumpCallback(this)
                    CommonDialogs.playerInfoCardDialog?.dismiss()
                    val dialog = PlayerInfoCardDialog(act, ctx, viewInfo, game, cb, from)
                    CommonDialogs.playerInfoCardDialog = dialog
                    dialog.show()
                }
            }
        } else {
            val act = activity
            if (act != null) {
                val game = viewModel.getCurrentGame()
                viewInfo.roleEditingGameId
                val cb = GameJumpCallback(this)
                CommonDialogs.playerInfoDialog?.dismiss()
                val dialog = PlayerInfoDialog(act, ctx, viewInfo, game, cb, from)
                CommonDialogs.playerInfoDialog = dialog
                dialog.show()
            }
        }
    }

    override fun viewCallShowQuitGame() {
        val act = activity ?: return
        val recorder = voiceRecordController
        // A running recording is reported to the recorder before the quit dialog opens.
        if (recorder != null && recorder.isRecording) {
            GameAssistRecorder.sendUserAction(2, false)
        }
        val hasRoom = viewModel.gameInteractor.getRoomInfo() != null

        val callback = object : MgsConfirmCallback {
            override fun onConfirm() {
                viewModel.reportExit(true)
                // After confirming, the quit waits 500 ms and then runs on the main thread through
                // ugcHelper or MainJumpHelper.
                MainScope().launch {
                    delay(500L)
                    withContext(Dispatchers.Main) {
                        val helper = ugcHelper
                        val ctx = metaAppContext
                        if (helper != null) {
                            helper.quitGame(ctx)
                        } else {
                            MainJumpHelper.launchGame(ctx)
                        }
                    }
                }
            }

            override fun onCancel() {
                viewModel.reportExit(false)
            }
        }

        CommonDialogs.showQuitGameDialog(act, metaAppContext, callback, hasRoom)
    }

    /**
     * Nothing to do: the panel that calls this closes right after and calls onPause, which restores
     * the message state.
     */
    override fun onResume() {
    }

    /**
     * Restores the panel state that showFriendCard saved. The views are updated only while a room
     * exists, but the flag is restored either way. A restored shown panel also clears the unread
     * count and the badge.
     */
    override fun onPause() {
        val restored = viewModel.wasSuppressed.get()
        if (viewModel.gameInteractor.getRoomInfo() != null) {
            updateFloatViews(restored, restored)
        }
        val vm = viewModel
        vm.suppressed.set(vm.wasSuppressed.get())
        if (vm.suppressed.get()) {
            vm.unreadCount = 0
            setBallProgress(0)
        }
        friendCardDialog = null
    }

    /**
     * Replaces the whole message list, unlike onNewMessage, which adds one message, and
     * onMessagesSync, which prepends.
     */
    override fun onMessageList(messages: List<MGSMessage>) {
        floatMessage.setMessages(messages)
    }
}
