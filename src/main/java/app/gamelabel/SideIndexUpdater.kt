/*
 * Loads the received index strings, in order, into the fragment's side index bar as an array.
 */
package app.gamelabel

import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class SideIndexUpdater(private val it: AllGameLabelFragment) : Function1<List<String>, Unit> {
    override fun invoke(listIndex: List<String>) {
        it.binding.sideIndexBar.setTextArray(listIndex.toTypedArray())
    }
}
