/*
 * Syncs the tab layout and view pager to the observed index, changing each one only when it
 * differs, so an index both already show causes no change.
 */
package app.photo

import com.meta.box.ui.editor.photo.FamilyMainFragment
import timber.log.Timber

internal class TabSelectionObserver(val fragment: FamilyMainFragment) :
    (Int?) -> Unit {
    override fun invoke(index: Int?) {
        if (fragment.binding.tabLayout.selectedTabPosition != index) {
            // A null index always differs from the selected position, so it reaches this assertion
            // and throws.
            fragment.binding.tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(index!!), true)
        }

        if (fragment.binding.vpFamily.currentItem != index) {
            Timber.i("checkcheck_tab setCurrentItem $index")

            // false switches the page without a smooth scroll.
            fragment.binding.vpFamily.setCurrentItem(
                index!!, false
            )
        }
    }
}
