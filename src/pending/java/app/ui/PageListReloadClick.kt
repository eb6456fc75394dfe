/*
 * Click handler that also calls refresh, not retry, on the page list view's binding control.
 */
package app.ui

import android.view.View
import com.meta.box.ui.view.PageListView

class PageListReloadClick(private val pageListView: PageListView) : (View) -> Unit  {
    override operator fun invoke(v: View) {
        pageListView.binding.control.refresh()
    }
}
