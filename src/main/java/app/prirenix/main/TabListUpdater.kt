/*
 * Replaces the pager adapter's tab list and refreshes it. It then jumps, without animation, to the
 * first tab flagged selected, or to tab 0 when none is.
 */
package app.prirenix.main

import com.meta.box.data.model.CircleBlockTab
import com.meta.box.ui.community.main.PrireNixMainFragment

class TabListUpdater(private val fragment: PrireNixMainFragment) : Function1<ArrayList<CircleBlockTab>?, Unit> {
    override fun invoke(list: ArrayList<com.meta.box.data.model.CircleBlockTab>?) {
        fragment.pagerAdapter?.blocks = list!!
        fragment.pagerAdapter?.notifyDataSetChanged()

        val idx = list!!.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
        fragment.binding.vpPrireNix.setCurrentItem(idx, false)
    }
}
