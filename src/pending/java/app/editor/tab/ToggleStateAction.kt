/*
 * Sets shadow visibility from the first pair value combined with the configured shadowEnabled
 * flag; the second value is unused.
 */
package app.editor.tab

class ToggleStateAction(private val fragment: EditorSquareFragment) : Function1<Pair<Boolean, Boolean>, Unit> {
    override fun invoke(state: Pair<Boolean, Boolean>) {
        // For example, (true, false) with shadows enabled shows the shadow; (false, true) hides
        // it.
        fragment.updateShadowVisibility(
            state.first && fragment.configInteractor.shadowEnabled.value
        )
    }
}
