/*
 * Click callback that opens the url it captured at construction as a web page from the given
 * fragment, with no title.
 */
package app.detail.relevant

import android.view.View
import com.meta.box.ui.detail.relevant.RelevantInfoFragment
import app.navigation.WebNavigator

class RelevantInfoLinkClick(
    private val fragment: RelevantInfoFragment,
    private val url: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        WebNavigator.openWebPage(fragment, title = null, url = url)
    }
}
