/*
 * Stores the inverse of interactive in hasLoadCp and, while the fragment has a view, shows or
 * hides the engine to match that flag.
 */
package app.editor.tab

class SetInteractiveAction(private val fragment: BaseEditorMainFragment) : Function1<Boolean, Unit> {
    override fun invoke(interactive: Boolean) {
        var ready = !interactive
        // The flag is stored even without a view, so RoleGameClickHandler sees it later.
        fragment.hasLoadCp.set(ready)
        if (fragment.hasView()) {
            // For example, interactive false gives ready true: the animator is cancelled and the
            // engine shown.
            if (ready) {
                fragment.avatarLoadingController?.cancelAnimator()
            }
            fragment.setEngineVisible(fragment.hasLoadCp.get())
        }
    }
}
