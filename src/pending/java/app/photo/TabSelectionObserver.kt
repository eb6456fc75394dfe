package app.photo

import com.meta.box.ui.editor.photo.FamilyMainFragment
import timber.log.Timber

internal class TabSelectionObserver(val fragment: FamilyMainFragment) :
    (Int?) -> Unit {
    override fun invoke(index: Int?) {
        // Both checks skip updates already in place, so re-emitting the current index does
        // nothing; a null index throws.
        if (fragment.binding3.tabLayout.selectedTabPosition != index) {
            fragment.binding3.tabLayout.selectTab(fragment.binding3.tabLayout.getTabAt(index!!), true)
        }

        if (fragment.binding3.viewPager.currentItem != index) {
            Timber.i("checkcheck_tab setCurrentItem $index")

            // Jumps straight to the page without a smooth scroll.
            fragment.binding3.viewPager.setCurrentItem(
                index, false
            )
        }
    }
}
