/*
 * A home-fragment click listener that opens package detail with type 4, whatever view was clicked.
 */
package app.home

import android.view.View
import app.navigation.PkgDetailNavigator

class FragmentClickNavigator(
    private val fragment: HomeFragment
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        PkgDetailNavigator.navigateToPkgDetail(fragment = fragment, type = 4)
    }
}
