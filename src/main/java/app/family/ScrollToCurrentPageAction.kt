/*
 * Refreshes the fragment's arrows for the page the view pager currently shows.
 */
package app.family

class ScrollToCurrentPageAction(val fragment : MyFamilyMatchFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateArrows(fragment.binding.viewPager.currentItem)
    }
}
