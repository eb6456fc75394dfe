/*
 * Hosts a two-tab screen, one tab for followed items and one for recommendations, each backed by
 * an AttentionTabFragment in a ViewPager2 linked to a TabLayout. initView builds the child
 * fragments once per instance and hands each one a callback to this fragment. It also gives every
 * tab a custom view holding a selected and an unselected text. TabSelectionListener reports which
 * tab was picked and swaps those two texts, using the binding stored in the tab's tag. A double
 * tap on a tab scrolls that tab's list back to the top.
 */
package com.meta.box.ui.attentioncircle

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.attention.AttentionCircleCallback
import app.attention.FragmentListAdapter
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.data.model.choice.ChoiceTabInfo
import app.viewbinding.TabPagerBinding4 as FragmentAttentionCircleBinding
import app.viewbinding.SelectTextBinding
import app.ui.ViewPager2StateFix
import app.viewbinding.property.FragmentViewBindingProperty

class AttentionCircleFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentAttentionCircleBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: position 0 is the follow tab and position 1 the recommend tab. Both the event
     * choice in TabSelectionListener and the index lookup in the double-tap handler rely on this
     * order.
     */
    private val tabs = arrayListOf<ChoiceTabInfo>(
        ChoiceTabInfo(
            target = "follow_tab",
            name = "我的关注",
        ),
        ChoiceTabInfo(
            target = "recommend_tab",
            name = "热门推荐",
        ),
    )

    /**
     * The list outlives view recreation, so index i always holds the fragment built for tabs[i].
     */
    private val tabFragments = ArrayList<Fragment>()

    override fun getPageName(): String {
        return "关注圈子"
    }

    override fun initView() {
        binding.tvTitle.text = "关注圈子"
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Only the first initView fills the list; when the view is rebuilt after navigating back,
        // the existing fragments are reused instead of created again.
        if (tabFragments.isEmpty()) {
            tabFragments.clear()
            tabs.forEach { choiceTabInfo ->
                val tabHeight = kotlin.jvm.internal.AppHelpers.dpToPx(50)
                val taskReportFragment = AttentionTabFragment.newInstance(choiceTabInfo, tabHeight).apply {
                    // This must be set here, because AttentionTabFragment declares callBak
                    // lateinit and newInstance does not assign it.
                    callBak = AttentionCircleCallback(this@AttentionCircleFragment)
                }
                tabFragments.add(taskReportFragment)
            }
        }

        binding.viewPager.adapter = FragmentListAdapter(tabFragments, childFragmentManager, lifecycle, 0)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            val tabBinding = SelectTextBinding.inflate(layoutInflater)
            // Both texts get the same name, so the tab keeps the same width whichever one is
            // visible.
            tabBinding.tvSelectText.text = tabs[position].name
            tabBinding.tvUnselectText.text = tabs[position].name
            // The binding rides on the tab as its tag, for TabSelectionListener.
            tab.tag = tabBinding
            tab.customView = tabBinding.root
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())

        // This runs after attach(), so getTabAt returns the tabs the mediator has just created and
        // each gets its own double-tap detector.
        tabs.forEachIndexed { index, _ ->
            val tabView = binding.tabLayout.getTabAt(index)?.view
            tabView?.setOnTouchListener(DoubleClickListener(object : DoubleClickListener.DoubleClickCallback {
                override fun onDoubleClick() {
                    // 处理双击事件
                    (tabFragments[index] as AttentionTabFragment).binding.rvGameList.smoothScrollToPosition(0)
                }
            }))
        }
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        binding.tabLayout.clearOnTabSelectedListeners()
        // Tab listeners and the pager adapter are detached while the binding is still reachable,
        // before the base class tears the view down.
        ViewPager2StateFix.setAdapterWithStateFix(binding.viewPager, null)
        super.onDestroyView()
    }

    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab?.position == 0) {
                EventTracker.trackEvent(EventCatalog.FOLLOW_TAB_SELECTED)
            } else if (tab?.position == 1) {
                EventTracker.trackEvent(EventCatalog.RECOMMEND_TAB_SELECTED)
            }
            val binding = tab?.tag
            val selectTextBinding = binding as? SelectTextBinding
            // INVISIBLE rather than GONE keeps the hidden text's layout space, so the tab does not
            // resize.
            selectTextBinding?.tvSelectText?.visibility = View.VISIBLE
            selectTextBinding?.tvUnselectText?.visibility = View.INVISIBLE
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val binding = tab.tag
            val selectTextBinding = binding as? SelectTextBinding
            selectTextBinding?.tvSelectText?.visibility = View.INVISIBLE
            selectTextBinding?.tvUnselectText?.visibility = View.VISIBLE
        }

        override fun onTabReselected(p0: TabLayout.Tab?) {

        }
    }

    /**
     * The counter and timestamp persist between touches on one tab view, and each tab gets its own
     * instance.
     */
    class DoubleClickListener(private val callback: DoubleClickCallback?) : View.OnTouchListener {
        private var clickCount: Int = 0
        private var lastClickTime: Long = 0

        // 1 秒内两次按下视为双击
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                clickCount++
                if (1 == clickCount) {
                    lastClickTime = System.currentTimeMillis()
                } else if (2 == clickCount) {
                    val nowTime = System.currentTimeMillis()
                    // Presses at 0 ms and 600 ms fire the callback and reset both fields. Presses
                    // at 0 ms and 1500 ms do not fire it, and the second press becomes the new
                    // first press.
                    if (nowTime - lastClickTime < 1000) {
                        callback?.onDoubleClick()
                        clickCount = 0
                        lastClickTime = 0
                    } else {
                        lastClickTime = nowTime
                        clickCount = 1
                    }
                }
            } else if (MotionEvent.ACTION_UP == event.action) {
                view?.performClick()
            }
            // Returning false leaves the event unconsumed, so the tab still handles ordinary taps
            // and selection.
            return false
        }

        interface DoubleClickCallback {
            fun onDoubleClick()
        }
    }
}
