/*
 * Serves a fixed list of prebuilt page views to a ViewPager, using each view as its own page key.
 */
package emoji

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class EmojiPagerAdapter(private val views: ArrayList<View>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        // Adding a view that already has a parent would throw, so a view still attached is
        // returned as it is.
        if (view.parent == null) {
            container.addView(view)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE makes every page be destroyed and rebuilt on each data-set change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
