/*
 * Hosts a two-page ViewPager2 with a TabLayout for a user's follow and fans lists, titled from the
 * user_follow and user_fans strings. initView builds the placeholder titles, listeners, page
 * adapter and tab mediator. loadFirstData then seeds the view model's count pair from the
 * navigation args and may jump to the second page. onDestroyView publishes the latest counts as a
 * fragment result before tearing the listeners, mediator and adapter down. The mutable tabTitles
 * list is shared between the mediator's tab setup and updateTabTitles, and updateTabStyle keeps
 * the selected and unselected looks consistent.
 */
package com.meta.box.ui.community.fans

import app.choice.tab.FragmentFactoryAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.UserFansBinding3 as FragmentUserFansTabBinding
import app.fans.FansArgsLambda
import app.fans.FollowResultLambda
import app.fans.FollowerArgsLambda
import app.fans.NavigateUpLambda
import app.fans.SearchFriendLambda
import app.fans.TabTitlesLambda
import app.fans.UserFansTabFragmentArgs
import app.fans.UserFansViewModel
import org.koin.android.ext.android.inject
import app.ui.ViewPager2StateFix
import app.viewbinding.property.FragmentViewBindingProperty

class UserFansTabFragment : BaseFragment() {

    override val binding: FragmentUserFansTabBinding by FragmentViewBindingProperty(this) {
        FragmentUserFansTabBinding.bind(layoutInflater.inflate(R.layout.fragment_user_fans_tab, null, false))
    }

    override fun getPageName(): String {
        return "游戏圈-关注/粉丝"
    }

    val args by navArgs<UserFansTabFragmentArgs>()

    val uuidOther: String get() = args.uuidOther

    private val interactorLazy by inject<AccountInteractor>()

    /**
     * Computed once, on first access; if user info has not loaded yet the uuid is null, so this is
     * false and stays false for the life of the fragment.
     */
    val isSelf by lazy { args.uuidOther == interactorLazy.userInfoData.value?.uuid }

    private var tabTitles: ArrayList<String>? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    val viewModel by viewModels<UserFansViewModel>()

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabStyle(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabStyle(tab, false)
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        }

    override fun initView() {
        binding.title.setRightIconVisibility(isSelf)
        binding.title.setTitle(args.userName)
        // The count argument is formatted as an empty string, so the tabs show no numbers until a
        // count result is observed.
        tabTitles = arrayListOf(
            getString(R.string.user_follow, ""),
            getString(R.string.user_fans, "")
        )
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.vpUserFans.registerOnPageChangeCallback(pageChangeCallback)
        val fragments = ArrayList<() -> Fragment>()
        fragments.add(FollowerArgsLambda(this))
        fragments.add(FansArgsLambda(this))
        val adapter = FragmentFactoryAdapter(
            fragments,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        ViewPager2StateFix.tryRestoreState(binding.vpUserFans, adapter, null)
        binding.vpUserFans.setAdapter(adapter)
        // The mediator runs this block for each tab it creates. Titles come from tabTitles by
        // position, and getOrNull leaves the text null if the list is shorter than the tab count.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.vpUserFans) { tab, position ->
            tab.setCustomView(R.layout.tab_text2)
            tab.customView?.findViewById<TextView>(R.id.tabTextView)?.text = tabTitles?.getOrNull(position)
            // Styles each new tab right away, because the selection listener only fires when the
            // selection changes.
            updateTabStyle(tab, position == binding.vpUserFans.currentItem)
        }
        tabLayoutMediator?.attach()
        // 监听点击事件
        binding.title.setOnBackClickedListener(NavigateUpLambda(this))
        binding.title.setRightIconClickCondition(false, SearchFriendLambda(this))
        setFragmentResultListener("RESULT_FOLLOW_CHANGE", FollowResultLambda(this))
        val tabTitlesUpdater = TabTitlesLambda(this)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.followCountResultLive.observe(viewLifecycleOwner) { tabTitlesUpdater(it) }
    }

    override fun loadFirstData() {
        // Seeds the pair as (follow, fans); for example, args of 12 and 30 give 12 to 30.
        viewModel.followCountResult.setValue(args.followCount to args.fansCount)
        if (args.jump2Fans) {
            // Index 1 is the second factory added in initView; passing false switches pages
            // without a scroll animation.
            binding.vpUserFans.setCurrentItem(1, false)
        }
    }

    override fun onDestroyView() {
        // Sent while the view model is still reachable; a null live value reports 0 for both
        // counts.
        setFragmentResult(
            "RESULT_SYNC_FOLLOW_FANS_COUNT",
            Bundle().apply {
                val counts = viewModel.followCountResultLive.value
                putLong("KEY_FOLLOW_COUNT", counts?.first ?: 0L)
                putLong("KEY_FANS_COUNT", counts?.second ?: 0L)
            }
        )
        // Teardown runs in reverse of setup: listeners first, then the mediator, then the adapter,
        // before super releases the view.
        clearFragmentResultListener("RESULT_FOLLOW_CHANGE")
        binding.tabLayout.clearOnTabSelectedListeners()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        ViewPager2StateFix.tryRestoreState(binding.vpUserFans, null, null)
        binding.vpUserFans.setAdapter(null)
        super.onDestroyView()
    }

    /** Shows the two tab titles, the counts in them. */
    fun updateTabTitles(follow: String, fans: String) {
        tabTitles = arrayListOf(follow, fans)
        // Only tabs that already exist are rewritten; tabs the mediator builds later read the same
        // updated tabTitles list.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tabTextView)?.text =
                tabTitles?.getOrNull(i)
        }
    }

    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        // Returns without change when the tab has no custom view or text view.
        val textView = tab.customView?.findViewById<TextView>(R.id.tabTextView) ?: return
        val textColor = ContextCompat.getColor(
            requireContext(),
            if (selected) R.color.color_333333 else R.color.gray_99
        )
        // The size is the same for both states, so only color and bold weight mark the selected
        // tab.
        textView.setTextSize(18f)
        textView.setTextColor(textColor)
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
