package app.subscribe.board

class ReloadAction(
    private val fragment: HomeSubscribeBoardFragment
) : Function0<Unit> {
    override fun invoke() {
        // LoadStateObserver stops this indicator when the result arrives.
        fragment.binding.refreshLayout.startRefresh()
        fragment.viewModel.requestOnlineData(true)
    }

}
