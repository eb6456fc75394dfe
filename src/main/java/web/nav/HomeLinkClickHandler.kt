package web.nav

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.web.WebFragment

/**
 * 点击了回到首页图标
 * Load the home URL and hide the bottom share bar.
 */
class HomeLinkClickHandler(private val fragment: WebFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.HOME_LINK_CLICK)
        fragment.webView.loadUrl("https://m.portal.example/")
        // The share bar is hidden whenever the home page is loaded from this icon.
        fragment.bottomShareView.visibility = View.GONE
    }
}
