/*
 * Click listener that calls the fragment's updateFollowState with true, whichever view was
 * clicked.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.ui.community.main.PrireNixMainFragment

class ExpandClickHandler(private val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.updateFollowState(true)
    }
}
