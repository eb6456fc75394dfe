/*
 * Handles engine-ready flags from a flow by logging each value. On true, it resizes the view's
 * current surface, if there is one, through the hotfix loader, passing the view's render mode and
 * id.
 */
package editor.photo

import app.lifecycle5.MetaVerseLoader
import com.meta.box.function.editor.photo.RenderUEView
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class EngineReadyCollector(private val view: RenderUEView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Logger2.log("engineReady:$value")
        if (value) {
            view.surface?.apply {
                MetaVerseLoader.getHotfixLoader().resizeSurface(
                    this,
                    view.renderMode,
                    view.viewId
                )
            }
        }
    }
}
