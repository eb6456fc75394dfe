/*
 * Retry click that shows the loading view again and refreshes comments through the view model.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragment

class LoadingRetryClick(
    private val fragment: UgcDetailFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.binding.lv.showLoading(true)
        fragment.viewModel.refreshComments(false)
    }

}
