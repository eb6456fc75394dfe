/*
 * Sets gameDetailViewModel.pageFlag to true, the same write SetLoadingFlagAction makes.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class SetRefreshFlagAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        fragment.gameDetailViewModel.pageFlag.value = true
    }
}
