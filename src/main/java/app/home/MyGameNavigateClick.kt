/*
 * On click, sends the HomeTabFragment's nav controller to the my_game destination.
 */
package app.home

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R

internal class MyGameNavigateClick(private val fragment: HomeTabFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.my_game)
    }
}
