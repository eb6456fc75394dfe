/*
 * Collects the view's busy flow into an EngineReadyCollector and suspends until that flow ends.
 */
package editor.photo

import com.meta.box.function.editor.photo.RenderUEView

class ResumeUEViewJob(private val view: RenderUEView) {
    suspend fun resumeUEView() {
        view.koinLazy.value.busy.collect(EngineReadyCollector(view))
    }
}
