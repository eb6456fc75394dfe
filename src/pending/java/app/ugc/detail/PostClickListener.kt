/*
 * Handles the post button. It stops when the GL version check fails and sends a logged-out user to
 * login. Otherwise it logs the click and starts the feature-ban status fetch.
 */
package app.ugc.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import kotlinx.coroutines.launch

private class PostClickListener(private val fragment: UgcDetailFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {


        if (!GlVersionChecker.checkSupportAndShowTip(fragment)) return

        val gameInteractor = fragment.gameInteractor

        if (!gameInteractor.isLoggedIn()) {
            LoginNav.openLogin(fragment)
        } else {
            EventTracker.trackEvent(EventCatalog.UGC_POST_CLICK)


            val viewModel = fragment.viewModel7

            val block = FetchFeatureBanStatusCoroutine(viewModel)

            // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared,
            // not when the view is destroyed.
            viewModel.viewModelScope.launch(block = block)

        }
    }
}
