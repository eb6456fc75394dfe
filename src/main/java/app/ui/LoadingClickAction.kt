/*
 * Click callback that shows the loading view when showLoading is set, then always runs the action.
 */
package app.ui

import android.view.View
import com.meta.box.ui.view.LoadingView

class LoadingClickAction(private val showLoading: Boolean, private val loadingView: LoadingView, private val action: () -> Unit) : (View) -> Unit {
	override fun invoke(view: View) {
		if (showLoading) loadingView.showLoading(true)
		action()
	}
}
