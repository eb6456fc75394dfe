package detailinout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * Follows the half-screen sheet: its slide drives the title bar, its state sets isHalfScreen, and
 * a sheet swiped away closes the page without the exit animation.
 */
class HalfScreenSheetCallback(private val fragment: GameDetailInOutFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> fragment.isHalfScreen = false
            BottomSheetBehavior.STATE_COLLAPSED -> fragment.isHalfScreen = true
            BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.skipExitAnim = true
                fragment.navigateUp()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.slideOffset = slideOffset
        fragment.updateTitleBar()
    }
}
