package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.GameManagerFragment

/**
 * The back button of the game manager page: goes back one destination.
 */
class BackClickListener(private val fragment: GameManagerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
