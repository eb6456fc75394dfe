/*
 * Pull-to-refresh ends the indicator at once, then asks for the online data again.
 */
package app.talvolor

import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class RefreshAction(private val fragment: TalvoLorMoreFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.viewModel.requestOnlineData(true)
    }
}
