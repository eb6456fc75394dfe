/*
 * Handles the craft-same dialog result. On true it reports an exposure with the selected
 * formwork's gameCode (empty when null) and type 2, then requests its templates with 1L. On false
 * it reports a cancel event. Either way the selection is cleared, so a repeated result finds
 * nothing to fetch.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker

class FormworkVisibilityHandler(private val page: EditorCreateTemplateFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        if (visible) {
            page.selectedFormwork?.let {
                val evt = EventCatalog.FORMWORK_EXPOSE
                val params = arrayOf(
                    Pair("parentid", it.gameCode ?: ""),
                    Pair("type", 2L)
                )
                EventTracker.trackWithPairs(evt, *params)
                page.viewModel.getTemplateByGameCode(it,1L)
            }
        } else {
            EventTracker.trackEvent(EventCatalog.FORMWORK_EXPOSE_CANCEL)
        }
        page.selectedFormwork = null
    }
}
