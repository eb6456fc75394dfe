/*
 * Drives one AdFreeController from application-wide activity events. On creation it asks the
 * controller to add its view, except when adType is "8", where init already did. On resume it
 * finishes the ad activity and fires dismissCallback once shouldRemoveAdByGame agrees. On
 * destruction of the recorded tipActivity it removes both views and unregisters itself. Each
 * finish clears tipShown, so no further finish happens until addFloatView sets it again.
 */
package adfree

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger2

class AdFreeLifecycleCallbacks(
    private val controller: AdFreeController
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        Logger2.log("ad_free_去广告AdRemoveControl.onActivityResumed.${activity.javaClass.name}")
        val isInterstitialAd = controller.adType == "8"
        val adId = controller.adType
        val packageName = controller.gamePackageName
        val couponMgr = controller.settingsStore

        // For adType "8", only the controller's own activity is considered, and the return keeps
        // other activities out of the check below.
        if (isInterstitialAd && controller.activityRef.get() == activity) {
            if (controller.tipShown && couponMgr.shouldRemoveAdByGame(packageName, adId)) {
                controller.dismissCallback?.onRemove()
                controller.tipShown = false
                controller.removeSkipView(activity)
                activity.finish()
                Logger2.log("ad_free_插屏广告移除")
            }
            return
        }

        // For other ad types, only the recorded tipActivity can be finished, and only while its
        // view counts as shown.
        if (controller.isNotWhitelisted(activity)) {
            if (activity == controller.tipActivity && controller.tipShown &&
                couponMgr.shouldRemoveAdByGame(packageName, adId)
            ) {
                controller.dismissCallback?.onRemove()
                controller.tipShown = false
                controller.removeSkipView(activity)
                activity.finish()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger2.log("ad_free_去广告AdRemoveControl.onActivityCreated.${activity.localClassName}")
        if (controller.adType != "8") {
            controller.addFloatView(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.log("去广告AdRemoveControl.onActivityPaused.${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger2.log("ad_free_去广告AdRemoveControl.onActivityDestroyed.${activity.localClassName}")
        if (controller.isNotWhitelisted(activity)) {
            // The destroy of any other activity is ignored, so the callbacks stay registered until
            // tipActivity itself is destroyed.
            if (controller.tipActivity != null && controller.tipActivity == activity) {
                controller.tipShown = false
                controller.removeSkipView(activity)
                controller.realNameTipView?.let { v ->
                    kotlin.runCatching {
                        activity.windowManager?.removeViewImmediate(v)
                    }
                }
                // After this, no further lifecycle events reach this controller.
                controller.unregisterCallbacks()
            }
        }
    }
}
