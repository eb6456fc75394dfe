/*
 * Updates the arrows from the pager's current item at the time it runs.
 */
package app.family

class ScrollToCurrentPageTask(val fragment: MyFamilyMatchFragment) : () -> Unit {

    override fun invoke() {
        fragment.updateArrows(fragment.binding.viewPager.currentItem)
    }
}
