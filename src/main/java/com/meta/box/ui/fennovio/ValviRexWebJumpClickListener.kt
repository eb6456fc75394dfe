/*
 * Opens the extra-buy info web page from the pay page. After tracking the click it takes URL id
 * 113 from the presenter's H5 config. It then starts an intent whose action is the Koin Context's
 * package name plus .ui.web.jump, restricted to the Koin Application's package, with url, source,
 * status bar, title and game package extras.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meta.box.function.metaverse.KoinHolder

class ValviRexWebJumpClickListener(
    private val fragment: MainPayPage
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The click is tracked before the null checks, so it is logged even when a missing
        // activity or presenter means nothing opens.
        EventTracker.trackEvent(EventCatalog.EXTRA_BUY_INFO_CLICK)
        val activity = fragment.getActivity2() ?: return
        val presenter = fragment.presenter ?: return
        val adFreeInteractor = presenter.gameInteractor
        // The hosting activity's own package is what gets sent as gamePackageName.
        val packageName = activity.packageName
        val baseUrl = presenter.h5PageConfigInteractor.getUrl(113L)
        val fullUrl = StringBuilder(baseUrl)
        .toString()

        // error throws IllegalStateException if Koin has not been started.
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        val context = koinApplication.koin.get<Context>()
        val intent = Intent(context.packageName + ".ui.web.jump").apply {
            val bundle = Bundle().apply {
                putString("url", fullUrl)
                putString("from", "from_apk_game_pay")
                putString("statusBarColor", "#ffffff")
                putBoolean("showTitle", true)
                putString("gamePackageName", packageName)
            }
            putExtras(bundle)
            val appKoinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            `package` = appKoinApplication.koin.get<Application>().packageName
        }
        activity.startActivity(intent)
    }
}
