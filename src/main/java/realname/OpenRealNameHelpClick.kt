/*
 * Opens the H5 page configured under item 13, using its title and URL.
 */
package realname

import android.view.View
import app.navigation.WebNavigator
import com.meta.box.ui.realname.RealNameFragment

class OpenRealNameHelpClick(private val fragment: RealNameFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        val info = fragment.viewModel.h5PageConfigInteractor.getItem(13L)
        WebNavigator.openWebPage(fragment, info.title, info.url)
    }
}
