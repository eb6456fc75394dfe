/*
 * Shows a full-screen recharge prompt over an activity and removes it again. showPrompt builds the
 * prompt view and wraps it in a RelativeLayout that goes straight into the activity's
 * WindowManager. It then wires the prompt's three click targets to one handler and sends the
 * exposure events. Every exit, whether a button tap, a close tap or the activity being destroyed,
 * goes through dismissPrompt.
 */
package adfree.coupon

import ad.events.AdFreePrivilegeEvents
import android.app.Activity
import android.app.Application
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.events.PandoraCore
import com.meta.box.R
import com.meta.box.ad.entrance.adfree.view.RechargePromptView
import com.meta.box.function.metaverse.KoinHolder
import logging.Logger2
import java.lang.ref.WeakReference

/**
 * Resolved from the Koin root scope when this file's top-level state is first initialised, and
 * throws if Koin has not been started.
 */
private val guideManager: AdFreeCouponManager =
    (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
        .koin.scopeRegistry.rootScope.get(AdFreeCouponManager::class, null, null) as AdFreeCouponManager

fun showPrompt(metaApplication: Application, activity: Activity, isExtender: Boolean) {
    Logger2.tree.d("member_exposure_showed %s", activity)
    val rechargePromptView = RechargePromptView(metaApplication)
    val weakReference = WeakReference<RechargePromptView>(rechargePromptView)
    // If the window or the prompt view is missing, the call ends before anything is added or
    // registered.
    val decorView = activity.window?.decorView as ViewGroup?
    val promptView = weakReference.get()
    Logger2.tree.d("onActivityResumed %s ", activity)
    if (decorView == null || promptView == null) {
        Logger2.tree.d("onActivityResumed $decorView  $promptView")
        return
    }
    // This is the window root, and dismissPrompt later removes this same instance from the
    // WindowManager.
    val rootView = RelativeLayout(metaApplication)
    rootView.addView(
        promptView,
        RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
    val windowManager = activity.windowManager
    val layoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // NOT_FOCUSABLE leaves key input with the activity, and NOT_TOUCH_MODAL lets touches
        // outside this window pass to windows behind it.
        flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
        format = PixelFormat.RGBA_8888
        gravity = if (isExtender) {
            Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
        // With RIGHT gravity, x is an inset from the right edge. Here 10dp is rounded to pixels:
        // at density 3 it gives 10*3+0.5=30.5, which truncates to 30px.
        if (isExtender) {
            val dp10 = (10 * (activity.resources.displayMetrics.density) + 0.5f).toInt()
            x = dp10
        }
    }
    windowManager.addView(
        rootView,
        layoutParams
    )
    // Removes the prompt if the host activity is destroyed first. The identity check ignores other
    // activities, and the callback unregisters itself, so it fires at most once.
    metaApplication.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {
            if (a === activity) {
                metaApplication.unregisterActivityLifecycleCallbacks(this)
                dismissPrompt(promptView, activity, rootView)
            }
        }
    })
    val tvTips = metaApplication.getString(R.string.recharge_prompt_content)
    // true comes from the recharge button: it opens the recharge page, reports the click with
    // source 4, then dismisses. false only dismisses.
    val onClick: (Boolean) -> Unit = {
        if (it) {
            guideManager.jumpToRecharge(activity, "?source=4")
            PandoraCore.buildEventSender(AdFreePrivilegeEvents.rechargeMemberButtonClick)
                .apply { putParams(mapOf("source" to 4)) }
                .send()
            dismissPrompt(promptView, activity, rootView)
        } else {
            dismissPrompt(promptView, activity, rootView)
        }
    }
    val tvContent = rechargePromptView.findViewById<TextView>(R.id.tv_recharge_content)
    tvContent.text = tvTips
    rechargePromptView.findViewById<TextView>(R.id.bt_recharge).setOnClickListener {
        onClick(true)
    }
    rechargePromptView.findViewById<ImageView>(R.id.img_recharge_close).setOnClickListener {
        onClick(false)
    }
    // A tap on the prompt's root layout counts as a close, the same as the close icon.
    rechargePromptView.findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener {
        onClick(false)
    }
    // promptView was already added to rootView above, so its parent is set and this branch does
    // not add it to decorView.
    if (promptView.parent == null) {
        decorView.addView(promptView)
    }
    // Reports the show with today's coupon count from the privilege store, then sends a member
    // exposure event with source 4.
    PandoraCore.buildEventSender(AdFreePrivilegeEvents.couponGuideRechargeTwiceShow)
        .apply { putParams(mapOf("number" to guideManager.privilegeKv.getAdFreeCouponCountOneDay())) }
        .send()
    PandoraCore.buildEventSender(AdFreePrivilegeEvents.memberExposurePageShow)
        .apply { putParams(mapOf("source" to 4)) }
        .send()
}

/**
 * This can run twice, for example after a close tap followed by the activity's destruction. The
 * isAttachedToWindow check skips removing a window that is already gone, and any thrown error is
 * only logged.
 */
private fun dismissPrompt(
    promptView: RechargePromptView,
    activity: Activity,
    rootView: RelativeLayout
) {
    try {
        promptView.removeSelf()
        if (rootView.isAttachedToWindow) {
            activity.windowManager.removeViewImmediate(rootView)
        }
    } catch (e: Throwable) {
        Logger2.tree.e(e.toString())
    }
}
