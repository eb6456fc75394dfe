/*
 * Shows or hides the appraise panel container with a partial animation and shows or hides the
 * panel child fragment to match; on show, the panel also receives the current game's id.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class AppraiseVisibilityHandler(private val fragment: GameDetailInOutFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        with(fragment) {
        binding.flPanelContainer.setVisibilityAnimatedPartial(visible)
        if (!visible) {
            // commitAllowingStateLoss lets the transaction run even after state has been saved,
            // but the change can be lost if that state is restored.
            childFragmentManager.beginTransaction().hide(panelFragment).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().show(panelFragment).commitAllowingStateLoss()
            panelFragment.updateGameId(currentGameInfo().id)
        }
        }
    }
}
