/*
 * Hosts the home tab page: top action buttons, and a TabLayout kept in sync with a ViewPager2 of
 * two child fragments built from factories. initView wires the click handlers, the adapter, the
 * tab titles and the selection styling. Island visibility is observed only when its toggle is on.
 * The listeners are properties created when the fragment is constructed, so they already exist
 * when initView registers them.
 */
package app.home

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.FragmentFactoryAdapter
import logging.Logger2
import app.ui.ViewPager2StateFix
import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment
import app.viewbinding.FragmentHomeTabBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import org.koin.android.ext.android.inject

/**
 * Home tab host for layout `fragment_home_tab.xml`: top actions, [TabLayout] + [ViewPager2].
 */
class HomeTabFragment : BaseFragment() {

    /**
     * Injected lazily through Koin and read only for its island LiveData.
     */
    private val metaverseService: MetaVerseViewModel by inject()

    override fun isExcludedFromObservers(): Boolean = true

    override fun getPageName(): String {
        return "HomeTabFragment"
    }

    /**
     * The layout is inflated without a parent and then bound, so the binding's root view does not
     * depend on the container.
     */
    override val binding: FragmentHomeTabBinding by FragmentViewBindingProperty(this) {
        FragmentHomeTabBinding.bind(layoutInflater.inflate(R.layout.fragment_home_tab, null, false))
    }

    /**
     * Indexed by pager position in the tab configuration callback, so its length and order must
     * match the factory list; a third factory without a title would throw
     * ArrayIndexOutOfBoundsException.
     */
    val tabTitles = arrayOf(R.string.recommend, R.string.community)

    override fun initView() {
        binding.clTopParent.setVisibilityAnimatedPartial(true)
        // Any nonzero value turns observation on; with zero the island view's visibility is never
        // updated by this fragment.
        if (PandoraToggle.homeCreateIsland != 0) {
            // 观察场景的展示
            val islandObserver = IslandVisibilityObserver(this)
            // Observing with viewLifecycleOwner stops updates when the view is destroyed and
            // starts them again for a new view.
            metaverseService
                .islandLiveData
                .observe(viewLifecycleOwner) { islandObserver(it) }
        }
        binding.tvSearch.setClickListener(IslandClickListener(this))
        binding.ivHomeScan.setVisibleOrGone(true)
        binding.ivHomeScan.setClickListener(ScanQrcodeClickListener(this))
        binding.ivHomeDownload.setClickListener(MyGameNavigateClick(this))

        binding.ivIsland.setClickListener(RequestPermissionClick(this))

        // Position 0 is built by DefaultSpanCountProvider and position 1 by
        // DefaultPageTypeProvider, matching the recommend and community titles.
        val childFragmentFactoryList = arrayListOf<() -> Fragment>(
            DefaultSpanCountProvider,
            DefaultPageTypeProvider
        )
        binding.viewPager.let { viewPager2 ->
            val adapter = FragmentFactoryAdapter(
                childFragmentFactoryList,
                this@HomeTabFragment.childFragmentManager,
                this@HomeTabFragment.viewLifecycleOwner.lifecycle,
            )
            // This call is made before the adapter is assigned to the pager.
            ViewPager2StateFix.tryRestoreState(viewPager2, adapter, null)
            viewPager2.adapter = adapter
        }
        binding.tabLayout.let {
            it.addOnTabSelectedListener(tabSelectedListener)
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // Each tab gets the custom layout that updateTabStyle later looks up, so both must use
            // the same tabTextView id.
            TabLayoutMediator(it, binding.viewPager, { tab, position ->
                tab.setCustomView(R.layout.cus_tab_home_tab)
                val textView: TextView? = tab.customView?.findViewById(R.id.tabTextView)
                textView?.let {
                    it.setText(tabTitles[position])
                }
            }).attach()
        }
    }

    override fun loadFirstData() {
    }

    /**
     * Detaches the tab listener added in initView before the base class teardown runs.
     */
    override fun onDestroyView() {
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroyView()
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The position is sent as the "type" value, for example 1 when the community tab is
            // chosen.
            EventTracker.trackEvent(EventCatalog.HOME_TAB_SWITCH, "type" to tab.position)
            updateTabStyle(tab, true)
        }

        // Tapping the current tab again sends no event and leaves its style unchanged.
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(it: TabLayout.Tab) {
            updateTabStyle(it, false)
        }
    }

    /**
     * Tabs without the custom view or the text view are skipped silently.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.let { convertView ->
            val textView: TextView? = convertView.findViewById(R.id.tabTextView)
            textView?.let { textView ->
                textView.paint.isFakeBoldText = isSelected
                textView.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isSelected) R.color.white else R.color.white_90
                    )
                )
                // postInvalidate asks for a redraw at the next frame, so the new style shows
                // without waiting for a layout pass.
                textView.postInvalidate()
            }
        }
    }

    /**
     * Only scroll progress is logged; page selection does nothing here, because selection is
     * tracked through the tab listener.
     */
    private class TabPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Runs on every scroll frame, so a single swipe writes many log lines.
            Logger2.log("position:$position positionOffset:$positionOffset")
        }
    }

    private val pageChangeCallback = TabPageChangeCallback()
}
