/*
 * Builds an emoticon panel: attachTo inflates a pager and a horizontal tab strip, sizes them by
 * screen orientation, adds one icon tab per IEmoticonTab from the shared emotionTabs map and
 * selects the first tab. Tab views are added in TabList.getAllTabs() order, so a strip index is
 * also a tab-list index, which selectTab relies on. Tab clicks and page changes come back to this
 * panel through listeners that receive it.
 */
package app.emoticon

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.ui.click.RoutingClickListener
import app.ui.click2.EmojiPagerAdapter
import app.ui.click2.IEmoticonTab
import app.util6.DisplayUtil2
import com.bumptech.glide.Glide
import com.meta.box.R

class EmoticonPanel {
    var rootView: View? = null
    var attached: Boolean = false
    var viewPager: ViewPager? = null
    var tabContainer: ViewGroup? = null
    var currentPosition: Int = 0
    private val tabClickListener: RoutingClickListener = RoutingClickListener(this, 1)

    object TabList {
        // Flattens emotionTabs in insertion order on each call, skipping null lists; its indices
        // match the tab views only while the map is unchanged since attachTo.
        fun getAllTabs(): ArrayList<IEmoticonTab> {
            val tabs = ArrayList<IEmoticonTab>()
            for (list in emotionTabs.values) {
                if (list != null) {
                    tabs.addAll(list)
                }
            }
            return tabs
        }
    }

    fun attachTo(parent: ViewGroup) {
        attached = true
        val context = parent.context



        val panel = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_emoticon_tab_container, null, false)
        // Real display size in pixels as [width, height], or null when there is no display or
        // getRealMetrics throws; null falls through to the portrait height.
        val outMetrics: IntArray? = run {
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            defaultDisplay?.let {
                try {
                    val displayMetrics = DisplayMetrics()
                    it.getRealMetrics(displayMetrics)
                    displayMetrics
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }?.let {
                intArrayOf(it.widthPixels, it.heightPixels)
            }
        }

        // landscape screens get the lower panel height
        val height: Int =
            if (outMetrics != null && outMetrics[0] > outMetrics[1])
                context.resources.getDimension(R.dimen.dp_180).toInt()
            else
                context.resources.getDimension(R.dimen.dp_282).toInt()
        // The panel fills the parent's width.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        panel.layoutParams = params
        viewPager = panel.findViewById<View>(R.id.rc_view_pager) as ViewPager
        tabContainer = panel.findViewById<View>(R.id.rc_emotion_scroll_tab) as ViewGroup
        val tabBar = panel.findViewById<LinearLayout>(R.id.rc_emotion_tab_bar)
        tabBar.visibility = View.VISIBLE


        val iterator = TabList.getAllTabs().iterator()

        while(iterator.hasNext()) {
            val tab = iterator.next()
            val iconUrl: String? = tab.iconUrl(context)
            val tabView = LayoutInflater.from(context).inflate(R.layout.item_rc_ext_emoticon_tab, null)
            tabView.layoutParams = RelativeLayout.LayoutParams(
                DisplayUtil2.dpToPx(context, 44.0f),
                DisplayUtil2.dpToPx(context, 26.0f)
            )
            val icon: ImageView = tabView.findViewById(R.id.rc_emoticon_tab_iv)
            iconUrl?.let {
                Glide.with(context)
                    .load(it) // uri string
                    .into(icon)
            }
            var lp = tabView.layoutParams as RelativeLayout.LayoutParams
            lp!!.setMargins(
                DisplayUtil2.dpToPx(context, 4.0f),
                DisplayUtil2.dpToPx(context, 8.0f),
                DisplayUtil2.dpToPx(context, 4.0f),
                DisplayUtil2.dpToPx(context, 8.0f)
            )
            tabView.setOnClickListener(tabClickListener)
            tabContainer?.addView(tabView)
        }

        val adapter = EmojiPagerAdapter()
        viewPager?.adapter = adapter
        viewPager?.offscreenPageLimit = 6
        viewPager?.addOnPageChangeListener(PageChangeListener(this, context))
        // Passing -1 as from skips clearing, so only tab 0 is highlighted; no tab has been
        // measured yet, so the strip does not scroll.
        selectTab(context, -1, 0)
        parent.addView(panel)
        rootView = panel

    }

    /**
     * Does nothing if the strip has no tabs or to is past the end. A valid from loses its
     * highlight; a valid to is highlighted, scrolled into view once measured, and gets
     * onTabSelected; a negative to only clears from.
     */
    fun selectTab(context: Context, from: Int, to: Int) {
        val count: Int = tabContainer?.childCount ?: 0
        if (count > 0 && to < count) {
            if (from in 0 until count) {
                (tabContainer!!.getChildAt(from) as ViewGroup).setBackgroundResource(0)
            }

            var columnWidth: Int
            if (to >= 0) {
                var tabLayout = tabContainer!!.getChildAt(to) as ViewGroup

                tabLayout.setBackgroundResource(R.drawable.bg_black_10_corner_90)
                // measuredWidth is 0 before the first layout pass, which skips the scrolling
                // below.
                columnWidth = tabLayout.measuredWidth

                // scroll the tab strip so that the selected tab stays visible
                if (columnWidth != 0) {
                    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                    val screenWidth: Int = displayMetrics.widthPixels

                    var scrollView = tabContainer!!.parent as HorizontalScrollView
                    val leftWidth: Int = scrollView.scrollX

                    // alignOffset is scrollX modulo the tab width: with 100px tabs and scrollX
                    // 250, alignOffset is 50.
                    var alignOffset:Int = leftWidth - (leftWidth / columnWidth * columnWidth)

                    val position: Int = to * columnWidth

                    // Tab starts left of the visible area: with 100px tabs, scrollX 250 and to 2,
                    // position 200 is below 250, so the strip scrolls by -50 onto a tab edge, or
                    // by a full -100 when already aligned.
                    if (position < leftWidth) {
                        scrollView.smoothScrollBy(if (alignOffset == 0) -columnWidth else -alignOffset , 0)
                    } else if (position - leftWidth > screenWidth - columnWidth) {
                        // Tab's right edge passes the screen: with a 1080px screen, 100px tabs,
                        // scrollX 0 and to 10, 1000 exceeds 980, so the strip scrolls right by
                        // 100.
                        scrollView.smoothScrollBy(columnWidth - alignOffset, 0)
                    }
                }
            }

            if (to !in 0 until count) {
                return
            }

            val tab = TabList.getAllTabs()[to]
            tab?.onTabSelected()
        }
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, hides the panel with GONE; before attachTo
     * rootView is null and the call does nothing.
     */
    fun setPanelVisible(visible: Int) {
        if (visible == View.VISIBLE) {
            rootView?.visibility = View.VISIBLE
        } else {
            rootView?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Shared by all panels and read only during attachTo, so tabs registered later do not
         * appear until the next attach.
         */
        val emotionTabs: MutableMap<String, List<IEmoticonTab>?> = LinkedHashMap<String, List<IEmoticonTab>?>()
    }
}
