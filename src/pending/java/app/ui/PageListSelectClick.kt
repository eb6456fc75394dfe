/*
 * Click callback that applies the opposite of the clicked view's selected state to the page list.
 */
package app.ui

import android.view.View
import com.meta.box.ui.view.PageListView

internal class PageListSelectClick(private val pageListView: PageListView) : (View) -> Unit {
	override fun invoke(view: View) = PageListView.applySelected(pageListView, !view.isSelected)
}
