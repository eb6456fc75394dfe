package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the screenshot share dialog's "n/total" indicator on the selected page. The
 * dialog registers it in onStart and removes it in onStop; it calls updatePageIndicator(position).
 */
class PageSelectedCallback(val dialog: RoleScreenshotShareDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        dialog.updatePageIndicator(position)
    }
}
