/*
 * On a click, navigates from the fragment to the my_game destination with no arguments. The
 * clicked view is not read.
 */
package app.gamelabel

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class MyGameClickListener(private val it: AllGameLabelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        it.findNavController().navigate(R.id.my_game, null)
    }
}
