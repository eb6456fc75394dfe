/*
 * On any click, sends the home fragment's navigation controller to the my_game destination with no
 * arguments or options.
 */
package app.home

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R

internal class NavigateToMyGameClick(private val homeFragment: HomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragment = homeFragment
        val nav = R.id.my_game
        fragment.findNavController().navigate(nav, null, null)
    }
}
