/*
 * Reacts to a click by putting the fragment's loading view into its loading state and asking the
 * view model to refresh comments with true.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.ui.view.LoadingView

class LoadingClickListener(private val fragment: UgcDetailFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val loadingView = fragment.binding.lv
        val defaultState = LoadingView.DEFAULT_STATE
        loadingView.showLoading(true)
        fragment.viewModel.refreshComments(true)
    }
}
