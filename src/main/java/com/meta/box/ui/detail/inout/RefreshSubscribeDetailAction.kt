package com.meta.box.ui.detail.inout

internal class RefreshSubscribeDetailAction(
    private val receiver: GameDetailInOutFragment
) : () -> Unit {
    override fun invoke() {
        // The current game and the panel flag are read when the action runs, not when it is built.
        receiver.gameDetailViewModel.fetchAdditionInfo(receiver.currentGameInfo(), true, receiver.appraiseViewModel, receiver.isShowPanel)
    }
}
