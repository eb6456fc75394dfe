/*
 * Reports analytics when the side drawer finishes opening; the other drawer callbacks do nothing.
 * The sidebar type is read from the fragment's view model at the moment of opening, not stored
 * here.
 */
package com.meta.box.ui.community.homepage

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 类名：TelleVioDrawerListener
 * 功能描述：侧边栏打开时上报埋点
 */
class TelleVioDrawerListener(private  val fragment: TelleVioFragment):DrawerLayout.DrawerListener{
    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
        EventTracker.trackEvent(EventCatalog.CIRCLE_SIDEBAR_OPEN)
        // The flag is sent as a number: true becomes 1, false becomes 0.
        EventTracker.trackWithPairs(
            EventCatalog.SIDEBAR_SHOW,
            "sidebartype" to if(fragment.viewModel.sidebarType) 1L else 0L
        )

    }

}
