/*
 * Also sets pageFlag to true, matching SetLoadingFlagAction and SetRefreshFlagAction exactly.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class SetRetryFlagAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        fragment.gameDetailViewModel.pageFlag.value = true
    }
}
