/*
 * Handles retry by opening the dress page from the square fragment, passing the fixed value 7012.
 */
package app.editor.tab

class RetryErrorAction(
    private val fragment: EditorSquareFragment
) : () -> Unit {
    override fun invoke() {
        EditorSquareFragment.openDressPage(fragment, 7012)
    }
}
