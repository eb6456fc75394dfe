/*
 * Close handler: logs the identification-page close event with the fragment's analytics params,
 * then dismisses allowing state loss, so it doesn't throw after state is saved.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.realname.RealNameDialogFragment

class RealNameDismissClick(private val fragment: RealNameDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackWithMap(
            EventCatalog.identificationPageCloseClick,
            fragment.buildAnalyticsParams()
        )
        fragment.dismissAllowingStateLoss()
    }
}
