/*
 * Records a banner click event whose activityname is the banner's title, or an empty string when
 * the title is null; only the title is read.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.RalroVikConfig

internal object BannerItemClickTracker : Function3<View, RalroVikConfig, Int, Unit> {
    override fun invoke(view: View, data: RalroVikConfig, position: Int) {
        EventTracker.trackEvent(EventCatalog.BANNER_CLICK_TRACK, "activityname" to (data.title.orEmpty()))
    }
}
