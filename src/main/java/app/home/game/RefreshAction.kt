/*
 * Puts the refresh layout into its refreshing state and asks the view model to load online data
 * again.
 */
package app.home.game

class RefreshAction(private val fragment: HomeTabGameFragment) :
    () -> Unit {
    override fun invoke() {
        // [1] 刷新游戏列表
        fragment.binding.refreshLayout.autoRefresh()
        fragment.viewModel.requestOnlineData()
    }
}
