package adfree.coupon

import ad.events.AdFreeEvent
import ad.events.AdFreePrivilegeEvents
import ad.events.GivenAdFreeCouponReportEvent
import ad.events.MemberExposureEvent
import adevents.RechargePromptEvent
import adfree.AdCallbackManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.kv.MetaKVStore
import app.ui.callback.BooleanCallback
import com.meta.box.R
import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import com.meta.box.ad.entrance.adfree.view.AdFreeCouponGivenView
import com.meta.box.ad.entrance.adfree.view.MemberExposureView
import com.meta.box.data.interactor.H5PageConfigInteractor
import event.AdFreeTimesReportEvent
import exposure.MemberExposureProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Ad-free privileges of the user inside games: the member's ad-free positions, ad-free coupons
 * (given for a finished reward ad), the coupon-given, member exposure and recharge prompts shown
 * over the current game activity, and the jump to the recharge page.
 * Every check reads the stored privilege state, which grants nothing until the server stored it.
 */
class AdFreeCouponManager(val metaApp: Application) {

    /**
     * Called when the coupon-given popup closes; byUser is true when its confirm button was used.
     */
    fun interface CouponDismissCallback {
        fun invoke(byUser: Boolean)
    }

    /**
     * Told whether a coupon was given for the finished reward ad (see CouponAdHelper).
     */
    var eventHolder: BooleanCallback? = null

    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Whether coupons may be given at all (a server toggle, set at start-up).
     */
    private var givenCouponEnabled = false

    private val metaKV: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }

    private val h5PageConfigInteractor: H5PageConfigInteractor by lazy {
        GlobalContext.get().get<H5PageConfigInteractor>()
    }

    val privilegeKv: UserZalsaRexKV
        get() = metaKV.userZalsaRexKV

    /**
     * Coupons the user holds.
     */
    val adFreeCouponCount: Int
        get() = privilegeKv.getAdFreeCouponCountOneDay()

    val isLandscape: Boolean
        get() = currentActivity?.get()?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun getKvStore(): MetaKVStore = metaKV

    /**
     * The game activity the prompts are shown over. The first call also subscribes this manager
     * to the prompt events.
     */
    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
        CpEventBus.register(this)
    }

    /**
     * True when the member's privilege removes the ad at this position (pos: "1" download,
     * "2" repack, "4" ad-free page, "8" interstitial, "32" kernel, "128" splash).
     */
    fun shouldRemoveAdByGame(gamePkg: String, pos: String): Boolean {
        if (!UserZalsaRexKV.isRemoveAdEnabled()) return false
        val kv = privilegeKv
        val removed = kv.isZalsaRexValid() && kv.getRemoveAdList()?.contains(pos) == true
        Logger2.d("ad_free_shouldRemoveAdByGame $gamePkg pos:$pos removed:$removed")
        return removed
    }

    /**
     * The skip button is offered while the user holds an ad-free coupon.
     */
    fun shouldShowSkipView(): Boolean {
        return UserZalsaRexKV.isRemoveAdEnabled() && adFreeCouponCount > 0
    }

    fun reportAdFreeEventDefault(gamePkg: String, pos: Int, source: String = "normal") {
        reportAdFreeEvent(pos, gamePkg, source, privilegeKv.getGameIdByPkgName(gamePkg))
    }

    /**
     * Records one ad removed for the game: a non-member spends a coupon. The app process reports
     * the use to the server, and the game shows the remaining count.
     */
    fun reportAdFreeEvent(pos: Int, gamePkg: String, source: String, gameId: String) {
        val kv = privilegeKv
        val isAdFreeCoupon = !kv.isZalsaRexValid()
        if (isAdFreeCoupon) {
            kv.setAdFreeCouponCountOneDay(kv.getAdFreeCouponCountOneDay() - 1)
        }
        EventTracker.trackEvent(
            AdFreePrivilegeEvents.memberAdRemove,
            "pos" to pos, "packagename" to gamePkg, "gameid" to gameId, "source" to source
        )
        CpEventBus.post(AdFreeTimesReportEvent())
        CpEventBus.post(AdFreeEvent(gamePkg, isAdFreeCoupon))
    }

    fun isRewardAdShowComplete(): Boolean {
        return privilegeKv.metaAppMmkv.getBoolean(KEY_REWARD_AD_SHOW_COMPLETE, false)
    }

    fun saveRewardAdShowComplete(complete: Boolean) {
        privilegeKv.metaAppMmkv.putBoolean(KEY_REWARD_AD_SHOW_COMPLETE, complete)
    }

    fun setGivenAdFreeCouponStatus(enabled: Boolean) {
        givenCouponEnabled = enabled
    }

    /**
     * A coupon is given once per user, for a finished reward ad, while giving is switched on.
     */
    fun canGiveCoupon(): Boolean {
        return givenCouponEnabled && UserZalsaRexKV.isRemoveAdEnabled() && !privilegeKv.hasGivenAdFreeCoupon()
    }

    /**
     * Asks the app process to give the coupon (the server decides); the answer comes back through
     * eventHolder.
     */
    fun reportGivenCoupon(pos: Int, source: Int, gamePkg: String) {
        privilegeKv.setGivenAdFreeCoupon(true)
        CpEventBus.post(GivenAdFreeCouponReportEvent(gamePkg, pos, source))
    }

    /**
     * After the member guide video closes: the game is told of the reward only when the video was
     * watched to its end.
     */
    fun checkRewardAdsStatus(gamePkg: String, closed: Boolean) {
        val complete = isRewardAdShowComplete()
        saveRewardAdShowComplete(false)
        GlobalScope.launch(Dispatchers.Main) {
            if (complete) AdCallbackManager.InterModalGame.onShowReward(gamePkg)
            if (closed) AdCallbackManager.InterModalGame.onShowClose(gamePkg)
        }
    }

    fun checkRewardGuideAdsStatus(gamePkg: String) {
        checkRewardAdsStatus(gamePkg, true)
    }

    /**
     * The member exposure page is shown to non-members while its experiment is on, once a day.
     */
    fun shouldShowMemberExposure(gamePkg: String): Boolean {
        if (!UserZalsaRexKV.isRemoveAdEnabled() || privilegeKv.isZalsaRexValid()) return false
        val control = MemberExposureProvider.INSTANCE.exposureControl?.toString()
        if (control.isNullOrEmpty() || control == "0" || control == "false") return false
        val kv = privilegeKv
        return kv.metaAppMmkv.getString(KEY_MEMBER_EXPOSURE_DAY + kv.getUuid(), null) != today()
    }

    fun recordMemberExposure(gamePkg: String) {
        val kv = privilegeKv
        kv.metaAppMmkv.putString(KEY_MEMBER_EXPOSURE_DAY + kv.getUuid(), today())
        Logger2.d("member_exposure_record $gamePkg")
    }

    /**
     * The recharge prompt is shown to non-members whose coupons are used up (remaining is null when
     * unknown), at most the configured number of times.
     */
    fun shouldShowRechargePrompt(remaining: Int?): Boolean {
        val kv = privilegeKv
        if (!UserZalsaRexKV.isRemoveAdEnabled() || kv.isZalsaRexValid()) return false
        if (remaining != null && remaining > 0) return false
        return kv.getRechargeDialogShownCount() < UserZalsaRexKV.getRechargeDialogLimit()
    }

    @Subscribe
    fun onEvent(event: MemberExposureEvent) {
        val activity = currentActivity?.get() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            if (activity.isFinishing) return@launch
            val view = MemberExposureView(metaApp)
            val layout = RelativeLayout(metaApp)
            layout.addView(
                view,
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            val added = runCatching { activity.windowManager.addView(layout, overlayParams(Gravity.TOP)) }.isSuccess
            if (!added) return@launch
            EventTracker.trackEvent(AdFreePrivilegeEvents.memberExposurePageShow, "source" to 2)
            memberExposureShowTask(view, activity, layout)
        }
    }

    @Subscribe
    fun onEvent(event: RechargePromptEvent) {
        val activity = currentActivity?.get() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            if (activity.isFinishing) return@launch
            privilegeKv.incrementRechargeDialogCount()
            showPrompt(metaApp, activity, isLandscape)
        }
    }

    /**
     * Shows the coupon-given popup over the current game activity.
     */
    fun showGivenCouponView(gamePkg: String, pos: Int) {
        val activity = currentActivity?.get() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            if (activity.isFinishing) return@launch
            val view = AdFreeCouponGivenView(metaApp)
            val layout = RelativeLayout(metaApp)
            layout.addView(
                view,
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            view.findViewById<TextView>(R.id.tv_coupon_count)?.text =
                metaApp.getString(R.string.ad_free_coupon_title, adFreeCouponCount)
            val dismiss = AdFreeCouponGivenDismissAction(activity, view, layout, null, gamePkg)
            view.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener { dismiss(true) }
            view.findViewById<ImageView>(R.id.img_member_close)?.setOnClickListener { dismiss(false) }
            runCatching { activity.windowManager.addView(layout, overlayParams(Gravity.CENTER)) }
                .onFailure { Logger2.d(it.toString()) }
            EventTracker.trackEvent(AdFreePrivilegeEvents.memberExposurePageShow, "source" to 3, "pos" to pos)
        }
    }

    fun jumpToRecharge(
        activity: Activity,
        source: String = "?source=0",
        from: String? = null,
        gamePkg: String? = null,
        type: Int = 0,
    ) {
        Logger2.d("ad_free_jumpToRecharge $source from:$from type:$type")
        openRechargeWeb(activity, source, "type=1", from ?: "inner", gamePkg ?: activity.packageName)
    }

    /**
     * Opens the member recharge page in the app's web page (".ui.web.jump").
     */
    fun openRechargeWeb(activity: Activity, source: String, params: String, from: String, gamePkg: String?) {
        val url = StringBuilder(h5PageConfigInteractor.getUrl(55L))
            .append(source)
            .append("&isTranslucentTop=true&")
            .append(params)
            .toString()
        val context = GlobalContext.get().get<Context>()
        val intent = Intent(context.packageName + ".ui.web.jump")
        intent.putExtras(Bundle().apply {
            putString("url", url)
            putString("from", from)
            putString("statusBarColor", "#FF8938")
            putBoolean("showTitle", false)
            putString("gamePackageName", gamePkg)
        })
        intent.setPackage(metaApp.packageName)
        activity.startActivity(intent)
    }

    private fun overlayParams(gravity: Int) = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
        this.gravity = gravity
        format = PixelFormat.RGBA_8888
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    companion object {
        private const val KEY_REWARD_AD_SHOW_COMPLETE = "reward_ad_show_complete"
        private const val KEY_MEMBER_EXPOSURE_DAY = "member_exposure_show_day"
    }
}
