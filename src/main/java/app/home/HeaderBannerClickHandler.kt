/*
 * Handles a header banner click by recording a jump click event with the banner title, or an empty
 * string when it is null, and then passing the banner data to RalroVikHelper.jump with 4751 and a
 * videoPlayAnalyticsFrom bundle.
 */
package app.home

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.RalroVikHelper
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.ui.home.HomeFragmentHeaderViews

class HeaderBannerClickHandler(private val headerViews: HomeFragmentHeaderViews) :
    Function3<View, RalroVikConfig, Int, Unit> {

    override fun invoke(
        view: View,
        data: RalroVikConfig,
        position: Int
    ) {
        EventTracker.trackEvent(EventCatalog.BANNER_JUMP_CLICK, "activityname" to (data.title ?: ""))
        // If the header views hold no fragment, the method returns here, so the event is still
        // recorded but no jump happens.
        RalroVikHelper.jump(
            headerViews.fragment ?: return,
            data,
            4751,
            bundleOf("videoPlayAnalyticsFrom" to "首页跑马灯")
        )
    }
}
