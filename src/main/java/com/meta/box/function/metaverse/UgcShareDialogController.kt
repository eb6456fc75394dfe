/*
 * Activity lifecycle callback that shows share dialogs over the game and reports editor update and
 * rollback analytics. When an activity stops, it registers on CpEventBus, keeps the activity
 * weakly and launches LanvaLioDialogCoroutine. Share events later received on the main thread open
 * a dialog over that activity, and KoinHolder.metaCache holds one dialog at a time. Any resume
 * dismisses that dialog and cancels the countdown timer. The static animateViewTranslation drives
 * translationY slides for dialog panels.
 */
package com.meta.box.function.metaverse

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.gametime.ActivityLifecycleBase
import app.mgs.input.ShareUgcPublishDialog
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.model.event.share.ShareUgcPublishEvent
import com.meta.box.data.model.event.share.ShareRoleScreenshotEvent
import com.meta.box.data.model.account.UserShareInfo
import com.meta.box.data.interactor.AccountInteractor
import app.pager.RoleScreenshotShareDialog
import org.koin.core.component.get
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.reportError
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.ThreadMode

class UgcShareDialogController(val app: Application,
                               gameInfo: GameInfoProvider) : ActivityLifecycleBase() {

    /**
     * Source of the current game's id and ResIdBean, supplied through the constructor.
     */
    interface GameInfoProvider {
        fun getGameId(): String
        fun getResIdBean(): ResIdBean
    }

    val gameInfoProvider: GameInfoProvider = gameInfo

    /**
     * Held weakly so a stopped activity can still be garbage-collected; it is replaced on each
     * stop.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Cancelled and set to null on every activity resume.
     */
    var countdownTimer: CountDownTimer? = null

    /**
     * Tracks EDITOR_UPDATE_REPORT with type 1 for resources and 2 otherwise; a missing gid,
     * version, last version or file id is sent as an empty string rather than null.
     */
    fun reportEditorUpdate(editorConfig: EditorConfigJsonEntity,
                            isResourceType: Boolean) {
        val type = if (isResourceType) 1L else 2L
        val gameId = editorConfig.gid.orEmpty()
        val version = editorConfig.version.orEmpty()
        val rollbackVersion = editorConfig.lastVersion.orEmpty()
        val fileId = editorConfig.fileId.orEmpty()
        EventTracker.trackWithPairs(
            EventCatalog.EDITOR_UPDATE_REPORT,
            Pair("type", type),
            Pair("gameid", gameId),
            Pair("upedition", version),
            Pair("rollback", rollbackVersion),
            Pair("fileid", fileId)
        )
    }

    /**
     * Sends the same fields as the update report, but the type is fixed at 1 and the report flag
     * picks the success or failure event.
     */
    fun reportEditorRollback(
        editorConfig: EditorConfigJsonEntity,
        report: Boolean
    ) {
        val type = 1L
        val gameId = editorConfig.gid.orEmpty()
        val version = editorConfig.version.orEmpty()
        val rollbackVersion = editorConfig.lastVersion.orEmpty()
        val fileId = editorConfig.fileId.orEmpty()
        EventTracker.trackWithPairs(
            if (report) EventCatalog.EDITOR_ROLLBACK_SUCCESS else EventCatalog.EDITOR_ROLLBACK_FAIL,
            Pair("type", type),
            Pair("gameid", gameId),
            Pair("upedition", version),
            Pair("rollback", rollbackVersion),
            Pair("fileid", fileId)
        )
    }

    companion object {
        @JvmStatic
        fun animateViewTranslation(view: View, startY: Float, endY: Float, onEnd: (Animator) -> Unit) {
            val animator = ValueAnimator.ofFloat(startY, endY)
            animator.addUpdateListener {
                // animatedValue is a Float because the animator was built with ofFloat.
                view.translationY = it.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    onEnd(animator)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            animator.start()
        }
    }

    /**
     * Any resume closes the held dialog and empties the slot so later events build a new one, then
     * stops the countdown.
     */
    override fun onActivityResumed2(activity: Activity) {
        KoinHolder.metaCache?.dismiss()
        KoinHolder.metaCache = null

        this.reportError()

        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Keeps a weak handle to the stopped activity so later events can show dialogs over it, and
     * launches LanvaLioDialogCoroutine on a new MainScope.
     */
    override fun onActivityStopped(activity: Activity) {
        CpEventBus.register(this)
        activityRef = WeakReference(activity)
        MainScope().launch(block = LanvaLioDialogCoroutine(this))
    }

    /**
     * The last stopped activity. It is null if none stopped or it was collected.
     */
    fun currentActivity(): Activity? {
        return activityRef?.get()
    }

    /**
     * Runs on the main thread and is ignored when no activity is remembered or it is finishing, so
     * no dialog goes over a closing screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(shareUgcPublishEvent: ShareUgcPublishEvent) {
        val activity = currentActivity() ?: return
        if (activity.isFinishing) {
            return
        }

        showUgcShareDialog(shareUgcPublishEvent.ugcId)
    }

    /** A game's share of role screenshots: their share dialog, with the user's card, over the game. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(shareRoleScreenshotEvent: ShareRoleScreenshotEvent) {
        val activity = currentActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        // A null user does not drop the event; every card field is then null.
        val user = get<AccountInteractor>().userInfoLiveData.value
        val info = UserShareInfo(user?.uuid, user?.metaNumber, user?.nickname, user?.avatar, null)
        // Any earlier dialog is dismissed first, so metaCache holds at most one.
        KoinHolder.metaCache?.dismiss()
        KoinHolder.metaCache = RoleScreenshotShareDialog(app, activity, shareRoleScreenshotEvent, info)
        KoinHolder.metaCache?.show()
    }

    /**
     * Checks the activity again, then swaps whatever dialog metaCache holds for a new publish
     * dialog for this ugc id.
     */
    private fun showUgcShareDialog(ugc: Long) {
        val activity = currentActivity()
        val app = app
        if (activity == null || activity.isFinishing) {
            return
        }
        KoinHolder.metaCache?.dismiss()
        // Cleared before the new dialog is built, so if its constructor throws, the dismissed
        // dialog is not left in the slot.
        KoinHolder.metaCache = null
        KoinHolder.metaCache = ShareUgcPublishDialog(app, activity, ugc)
        KoinHolder.metaCache?.show()
    }

}
