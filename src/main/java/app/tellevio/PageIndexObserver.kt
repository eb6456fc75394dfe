package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

/** Observe page index change and sync to ViewPager2. */
internal class PageIndexObserver(
    private val fragment: TelleVioFragment
) : (Int) -> Unit {

    /**
     * The one-argument setCurrentItem smooth-scrolls the pager to the observed index.
     */
    override fun invoke(index: Int) {
        with(fragment) {
            binding.vpCommHomePage.setCurrentItem(index)
        }
    }
}
