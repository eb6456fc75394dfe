package app.attention

import com.meta.box.ui.attentioncircle.AttentionCircleFragment

/** A click on a circle row of the followed / recommended circles list. */
interface AttentionItemListener {
    fun onItemClick(pkg: String)
}

/** Told when a tab of the followed circles page wants the page to change tabs. */
interface OnSelectTabCallback {
    fun onSelectTab()
}

/**
 * The "my circles" tab found no followed circle: the page turns to the recommended circles
 * (position 1).
 */
class AttentionCircleCallback(private val fragment: AttentionCircleFragment) : OnSelectTabCallback {
    override fun onSelectTab() {
        fragment.binding.viewPager.currentItem = 1
    }
}
