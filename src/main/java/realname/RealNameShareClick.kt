/*
 * Share handler: logs a share click with source normal, then shows RealNameShareDialog under the
 * RealNameFragment's child fragment manager, so the dialog belongs to that fragment.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.realname.RealNameFragment

class RealNameShareClick(private val fragment: RealNameFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackWithPairs(
            EventCatalog.realNameShareClick,
            Pair("source", "normal")
        )
        val bottomDialog = RealNameShareDialog()
        bottomDialog.show(fragment.getChildFragmentManager(), "RealNameShareDialog")
    }
}
