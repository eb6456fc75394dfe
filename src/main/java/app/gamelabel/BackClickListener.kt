/*
 * On a click, pops the fragment's navigation back stack to return to the previous destination. The
 * clicked view is ignored.
 */
package app.gamelabel

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class BackClickListener(private val it: AllGameLabelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        it.findNavController().popBackStack()
    }
}
