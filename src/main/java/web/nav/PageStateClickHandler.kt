/*
 * Routes a click on the page-state view to going back with argument 1.
 */
package web.nav

import android.view.View
import com.meta.box.ui.web.WebFragment

class PageStateClickHandler(private val fragment: WebFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.onGoBack(1)
    }
}
