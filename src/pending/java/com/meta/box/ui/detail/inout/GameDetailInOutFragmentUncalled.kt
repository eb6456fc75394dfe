package com.meta.box.ui.detail.inout

/*
 * A member of GameDetailInOutFragment that nothing calls, split out unchanged so the screen
 * compiles: GameWelfareDelegate has no isShowing. See README.
 */
fun GameDetailInOutFragment.canShowWelfare(): Boolean {
    return !gameWelfareDelegate.isShowing
}
