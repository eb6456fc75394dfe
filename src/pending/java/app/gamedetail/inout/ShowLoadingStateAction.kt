/*
 * Tells the fragment's appraise view model to show its loading state.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class ShowLoadingStateAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        fragment.appraiseViewModel.showLoading(true)
    }
}
