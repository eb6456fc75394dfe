/*
 * Turns game download events into shared states that drive a floating ball, and keeps one ball in
 * a panel window per activity. Events pushed into downloadEventFlow pass through a chain of hot
 * states. The latest start picks the current game, and later events for that game pass on. Further
 * states split off that game's non-downloading events and whether its status is anything but
 * Reviewed. Ball moves are saved to key-value storage and read back when the next ball is added.
 * addTo and removeFloatingBall pair up per activity and swallow any exception raised while they
 * touch the window.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import android.graphics.Point
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import androidx.collection.LruCache
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.floatingball.DownloadEvent
import com.meta.box.data.model.game.floatingball.Status
import com.meta.box.ui.game.GameDownloadFloatingBall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import app.kv.MetaKVStore as MetaKV
import timber.log.Timber
import java.lang.ref.WeakReference

class GameDownloadFloatingBallInteractor(
    private val app: Application,
    val gameDownloaderInteractor: GameDownloaderInteractor,
    private val metaKV: MetaKV
) {

    class CachedIndex(val index: Int)

    interface GameInfoCallback {
        fun onGameInfo(info: MetaAppInfoEntity): Boolean?
    }

    /**
     * Holds at most 32 id-to-index entries; adding one more evicts the least recently used.
     */
    private val indexCache = LruCache<Long, CachedIndex>(32)

    /**
     * Must stay declared above the flows, because their initializers reach it through scope during
     * construction, and a field initialized later would still be null then.
     */
    private val scopeLazy = lazy { MainScope() }

    private val ballsByActivity = LinkedHashMap<Activity, GameDownloadFloatingBall>()

    val pendingEvents = ArrayList<Any?>()

    /**
     * Null is a valid event: once it reaches downloadEventState, currentDownloadGameInfo drops
     * back to null.
     */
    val downloadEventFlow = MutableSharedFlow<DownloadEvent?>()

    private val downloadEventState = downloadEventFlow
        .filter {
            // Keeps only the latest Started or null event, starting at null, so it names the game
            // whose download began most recently.
            it == null || it.status is Status.Started
        }
        .stateIn(this.scope, SharingStarted.Eagerly, null)

    // Passes on new events only while they belong to the game whose download was last started
    private val currentDownloadGameInfo = this.downloadEventFlow.combineTransform<DownloadEvent?, DownloadEvent?, DownloadEvent?>(downloadEventState) { newValue, old ->
        if (old == null) {
            emit(null)
        } else {
            // Example: after Started(A), Downloading(A) passes; Downloading(B) is dropped and the
            // state keeps A's last event until Started(B) switches the game.
            if (newValue != null && newValue.app.id == old.app.id)
                emit(newValue)
        }
    }.stateIn(this.scope, SharingStarted.Eagerly, null)

    /**
     * Nulls are filtered out, so clearing the current game leaves this at its last value.
     */
    private val nonDownloadingEvents = this.currentDownloadGameInfo
        .filterNotNull()
        .filter { it.status !is Status.Downloading }
        .stateIn(this.scope, SharingStarted.Eagerly, null)

    /**
     * Replay is 0, so collectors see only starts made after they subscribe; repeated starts of one
     * app id in a row are sent once.
     */
    private val startedEventState = this.downloadEventFlow
        .filterNotNull()
        .filter { it.status is Status.Started }
        .distinctUntilChangedBy { it.app.id }
        .shareIn(this.scope, SharingStarted.Eagerly, 0)

    /**
     * False at first and after a clear; repeats are suppressed.
     */
    val reviewedState = this.currentDownloadGameInfo.map {
        it != null && it.status !is Status.Reviewed
    }.distinctUntilChanged().stateIn(this.scope, SharingStarted.Eagerly, false)

    var currentActivity: WeakReference<Activity?> = WeakReference(null)

    /**
     * Each added ball calls this when it moves, so getBallPosition places the next ball at the
     * same spot.
     */
    private val positionCallback = { px: Int, py: Int, duration: Boolean ->
        val point = Point(px, py)
        metaKV.floatingBallStore.gameFloatingBallLastX = point.x
        metaKV.floatingBallStore.gameFloatingBallLastY = point.y
    }

    private val scope: CoroutineScope
        get() = this.scopeLazy.value

    fun removeFloatingBall(activity: Activity) {
        runCatching {
            // Removing the entry first means a failing window call still leaves addTo free to add
            // a new ball later.
            val ball = ballsByActivity.remove(activity)
            Timber.tag("DFBInteractor")
            Timber.d("Remove floating ball $ball from $activity")
            if (ball != null) {
                // Detaching keeps a removed ball from overwriting the saved position.
                ball.positionCallbacks.remove(positionCallback)
                if (ball.isAttachedToWindow) {
                    ball.windowManager.removeViewImmediate(ball)
                } else {
                    ball.windowManager.removeView(ball)
                }
            }
        }
    }

    /** The ball shown in [activity], or null when none was added to it. */
    fun getFloatingBall(activity: Activity): GameDownloadFloatingBall? = ballsByActivity[activity]

    /**
     * Adds a download ball to [activity]'s window at the saved position; its moves are saved
     * through positionCallback. removeFloatingBall is its reverse; DragViewLayout's
     * floatParams must be set before updatePosition.
     */
    fun addTo(activity: Activity) {
        runCatching {
            // This return leaves addTo itself, since runCatching is inline, so a second call for
            // the same activity adds nothing.
            if (ballsByActivity.containsKey(activity)) return
            val ball = GameDownloadFloatingBall(activity)
            ball.floatParams = WindowManager.LayoutParams().apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                format = PixelFormat.TRANSLUCENT
                // Not focusable, so key input stays with the activity; no layout limits lets the
                // saved position lie beyond the screen edges.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                gravity = Gravity.TOP or Gravity.START
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                token = activity.window.decorView.windowToken
            }
            val position = getBallPosition()
            ball.floatParams.x = position.x
            ball.floatParams.y = position.y
            ball.windowManager.addView(ball, ball.floatParams)
            ball.positionCallbacks.add(positionCallback)
            // Recorded only after addView succeeds, so a failed add leaves no entry and a later
            // call can retry.
            ballsByActivity[activity] = ball
            Timber.tag("DFBInteractor")
            Timber.d("Add floating ball $ball to $activity")
        }
    }

    fun getBallPosition(): Point {
        val x = metaKV.floatingBallStore.gameFloatingBallLastX
        val y = metaKV.floatingBallStore.gameFloatingBallLastY
        return Point(x, y)
    }

    /**
     * A repeated id replaces its earlier index.
     */
    fun cacheIndex(index: Int, id: Long) {
        indexCache.put(id, CachedIndex(index))
    }
}
