/*
 * Forwards a no-argument callback to the fragment's reloadData().
 */
package editor.create

class RefreshCallback(val fragment: EditorCreateTemplateFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.reloadData()
    }
}
