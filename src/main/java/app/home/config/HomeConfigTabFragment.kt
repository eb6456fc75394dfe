/*
 * Builds the home screen's tab strip and pager from the tab list in TabConfigViewModel, falling
 * back to a default first tab plus the interactor's visible tabs when that list is empty.
 * TabSelectListener and TabPageChangeCallback call back into the public methods here. They bold
 * the chosen label, fade label colors while swiping, and recolor the indicator, search box and
 * download button. needsResume, selectedTab and reportPending are state shared with the page
 * callback, which reads and clears them.
 */
package app.home.config

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.FragmentFactoryAdapter
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.navigation.FriendNavigator
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import assist.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.getKoinScope
import com.meta.box.R
import com.meta.box.data.model.choice.BgGradient
import com.meta.box.data.model.choice.ChoiceTabInfo
import app.viewbinding.HomeTabBinding as FragmentHomeConfigTabBinding
import com.meta.box.util.extension.increaseTouchSlop
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

class HomeConfigTabFragment : BaseFragment() {
    private var tabMediator: TabLayoutMediator? = null
    override val binding: FragmentHomeConfigTabBinding by FragmentViewBindingProperty(this) {
        FragmentHomeConfigTabBinding.bind(layoutInflater.inflate(R.layout.fragment_home_config_tab, null, false))
    }
    /**
     * Set when the view is destroyed; the next page selection uses it to resume that page's child
     * fragment once, then clears it.
     */
    var needsResume: Boolean = false
    /**
     * Updated on each page selection and null until the first one, in which case the search click
     * logs no tab fields.
     */
    var selectedTab: ChoiceTabInfo? = null
    /**
     * One-shot flag: when true, the next page selection also logs the tab-switch report event, and
     * that selection resets it to false.
     */
    var reportPending: Boolean = false
    /**
     * Held lazily so the same listener instances are registered in initView and unregistered in
     * onDestroyView.
     */
    private val tabSelectListener = lazy { TabSelectListener(this) }
    private val pageChangeListener = lazy { TabPageChangeCallback(this) }
    private val koinScope = getKoinScope()
    /**
     * The model lives in the fragment's own view model store, so tabs outlives the view and a
     * recreated view reuses it instead of rebuilding the defaults.
     */
    val viewModel by createViewModelLazy(TabConfigViewModel::class, { viewModelStore }, factoryProducer = {
        KoinViewModelFactory(TabConfigViewModel::class, koinScope)
    })

    override fun getPageName(): String = "HomeConfigTabFragment"

    override fun isExcludedFromObservers(): Boolean = true

    override fun initView() {
        binding.apply {
            increaseTouchSlop(viewPager)
            tabLayout.addOnTabSelectedListener(tabSelectListener.value)
            viewPager.registerOnPageChangeCallback(pageChangeListener.value)
            val fragmentList = arrayListOf<() -> Fragment>()
            val tabs = if (viewModel.tabs.isNotEmpty()) {
                viewModel.tabs
            } else {
                // 列表为空时：默认推荐tab + 配置的tab，去掉COMMUNITY和TS_ZONE
                val defaultTabs = arrayListOf<ChoiceTabInfo>()
                val gradient = BgGradient("#FF6F1E", "#FF6F1E", "F5F5F7")
                defaultTabs.add(
                    ChoiceTabInfo(
                        0, 0, "推荐", type = "NATIVE", target = "RECOMMEND", uncheckedColor = "#E5FFFFFF",
                        checkedColor = "#FFFFFF", bgColor = "#FF6F1E", indicatorColor = "#FFFFFF",
                        searchColor = "#FFFFFF", translucentToolBar = false, isBgGradient = false,
                        bgGradientColor = gradient
                    )
                )
                // If getVisibleTabs returns null, only the default tab remains.
                viewModel.choiceInteractor.value.getVisibleTabs()?.let { defaultTabs.addAll(it) }
                val hiddenTabs = defaultTabs.filter { it.target == "COMMUNITY" || it.target == "TS_ZONE" }
                hiddenTabs.forEach { defaultTabs.remove(it) }
                // Cached so that labels and the callbacks' position lookups index the same
                // filtered list as the pages.
                viewModel.tabs = defaultTabs
                defaultTabs
            }
            tabs.forEach { tab ->
                val tabHeight = kotlin.jvm.internal.AppHelpers.dpToPx(94)
                // Pages are added as factories, so a fragment is built only when the adapter asks
                // for that position; each page gets its tab and the same height.
                fragmentList.add {
                    HomeTabContentFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("EXTRA_KEY_DATA", tab)
                            putInt("EXTRA_TAB_HEIGHT", tabHeight)
                        }
                    }
                }
            }
            // Keeps every page alive offscreen, so 5 tabs give a limit of 5; with zero tabs the
            // limit becomes 1, because ViewPager2 rejects 0.
            viewPager.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)
            val adapter = FragmentFactoryAdapter(fragmentList, childFragmentManager, lifecycle)
            ViewPager2StateFix.tryRestoreState(viewPager, adapter, null)
            viewPager.adapter = adapter
            tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.tab_item_home_tab_layout, tabLayout, false).apply {
                        findViewById<TextView>(R.id.tabTextView).let { label ->
                            label.text = viewModel.tabs[position].name
                            updateTabStyle(tab, false)
                        }
                    }
            }
            tabMediator?.attach()
            clParentTop.setVisibilityAnimatedPartial(true)
            tvSearch.setClickListener {
                val tabInfo = selectedTab
                val params = mutableMapOf<String, Any?>()
                if (tabInfo != null) {
                    // H5 tabs map to one category id whatever their target; other tabs map by
                    // target, and any unlisted target falls back to the default id. For example, a
                    // NATIVE tab targeting GAME logs 8112.
                    val targetId = if (tabInfo.type == "H5") {
                        8116
                    } else {
                        when (tabInfo.target) {
                            "SUBSCRIBE" -> 8113
                            "TS_ZONE" -> 7729
                            "SUBSCRIBE_BOARD" -> 8114
                            "GAME" -> 8112
                            "COMMUNITY" -> 4818
                            else -> 3001
                        }
                    }
                    params["show_categoryid"] = targetId
                    params["tab_id"] = tabInfo.id
                    params["tab_name"] = tabInfo.name
                    // A resourceId whose conversion to Long throws is logged as -1.
                    params["t_id"] = runCatching { tabInfo.resourceId.toLong() }.getOrDefault(-1L)
                }
                // Before any tab has been selected, the event is sent with an empty map.
                EventTracker.trackWithMap(EventCatalog.HOME_SEARCH_CLICK, params)
                AppUtils.navigateToSearch(this@HomeConfigTabFragment)
            }
            ivHomeScan.setVisibleOrGone(true)
            ivHomeScan.setClickListener {
                FriendNavigator.requestCameraAndScan(
                    requireActivity(),
                    this@HomeConfigTabFragment,
                    "key_request_scan_qrcode.from.home",
                    getString(R.string.request_camera_permission_desc),
                    bundleOf("scan_source" to "tab_scan")
                )
            }
            rlParentDownload.setClickListener {
                findNavController().navigate(R.id.my_game)
            }
            // Themes the header for the first tab before any page-selected callback arrives; it
            // does nothing when tabs is empty.
            applyTabTheme(0)
        }
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        needsResume = true
        tabMediator?.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectListener.value)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener.value)
        //ViewPager的释放
        binding.viewPager.apply {
            ViewPager2StateFix.tryRestoreState(this, null, null)
            adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Selected labels get a bold typeface plus fake bold on the paint; unselected ones go back to
     * normal. A null tab, or one without the label view, is ignored.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tabTextView)?.apply {
            val style = if (selected) Typeface.BOLD else Typeface.NORMAL
            paint.isFakeBoldText = selected
            typeface = Typeface.defaultFromStyle(style)
            postInvalidate()
        }
    }

    /**
     * Returns the fallback resource color whenever Color.parseColor throws, which includes a null
     * or malformed hex. The fallback is resolved on every call, so the fragment must be attached.
     */
    fun parseColorOr(defaultColorRes: Int, hex: String?): Int {
        return runCatching { Color.parseColor(hex) }.getOrDefault(ContextCompat.getColor(requireContext(), defaultColorRes))
    }

    /**
     * At offset 0 the page is settled: the tab at position gets tabInfo's checked color and every
     * other tab gets tabInfo's unchecked color. While swiping, each color is blended toward
     * tabInfo2's unchecked color by the offset, so at 0.5 a label sits halfway between the two.
     */
    fun updateTabTextColors(position: Int, positionOffset: Float, tabInfo: ChoiceTabInfo, tabInfo2: ChoiceTabInfo?) {
        repeat(binding.tabLayout.tabCount) {
            val textView = (binding.tabLayout.getTabAt(it))?.customView?.findViewById<TextView>(R.id.tabTextView)
            if (textView != null) {
                if (positionOffset == 0f) {
                    if (position == it) {
                        textView.setTextColor(parseColorOr(R.color.color_333333, tabInfo.checkedColor))
                    } else {
                        textView.setTextColor(parseColorOr(R.color.color_333333, tabInfo.uncheckedColor))
                    }
                } else {
                    // repeat is inline, so this return leaves the whole method, and no label is
                    // recolored mid-swipe.
                    if (tabInfo2 == null) return
                    if (position == it) {
                        textView.setTextColor(
                            ColorUtils.blendARGB(
                                parseColorOr(R.color.color_333333, tabInfo.checkedColor),
                                parseColorOr(R.color.color_333333, tabInfo2.uncheckedColor),
                                positionOffset
                            )
                        )
                    } else {
                        textView.setTextColor(
                            ColorUtils.blendARGB(
                                parseColorOr(R.color.color_333333, tabInfo.uncheckedColor),
                                parseColorOr(R.color.color_333333, tabInfo2.uncheckedColor),
                                positionOffset
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Recolors the indicator, search box and download background from the tab's colors, each with
     * its own fallback, and only where the background is a GradientDrawable. It then settles the
     * label colors for that position.
     */
    fun applyTabTheme(position: Int) {
        val tabInfo = viewModel.tabs.getOrNull(position)
        if (tabInfo == null) return
        binding.tabLayout.setSelectedTabIndicatorColor(parseColorOr(R.color.color_FF4411, tabInfo.indicatorColor))
        binding.tvSearch.background.let { bg ->
            if (bg is GradientDrawable) {
                bg.setColor(parseColorOr(R.color.color_F8F8F8, tabInfo.searchColor))
            }
        }
        binding.rlParentDownload.background.let {
            if (it is GradientDrawable) {
                it.setColor(parseColorOr(R.color.white, tabInfo.searchColor))
            }
        }
        updateTabTextColors(position, 0f, tabInfo, null)
        // The icon tint depends only on isRecommend, not on the tab's configured colors.
        binding.downloadIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (tabInfo.isRecommend()) R.color.color_FF7629 else R.color.black_40
            )
        )
    }
}
