/*
 * Click callback that shows a toast and stops when no network is available. Otherwise it shows the
 * loading view when showLoading is set, then runs the action.
 */
package app.ui

import android.view.View
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.view.LoadingView

class NetworkCheckClickAction(
    private val showLoading: Boolean,
    private val loadingView: LoadingView,
    private val action: () -> Unit
) : (View) -> Unit {
	override fun invoke(view: View) {
		if (!AppContext.isNetworkAvailable()) {
			ToastUtil2.showToastRes(R.string.net_unavailable)
			return
		}
		if (showLoading) loadingView.showLoading(true)
		action()
	}
}
