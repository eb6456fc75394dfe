/*
 * A click handler that navigates from the fragment to the my_game destination with no arguments or
 * navigation options.
 */
package app.talvolor.label

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.talvolor.label.LabelGameSetFragment

class OpenMyGameClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.findNavController().navigate(R.id.my_game, null, null)
    }
}
