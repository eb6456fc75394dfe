/*
 * Click callback that asks the page list view to refresh, ignoring the clicked view.
 */
package app.ui

import android.view.View
import com.meta.box.ui.view.PageListView

internal class PageListRefreshClick2(private val pageListView: PageListView) : (View) -> Unit {
	override fun invoke(view: View) = pageListView.refresh()
}
