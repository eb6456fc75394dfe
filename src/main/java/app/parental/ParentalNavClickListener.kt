/*
 * Logs the parental H5 click event, then opens, from fragment, the web page for the entry that
 * interactor.getItem(19L) returns.
 */
package app.parental

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.WebNavigator
import com.meta.box.ui.parental.ParentalModelPasswordFragment

/**
 * 点击后上报埋点并跳转到配置的页面
 */
class ParentalNavClickListener(
    private val fragment: ParentalModelPasswordFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // 埋点
        EventTracker.trackEvent(EventCatalog.PARENTAL_H5_PAGE_CLICK)
        // Logging comes first, so the event is recorded whatever the navigation call then does.
        WebNavigator.openH5Page(
            fragment,
            fragment.interactor.getItem(19L)
        )
    }
}
