/*
 * Forwards a view click to EditorSquareFragment.openDressPage for this fragment with category
 * 7002.
 */
package app.editor.tab

import android.view.View

class OpenEditorClickAction(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EditorSquareFragment.openDressPage(fragment, 7002)
    }
}
