/*
 * Function object that shows the fragment's loading view and asks its view model for a refresh
 * from page one.
 */
package app.talvolor

import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class TalvoLorMoreRetryAction(private val fragment: TalvoLorMoreFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.loading.showLoading()
        fragment.viewModel.requestOnlineData(isRefresh = true)
    }
}
