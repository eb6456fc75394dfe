/*
 * Reacts to a Boolean visibility value by animating the appraise container and then hiding or
 * showing the lazily held tab host fragment to match.
 */
package app.gamedetail2

import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class AppraiseVisibilityObserver(
    private val detailFragment: GameDetailFragment
): Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        detailFragment.binding.appraiseContainer.setVisibilityAnimatedPartial(visible, 2)
        // Reading tabHost.value creates the tab host fragment on first use if the lazy has not
        // done so yet.
        val tabHost = detailFragment.tabHostLazy
        if (visible.not()) {
            // commitAllowingStateLoss lets the transaction run even after the fragment's state has
            // been saved.
            detailFragment.childFragmentManager
                .beginTransaction()
                .hide(tabHost.value)
                .commitAllowingStateLoss()
        } else {
            detailFragment.childFragmentManager
                .beginTransaction()
                .show(tabHost.value)
                .commitAllowingStateLoss()
        }
    }
}
