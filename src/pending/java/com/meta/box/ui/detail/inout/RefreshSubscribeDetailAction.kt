package com.meta.box.ui.detail.inout

internal class RefreshSubscribeDetailAction(
    private val receiver: GameDetailInOutFragment
) : () -> Unit {
    override fun invoke() {
        // gameInfo and the feature flag are read when the action runs, not when it is built.
        receiver.detailViewModel.fetchAdditionInfo(receiver.gameInfo, true, receiver.appraiseViewModel, receiver.isFeatureEnabled())
    }
}
