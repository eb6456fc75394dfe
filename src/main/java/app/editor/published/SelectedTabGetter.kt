/*
 * Returns the tab index currently stored in the fragment's view model.
 */
package app.editor.published

class SelectedTabGetter(
    private val fragment: LocalEditorFragment
) : () -> Int {

    override fun invoke(): Int =
        fragment.viewModel.selectedTab
}
