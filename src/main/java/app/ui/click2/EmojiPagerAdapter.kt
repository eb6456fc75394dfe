/*
 * Backs a ViewPager with the tabs from EmoticonPanel.TabList, creating each tab's view on demand
 * and using that view itself as the page key.
 */
package app.ui.click2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.emoticon.EmoticonPanel
import logging.Logger2

class EmojiPagerAdapter : PagerAdapter() {
    override fun getCount(): Int {
        Logger2.tree.info("getCount ${EmoticonPanel.TabList.getAllTabs().size}")
        return EmoticonPanel.TabList.getAllTabs().size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = null
        val emojiPage = EmoticonPanel.TabList.getAllTabs()[position]
        Logger2.tree.info("instantiateItem ${emojiPage}")
        if (emojiPage != null) {
            view = emojiPage.createView(container.getContext(), null)
        }
        // Adds the view only when it has no parent yet, so a view already attached is not added a
        // second time.
        if (view?.getParent() == null) {
            container.addView(view)
        }
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged(), so
        // changes to the tab list show up.
        return POSITION_NONE
    }


}
