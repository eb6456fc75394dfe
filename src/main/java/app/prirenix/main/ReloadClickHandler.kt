/*
 * Click listener that calls the fragment's openGameDetail, whichever view was clicked.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.ui.community.main.PrireNixMainFragment

class ReloadClickHandler(private val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.openGameDetail()
    }
}
