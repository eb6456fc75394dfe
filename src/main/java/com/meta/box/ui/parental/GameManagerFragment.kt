/*
 * Shows a three-page pager with a linked tab strip. initView builds a FragmentFactoryAdapter from
 * three fragment factories, lets TabLayoutMediator label each tab from tabTitles, adds a tab
 * listener and a page callback, and observes viewModel.pagerSync. onDestroyView undoes these steps
 * before the view goes away: it detaches the mediator, removes both listeners and clears the
 * adapter. The companion's updateTabTextStyle enlarges and bolds or restores the text of one tab.
 */
package com.meta.box.ui.parental

import android.widget.TextView
import androidx.lifecycle.Observer
import app.choice.tab.FragmentFactoryAdapter
import app.parental.BackClickListener
import app.parental.GameCategoryFactory
import app.parental.GameManagerModel
import app.parental.GameManagerPageListener
import app.parental.GameManagerTabListener
import app.parental.ListViewModelFactory
import app.parental.PagerSyncAction
import app.parental.RecentGameFragmentFactory
import app.ui.ViewPager2StateFix
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import app.viewbinding.GameManagerBinding as FragmentGameManagerBinding
import com.meta.box.util.extension.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameManagerFragment : BaseFragment() {
    override val binding: FragmentGameManagerBinding by FragmentViewBindingProperty(this) {
        FragmentGameManagerBinding.bind(layoutInflater.inflate(R.layout.fragment_game_manager, null, false))
    }
    val viewModel by viewModel<GameManagerModel>()

    /**
     * Lazy, so initView and onDestroyView get the same instance and removal matches the earlier
     * add; it lasts for the fragment, not for one view.
     */
    private val tabSelectedListener = lazy {
        GameManagerTabListener(this)
    }

    private val pageChangeCallback = lazy {
        GameManagerPageListener(this)
    }

    private var tabMediator: TabLayoutMediator? = null
    /**
     * Indexed by pager position, so the order must match factoryList: position 0 is the recent
     * title and position 2 the search title.
     */
    val tabTitles = arrayOf(
        R.string.parental_game_recent,
        R.string.parental_game_category,
        R.string.parental_game_search
    )

    override fun getPageName(): String {
        return GameManagerFragment::class.java.name
    }

    override fun initView() {
        // Keeps one page on each side of the current one alive while off screen.
        binding.viewPager.offscreenPageLimit = 1
        val factoryList = arrayListOf(
            RecentGameFragmentFactory,
            GameCategoryFactory,
            ListViewModelFactory
        )
        with(binding.viewPager) {
            val pagerAdapter = FragmentFactoryAdapter(
                factoryList,
                childFragmentManager,
                lifecycle
            )
            ViewPager2StateFix.tryRestoreState(this, pagerAdapter, null)
            adapter = pagerAdapter
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener.value)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback.value)
        // The mediator calls this lambda once per adapter position; a fourth page would index past
        // tabTitles and throw.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setText(tabTitles[position])
        }
        tabMediator?.attach()
        binding.ibBack.setClickListener(BackClickListener(this))
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again on the next initView.
        viewModel.pagerSync.observe(viewLifecycleOwner, Observer(PagerSyncAction(this)))
    }

    override fun loadFirstData() = Unit

    companion object {

        @JvmStatic
        fun updateTabTextStyle(fragment: GameManagerFragment, selectedTab: TabLayout.Tab?, isSelected: Boolean) {
            selectedTab?.let {
                val textView = it.customView?.findViewById<TextView>(R.id.tabTextView)
                textView?.let {
                    it.scaleX = if (isSelected) 1.125f else 1f
                    it.scaleY = if (isSelected) 1.125f else 1f
                    it.paint.isFakeBoldText = isSelected
                    // Changing the paint's bold flag does not redraw the view on its own, so a
                    // redraw is requested.
                    it.postInvalidate()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detached before the adapter is set to null, while the pager still has its adapter.
        tabMediator?.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener.value)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback.value)
        with(binding.viewPager) {
            ViewPager2StateFix.tryRestoreState(this, null, null)
            adapter = null
        }
        // Runs after the cleanup above, which still reads binding.
        super.onDestroyView()
    }
}
