/*
 * Observer that recomputes the locked state from the new list and the current boolStateData value.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class ListUpdateHandler(
    private val fragment: TelleVioFragment
) : Function1<List<*>?, Unit> {
    override fun invoke(it: List<*>?) {
        fragment.updateLockedState(fragment.viewModel.boolStateData.value, it)
    }
}
