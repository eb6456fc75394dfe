/*
 * Handles a click on the family photo entry. It asks userInteractor to load click.mp3, then either
 * shows a toast while creation is in progress or logs an analytics event and opens the full-screen
 * editor.
 */
package app.family

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.LoginSource

class RalviLiaClickListener(
        private val fragment: MyFamilyMatchFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.userInteractor.loadFamilyVoice("click.mp3")
        // Only a value of exactly true blocks the click; null or false lets it through.
        if (fragment.viewModel.creatingState().value == true) {
            ToastUtil2.showToastRes(R.string.not_allow_click_while_creating)
        } else {
            EventTracker.trackEvent(
                    EventCatalog.FAMILY_PHOTO_CLICK,
                    hashMapOf<String, Any>("action" to "0").apply { putAll(fragment.buildAnalyticParams()) }
            )
            EditorNavigator.tryOpenFullScreenEditor(
                    fragment,
                    7739,
                    loginSource = LoginSource.FAMILY_PHOTO
            )
        }
    }
}
