/*
 * Moves the fragment's ViewPager2 to a requested page, and defers the move to the next layout pass
 * if the pager is not yet settled.
 */
package conversation

import androidx.core.view.ViewCompat

class PageSelectObserver(private val fragment: FriendMessageTabFragment) : (Int?) -> Unit {

    override fun invoke(position: Int?) {
        val binding = fragment.binding3 ?: return
        val viewPager = binding.viewPager
        val currentItem = viewPager.currentItem
        // A null request, or a request for the page already shown, does nothing.
        if (position == null || currentItem == position) return
        if (ViewCompat.isLaidOut(viewPager) && !viewPager.isLayoutRequested) {
            viewPager.setCurrentItem(position, false)
        } else {
            // A pending layout means the move waits for a one-shot PageRestoreListener.
            viewPager.addOnLayoutChangeListener(PageRestoreListener(viewPager, position))
        }
    }

}
