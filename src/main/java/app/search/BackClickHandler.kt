/*
 * Pops the host fragment's navigation back stack on click, then calls the fragment's
 * onHistoryCleared hook.
 */
package app.search

import android.view.View
import androidx.navigation.fragment.findNavController

class BackClickHandler(private val fragment: BaseSearchFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.findNavController().popBackStack()
        fragment.onHistoryCleared()
    }
}
