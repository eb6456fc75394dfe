/*
 * Takes a new label list for the fragment, hides its loading view, then replaces the adapter's
 * data with a mutable copy of the list.
 */
package app.gamelabel

import com.meta.box.data.model.choice.GameLabelInfo
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class AllGameLabelListObserver(
    private val it: AllGameLabelFragment) : Function1<List<GameLabelInfo>, Unit> {
    override fun invoke(list: List<GameLabelInfo>) {
        it.binding.loadingView.hide()
        it.adapter.setNewInstance(list.toMutableList())
    }
}
