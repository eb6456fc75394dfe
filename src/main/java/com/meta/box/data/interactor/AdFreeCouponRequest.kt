/*
 * Redeems a code through repository.useLePwdCode and handles each emitted result in
 * LePwdCodeUseCollector. A failed result, or a count that is not positive, is reported through
 * interactor.sendReceiveFail. For bizCode "le_pwd_ad_pass" with a positive count, the collector
 * records a tracking event and asks the lazy service to refresh the ad pass count. It then shows a
 * GiveAdFreeView over the current top activity on the main thread. Results with any other bizCode
 * end without any report.
 */
package com.meta.box.data.interactor

import android.view.Gravity
import android.graphics.PixelFormat
import app.analytics.EventTracker
import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.view.ViewManager
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.lecode.LePwdCodeUseResult
import com.meta.box.ui.lecode.GiveAdFreeView
import app.analytics.EventCatalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * The leCode argument fills the collector's appleId field, so it is the value reported on failure
 * and tracked as "password", while the appleId argument only goes to the repository.
 */
suspend fun LeCodeParseInteractor.AdFreeCouponRequest(appleId: String, leCode: String, passCount: Int) =
    repository.useLePwdCode(appleId).collect(LePwdCodeUseCollector(this, leCode, passCount))

class LePwdCodeUseCollector(
    val interactor: LeCodeParseInteractor,
    val appleId: String,
    val passCount: Int
) : FlowCollector<DataResult<LePwdCodeUseResult>> {
    override suspend fun emit(value: DataResult<LePwdCodeUseResult>) {
        Timber.d("lePasswordUse  $value")
        if (!value.isSuccess) {
            interactor.sendReceiveFail(
                appleId,
                passCount.toString(),
                "1-${value.code}-${value.message}",
                value.message.toString()
            )
            return
        }
        Timber.d("lePasswordUse  bizCode ${value.data?.bizCode}")
        if (value.data?.bizCode != "le_pwd_ad_pass") {
            return
        }
        // A null or non-numeric data string counts as 0, so "abc" and null both take the failure
        // branch below, while "3" gives 3 and continues.
        val validCount = value.data?.data?.toIntOrNull() ?: 0
        Timber.d("lePasswordUse  data ${value.data?.data} $validCount")
        if (validCount <= 0) {
            interactor.sendReceiveFail(
                appleId,
                passCount.toString(),
                "0",
                "已经被领取过了"
            )
            return
        }
        //统计
        EventTracker.trackWithBuilder(EventCatalog.AD_FREE_COUPON_PROVIDED) {
            put("password", appleId)
            put("number", passCount)
        }
        //刷新广告次数
        interactor.lazyService.value.refreshUserAdPassCount()
        // The top activity is read before switching to Main, and it may be destroyed by then, so
        // it is checked again inside the Main block.
        val acti = ActivityTracker.topActivity?.get()
        withContext(Dispatchers.Main) {
            if (acti != null && !acti.isDestroyed) {
                // The non-null assertion holds because bizCode matched a non-null string, which
                // means value.data is present.
                showDallaVel(interactor.metaApp, acti, value.data!!.data.toString())
            }
        }
    }

    private fun showDallaVel(metaApplication: Application, activity: Activity, data: String) {
        Timber.d("showDallaVel ")
        if (activity.isFinishing) {
            Timber.d("activity is finished %s ", activity)
            return
        }
        val view = GiveAdFreeView(metaApplication)
        val reference = WeakReference(view)
        val window: Window? = activity.window
        val group = window?.decorView as ViewGroup?
        val adFreeView = reference.get()
        Timber.d("onActivityResumed %s ", activity)
        // The view is wrapped in a RelativeLayout and added as its own centered, wrap-sized window
        // through the activity's WindowManager. It is then passed with the activity and layout to
        // notify.showDallaVel in a new coroutine. Without a decor view, only a log line is
        // written.
        if (group != null && adFreeView != null) {
            val layout = RelativeLayout(metaApplication)
            layout.addView(adFreeView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            val windowManager: ViewManager = activity.windowManager
            val params = WindowManager.LayoutParams()
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.flags = 201654568
            params.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
            params.gravity = Gravity.CENTER
            params.format = PixelFormat.RGBA_8888
            windowManager.addView(layout, params)
            adFreeView.setData(data)
            if (adFreeView.parent == null) {
                group.addView(adFreeView)
            }
            GlobalScope.launch { notify.showDallaVel(adFreeView, activity, layout) }
        } else {
            Timber.d("onActivityResumed $group  $adFreeView")
        }
    }
}
