/*
 * Click handler that calls retry on the page list view's binding control and ignores the clicked
 * view.
 */
package app.ui

import android.view.View
import com.meta.box.ui.view.PageListView

class PageListEmptyClick(private val pageListView: PageListView) : (View) -> Unit  {
    override operator fun invoke(v: View) {
        pageListView.binding.control.retry()
    }
}
