/*
 * Click callback that shows the fragment's loading view, then asks its view model to reload
 * comments without a full refresh.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class LoadingRetryClickHandler(private val fragment: UgcDetailFragmentV2) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.apply {
            binding.lv.showLoading(true)
            viewModel.refreshComments(isRefresh = false)
        }
    }
}
