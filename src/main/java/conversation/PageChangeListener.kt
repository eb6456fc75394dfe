package conversation

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the view model's page in step with the pager, so a swipe is not undone when the page to
 * select is observed again.
 */
class PageChangeListener(private val fragment: FriendMessageTabFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val page = fragment.viewModel.badgeCount
        if (page.value != position) page.value = position
    }
}
