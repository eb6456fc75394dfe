/*
 * Reloads the owner fragment's data when invoked as a no-argument callback.
 */
package editor.create

class TemplateReloadCallback(private val owner: EditorCreateTemplateFragment) : Function0<Unit> {
    override fun invoke() {
        owner.reloadData()
    }
}
