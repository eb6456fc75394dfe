/*
 * Click handler on the ugc detail screen that first checks the view and GL support, then either
 * opens login for a logged-out user or logs the create click and requests the feature ban status.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class LoginCheckedClick(
    private val fragment: UgcDetailFragmentV2
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Returns early once the fragment's view is gone.
        if (!fragment.hasView()) return
        val hasGLVersion = GlVersionChecker.checkSupportAndShowTip(fragment)
        if (!hasGLVersion) return
        if (!fragment.viewModel.accountInteractor.isLoggedIn()) {
            LoginNav.openLogin(fragment)
        } else {
            EventTracker.trackEvent(EventCatalog.UGC_CREATE_BTN_CLICK)
            with(fragment) {
                viewModel.fetchFeatureBanStatus()
            }
        }
    }

}
