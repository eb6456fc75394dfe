/*
 * Records a publish outcome: success logs the ids with type 1 and sets game list type 4; failure
 * logs a fail event.
 */
package app.ugc.detail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragment

class PublishResultHandler(private val fragment: UgcDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a Boolean; null or any other type makes this cast throw.
        if (value as Boolean) {
            EventTracker.trackWithPairs(EventCatalog.PUBLISH_RESULT_SUCCESS,
                "ugcid" to fragment.ugcId,
                "parentid" to fragment.parentId,
                "type" to 1L
            )
            fragment.viewModel.updateGameListType(4L)
        } else {
            EventTracker.trackEvent(EventCatalog.PUBLISH_RESULT_FAIL)
        }
    }
}
