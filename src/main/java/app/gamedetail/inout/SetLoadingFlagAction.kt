/*
 * Sets the view model's pageFlag to true; it takes no input and returns nothing.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class SetLoadingFlagAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        fragment.gameDetailViewModel.pageFlag.value = true
    }
}
