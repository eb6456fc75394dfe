/*
 * Builds a tab page where a TabLayout sits over a ViewPager2 and each tab hosts its own child
 * fragment. initView takes the tab list from the view model, or builds it from cached config with
 * the recommend and rank tabs added. It then decides whether the tab strip fits or must scroll,
 * wires the adapter and the TabLayoutMediator, and starts observing lock state, tab counts and
 * share-activity info. The tab-selected listener, page callback and mediator are set up in
 * initView and released in onDestroyView, so the two must stay paired. styleTabText switches a tab
 * between selected and unselected styling, and the mediator applies the unselected style at
 * creation.
 */
package app.choice.tab

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.model.choice.ChoiceTabInfo
import app.viewbinding.ViewPagerTabBinding as FragmentEditorsChoiceTabBinding
import com.meta.box.ui.share.AppShareLeCoinDialog
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.increaseTouchSlop
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import assist.util.AppUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Its page name is fixed, and isExcludedFromObservers always returns true.
 */
class TalvoLorTabFragment : BaseFragment() {

    private var tabMediator: TabLayoutMediator? = null
    var hasPendingLoad = false
    /**
     * Set to true at the start of onDestroyView and never reset within this class.
     */
    var isDestroyed = false

    /**
     * 标题是否需要滚动
     */
    private var isTabScrollable = false

    override fun getPageName(): String = "精选tab页面"
    override fun isExcludedFromObservers(): Boolean {
        return true
    }

    /**
     * The layout is inflated with no parent and without attaching, so its root layout params come
     * only from the XML.
     */
    override val binding: FragmentEditorsChoiceTabBinding by FragmentViewBindingProperty(this) {
        FragmentEditorsChoiceTabBinding.bind(layoutInflater.inflate(R.layout.fragment_editors_choice_tab, null,false))
    }
    private val configInteractor by inject<ControllerLockManager>()
    private val controllerInteractor by inject<ControllerInteractor>()
    val viewModel by viewModel<PageViewModel>()

    private val tabInteractor by inject<ShareLeCoinInteractor>()

    /**
     * The listener and callback are created lazily and reused, so the same instances passed to
     * add/register in initView can later be removed in onDestroyView.
     */
    private val tabSelectedListener by lazy { TabSelectionListener(this) }
    private val pageChangeCallback by lazy { TabPageChangeCallback(this) }

    override fun initView() {
        increaseTouchSlop(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // 列表为空时从缓存的Tab配置构建，并确保推荐和排行Tab存在
        val tabList =
            viewModel.list.ifEmpty {
                val cacheList =
                    viewModel.interactor.getChoiceTabs()?.toMutableList() ?: ArrayList()
                val list = ArrayList<ChoiceTabInfo>(cacheList)

                // If the cached list is [A, B] with neither native tab, recommend goes in at 0 and
                // then rank at 1, giving [推荐, 排行, A, B]. An existing entry is replaced at its own
                // index instead, keeping its position but taking the fixed name and event.
                val recommendIndex = list.indexOfFirst {
                    it.type == "NATIVE" && it.target == "RECOMMEND"
                }
                val newRecommendInfo =
                    ChoiceTabInfo(
                        name = "推荐",
                        type = "NATIVE",
                        target = "RECOMMEND",
                        event = EventCatalog.EVENT_CHOICE_TAB_RECOMMEND_CLICK,
                    )
                if (recommendIndex >= 0) {
                    list[recommendIndex] = newRecommendInfo
                } else {
                    list.add(0, newRecommendInfo)
                }

                val rankIndex = list.indexOfFirst {
                    it.type == "NATIVE" && it.target == "RANK"
                }
                val newRankInfo =
                    ChoiceTabInfo(
                        name = "排行",
                        type = "NATIVE",
                        target = "RANK",
                        event = EventCatalog.EVENT_CHOICE_TAB_RANK_CLICK,
                    )
                if (rankIndex >= 0) {
                    list[rankIndex] = newRankInfo
                } else {
                    // Index 1 is always valid here because the recommend step has already left at
                    // least one item in the list.
                    list.add(1, newRankInfo)
                }
                // Stored back into the view model, so a recreated view reuses this list and skips
                // the rebuild.
                viewModel.list = list

                list
            }

        // Factories instead of instances, so the adapter decides when each child fragment is
        // created.
        val fragmentList = arrayListOf<() -> Fragment>()
        tabList.forEach { item ->
            fragmentList.add { ChoiceTabParentFragment.newInstance(item, 50.dp) }
        }

        // Four or more tabs always scroll. Otherwise each tab is measured with 18dp of padding per
        // side and the total is compared with the screen width minus 120dp. For example, on a
        // 1080px screen at density 3 the room is 720px. Three tabs with 150px of text each need
        // 258px apiece, 774px in total, so the strip scrolls.
        isTabScrollable =
            if (tabList.size < 4) {
                val screenWidth =
                    requireContext().resources.displayMetrics.widthPixels - 60.dp * 2
                val totalWidth = tabList.sumOf { item -> measureTabWidth(item.name, false) }
                screenWidth < totalWidth
            } else {
                true
            }
        val layoutParams = binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
        // Scrollable mode stretches the tabs from the parent's left edge to the search icon. Fixed
        // mode wraps the content and centres it between the parent edges.
        if (isTabScrollable) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_START
            layoutParams.rightToLeft = R.id.iv_game_search
            layoutParams.leftMargin = 4.dp
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.tabLayout.layoutParams = layoutParams

        // Keeps every page alive offscreen. The floor of 1 stops an empty list from passing 0,
        // which ViewPager2 rejects.
        binding.viewPager.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)
        val adapter =
            FragmentFactoryAdapter(
                fragmentList,
                childFragmentManager,
                lifecycle
            )
        // Called before the adapter is attached. onDestroyView makes the matching call with nulls
        // before it clears the adapter.
        ViewPager2StateFix.tryRestoreState(binding.viewPager, adapter, null)
        binding.viewPager.adapter = adapter
        tabMediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->

                val inflate =
                    View.inflate(requireContext(), R.layout.layout_home_page_main_tab_item, null)
                        .apply {
                            visibility = View.VISIBLE
                        }

                tab.customView = inflate

                // The mediator's position indexes straight into tabList, which holds the same
                // items the page factories were built from.
                val text = tabList[position].name

                val mTabTextView = tab.customView?.findViewById<TextView>(R.id.tabTextView)
                mTabTextView?.text = text

                // The tag carries this tab's colour set so other code can read it back from the
                // tab.
                tab.tag =
                    HomePageMainTabBean(
                        title = text,
                        titleColor = parseTabColor(R.color.all_99FFFFFF, "#99FFFFFF"),
                        titleSelectedColor = parseTabColor(R.color.white, "#FFFFFF"),
                        indicatorColor = Color.WHITE,
                        isSelectedBold = true
                    )
                // 默认样式
                mTabTextView?.setTextColor(
                    (tab.tag as HomePageMainTabBean).titleColor
                )
                // Every tab starts in the unselected style: regular weight at 16sp. styleTabText
                // later switches a tab to bold 18sp.
                mTabTextView?.paint?.isFakeBoldText = false
                mTabTextView?.setTypeface(Typeface.DEFAULT)
                mTabTextView?.textSize = 16f

                mTabTextView?.invalidate()
            }
                .apply { attach() }

        binding.ivGameSearch.setClickListener {
            // 搜索图标点击
            EventTracker.trackEvent(EventCatalog.EVENT_CHOICE_SEARCH_CLICK)
            AppUtils.navigateToSearch(this@TalvoLorTabFragment)
        }
        updateSearchVisibility()

        configInteractor.lockStateLive.observe(viewLifecycleOwner) {
            updateSearchVisibility()
        }

        viewModel.tabCountLiveData.observe(viewLifecycleOwner) { data ->
            val tabCounts = data.data ?: return@observe
            // Count values that do not parse as integers are stored as 0, and keys from earlier
            // updates stay in the map.
            tabCounts.forEach { map ->
                viewModel.tabMetaData[map.key] = map.value.toIntOrNull() ?: 0
            }
        }

        // 乐币分享活动：今日未弹出且未参与时弹出分享弹窗
        lifecycleScope.launchWhenResumed {
            tabInteractor.shareLeCoinInfoLiveDataPublic.observe(viewLifecycleOwner, Observer { info ->
                info?.let {
                    if (tabInteractor.isShareLeShowedToday() && !tabInteractor.isShareLeCoinJoined() && info.activityTemplateUrl != null) {
                        AppShareLeCoinDialog.showTabShareLeDialog(childFragmentManager, info)
                    }
                }
            })
        }
    }

    /**
     * Runs once at setup and again on every lock-state change, so the search icon follows the
     * current lock.
     */
    fun updateSearchVisibility() {
        if (configInteractor.isLocked()) {
            binding.ivGameSearch.setGone()
        } else {
            binding.ivGameSearch.setVisibilityAnimated()
        }
    }

    override fun loadFirstData() {

    }

    /**
     * A bold paint at 18dp is used only for measurement. It is never used for drawing, so widths
     * are estimated at the largest selected size.
     */
    private val measurePaint by lazy {
        TextPaint().apply {
            textSize = 18.dp.toFloat()
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * The width is the text's bounding box plus horizontal padding on both sides: 12dp each when
     * bold, otherwise 18dp each.
     */
    fun measureTabWidth(string: String, isBold: Boolean): Int {
        val rect = Rect()
        measurePaint.getTextBounds(string, 0, string.length, rect)
        return rect.width() + (if (isBold) 12.dp else 18.dp) * 2
    }

    /**
     * The string form is tried first, and the resource colour is used only if parsing throws. The
     * resource colour is still resolved on every call, so the fragment must be attached.
     */
    fun parseTabColor(@ColorRes resId: Int, colorStr: String): Int {
        return colorStr.runCatching { toColorInt() }.getOrDefault(ContextCompat.getColor(requireContext(), resId))
    }

    /**
     * The mediator is detached, and the listeners removed, before the adapter is cleared, so no
     * tab or page callbacks fire against a view that is being torn down.
     */
    override fun onDestroyView() {
        isDestroyed = true
        tabMediator?.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        ViewPager2StateFix.tryRestoreState(binding.viewPager, null, null)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Does nothing when the tab is null or has no custom view with the text id. Otherwise it
         * sets size, fake-bold and typeface together so a selected tab is 18sp bold and an
         * unselected one is 16sp regular.
         */
        fun styleTabText(self: TalvoLorTabFragment, tab: TabLayout.Tab?, isSelected: Boolean) {
            if (tab == null) return

            val mTabTextView =
                tab.customView?.findViewById<TextView>(R.id.tabTextView) ?: return
            mTabTextView.textSize = if (isSelected) 18f else 16f
            mTabTextView.paint.isFakeBoldText = isSelected
            if (isSelected) mTabTextView
                .setTypeface(Typeface.DEFAULT_BOLD)
            else mTabTextView
                .setTypeface(Typeface.DEFAULT)
            mTabTextView.postInvalidate()
        }
    }
}
