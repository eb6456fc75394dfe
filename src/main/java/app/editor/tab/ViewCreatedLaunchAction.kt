/*
 * On click, records an event and starts collecting proxyStartupInteractor.ready on the main
 * thread. Each false value hides the loading indicator and the engine view.
 */
package app.editor.tab

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewCreatedLaunchAction(private val fragment: BaseEditorMainFragment) : Function1<View, Unit> {
    override fun invoke(viewCreated: View) {
        EventTracker.trackEvent(EventCatalog.EDITOR_VIEW_CLICK)
        // The coroutine belongs to the view lifecycle, so collection stops when the view is
        // destroyed. Each click starts another collector.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            fragment.proxyStartupInteractor.ready.collect {
                if (!it) {
                    fragment.avatarLoadingController?.hideLoading()
                    fragment.setEngineVisible(false)
                }
            }
        }
    }
}
