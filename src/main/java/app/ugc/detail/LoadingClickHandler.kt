package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Handles loading view click: shows the loading state and reloads.
 */
class LoadingClickHandler(
    private val fragment: UgcDetailFragmentV2,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Loading is shown before refreshComments(true) starts the reload.
        fragment.binding.lv.showLoading(true)
        fragment.viewModel.refreshComments(true)
    }
}
