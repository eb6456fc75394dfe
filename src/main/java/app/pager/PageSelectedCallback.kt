package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the screenshot share dialog's "n/total" indicator on the selected page. Built from the
 * dialog's own use: registered in onStart, removed in onStop, and updatePageIndicator(position).
 */
class PageSelectedCallback(val dialog: RoleScreenshotShareDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        dialog.updatePageIndicator(position)
    }
}
