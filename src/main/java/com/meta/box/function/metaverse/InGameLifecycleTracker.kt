/*
 * Tracks the most recently started activity and uses it to show ad-free coupon dialogs and
 * recharge pages in response to event-bus events. onActivityStarted records a weak reference to
 * that activity and its task id. The event handlers and startActivity read the reference, and
 * finishGame uses the task id to bring that task forward. metaApp must be assigned before these
 * paths run.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import adfree.coupon.AdFreeCouponManager
import adfree.coupon.showDallaVel
import adfree.coupon.showPrompt
import ad.events.AdFreeEvent
import ad.events.ToAdRechargeEvent
import app.elvotec.CpEventBus
import app.gametime.ActivityLifecycleOwnerCallbacks
import ingame.InGameIntentStarter
import org.greenrobot.eventbus.Subscribe
import logging.Logger2
import org.koin.core.context.GlobalContext
import java.lang.ref.WeakReference

object InGameLifecycleTracker : ActivityLifecycleOwnerCallbacks(), InGameIntentStarter {

    /**
     * Must be set before finishGame with a positive taskId, startActivity without a live activity,
     * or an AdFreeEvent with a live activity; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metaApp: Application
    /**
     * Task of the last started activity; it stays 0 until one starts, and finishGame does nothing
     * while it is not positive.
     */
    var taskId: Int = 0
    /**
     * Held weakly so a finished activity is not kept alive; get returns null once it is collected.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Resolved from Koin when the object is first initialized, so Koin must already be started.
     */
    private val adFreeCouponManager: AdFreeCouponManager = GlobalContext.get().get()

    init {
        CpEventBus.register(this)
    }

    fun getTopActivity(): Activity? {
        return activityRef?.get()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activityRef = WeakReference(activity)
        taskId = activity.taskId
        Logger2.tree.log("InGameLifecycle Created $activity, taskId: $taskId ")
    }

    @Subscribe
    fun onEvent(info: AdFreeEvent) {
        Logger2.tree.log("ts game : ${info.gamePkg} , ${getTopActivity()}")
        if (info.gamePkg != null && info.gamePkg!!.isNotEmpty()) {
            val adManager = this.adFreeCouponManager
            val isAdFreeCoupon = info.isAdFreeCoupon
            // Count remaining after this use, e.g. 3 coupons give 2; non-coupon use reads the
            // daily ad-free count instead.
            val oldAdCount: Int = if (isAdFreeCoupon) {
                adManager.adFreeCouponCount - 1
            } else {
                adManager.privilegeKv.getDailyAdFreeCount() - 1
            }
            // Coupon use always counts as the end; otherwise it is the end only when
            // unlimited_ad_free is stored as false, since a missing key defaults to true.
            val isEnd: Boolean = if (isAdFreeCoupon) true else {
                !adManager.privilegeKv.metaAppMmkv.getBoolean("unlimited_ad_free", true)
            }

            val suc = getTopActivity()
            if (suc != null) {
                // Negative remainders, e.g. -1 when the count was already 0, are shown as 0.
                val shownAdCount = if (oldAdCount > 0) oldAdCount else 0
                showDallaVel(shownAdCount, metaApp, suc, isEnd, isAdFreeCoupon)
                Logger2.tree.log("info.isAdFreeCoupon $isAdFreeCoupon")
                // The recharge prompt applies only to coupon use and is checked against the
                // unclamped count; the stored dialog count is bumped before showing.
                if (isAdFreeCoupon && adManager.shouldShowRechargePrompt(oldAdCount)) {
                    adManager.privilegeKv.incrementRechargeDialogCount()
                    showPrompt(metaApp, suc, adManager.isLandscape)
                }
            }
        }
    }

    override fun finishGame() {
        Logger2.tree.log("InGameLifecycle backToTsGame  taskId: $taskId ")
        if (taskId > 0) {
            val activityManager =
                metaApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // MOVE_TASK_WITH_HOME places the home screen behind the moved task.
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        }
    }

    override fun startActivity(intent: Intent, isFromDebugPanel: Boolean) {
        // Falls back to the application context when no activity has started or the tracked one
        // was collected.
        val activity = getTopActivity() ?: metaApp
        // 非 Activity 的 Context 启动页面时，需要添加 NEW_TASK 标志
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    @Subscribe
    fun onEvent(info: ToAdRechargeEvent) {
        Logger2.tree.log("ToAdRechargeEvent game %s", info.gamePkg)
        if (info.gamePkg != null && info.gamePkg!!.isNotEmpty()) {
            val suc = getTopActivity()
            if (suc != null) {
                // A missing source falls back to "?source=3"; without a tracked activity no jump
                // happens.
                this.adFreeCouponManager.jumpToRecharge(suc, info.source ?: "?source=3", null, info.gamePkg, 12)
            }
        }
    }

}
