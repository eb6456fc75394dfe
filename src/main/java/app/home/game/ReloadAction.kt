/*
 * Same steps as RefreshAction: starts the layout's refresh and requests online data again.
 */
package app.home.game

class ReloadAction(private val fragment: HomeTabGameFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.refreshLayout.autoRefresh()
        fragment.viewModel.requestOnlineData()
    }
}
