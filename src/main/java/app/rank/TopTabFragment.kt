/*
 * Shows a pager of rank pages with a tab strip whose titles come from the adapter's rank list,
 * which is filled from the view model's cached list in initView and replaced on each Refresh
 * result in loadFirstData. The selected tab is kept in two-way sync: the page callback writes the
 * view model's tab index, the index observer moves the pager, and a zero count from the parent's
 * shared view model resets the index to 0. Touch listeners on the tab views set tabClicked so the
 * page callback can tell click from slide. onDestroyView removes what initView registered.
 */
package app.rank

import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import app.choice.tab.PageViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.ui.view.LoadingView
import com.meta.box.data.base.LoadType
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.showToastRes
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewPager2StateFix
import app.util6.AppContext
import app.viewbinding.TabPagerBinding

class TopTabFragment : BaseFragment() {
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Assigned in initView; the Refresh observer and the page callback read it, and touching it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RankPagerAdapter
    /**
     * Set to true by TouchHandler on ACTION_DOWN over a tab and reset by PageChangeListener after
     * each page selection.
     */
    var tabClicked = false
    override val binding: TabPagerBinding by FragmentViewBindingProperty(this) {
        TabPagerBinding.bind(layoutInflater.inflate(R.layout.fragment_top_tab, null, false))
    }
    /**
     * Lazy single instances, so onDestroyView removes the same listener objects that initView
     * added.
     */
    private val tabSelectedListener by lazy { TabSelectedListener(this) }
    private val pageChangeListener by lazy { PageChangeListener(this) }
    val viewModel: RankViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so its count is shared with that parent.
     */
    val pagerViewModel: PageViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getPageName(): String = "精选-排行tab页面"

    val isLoadOnCreate: Boolean
        get() = true

    override fun initView() {
        adapter = RankPagerAdapter(childFragmentManager, lifecycle)
        val rankList = viewModel.rankList.value
        val rankInfos = rankList?.second
        if (rankInfos != null && !rankInfos.isEmpty()) {
            adapter.rankInfos.addAll(rankInfos)
        }
        val size = rankInfos?.size ?: 0
        // Keeps every rank page alive, for example 5 ranks give a limit of 5; with no ranks it
        // falls back to 1 because ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit = if (size < 1) 1 else size
        val viewPager = binding.viewPager
        ViewPager2StateFix.tryRestoreState(viewPager, adapter, null)
        viewPager.adapter = adapter
        // Titles each tab with the rank name at its position and hangs a kind-0 TouchHandler on
        // its view to flag clicks.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.rankInfos[position].rankName
            tab.view.setOnTouchListener(TouchHandler(this, 0))
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        // Must follow setting the pager's adapter, since TabLayoutMediator refuses to attach to a
        // ViewPager2 with no adapter.
        tabMediator?.attach()
        pagerViewModel.countLiveData.observe(viewLifecycleOwner) { count ->
            if (count != null && count == 0) {
                val tabIndex = viewModel.mutableTabIndex
                if (tabIndex.value != 0) {
                    tabIndex.value = 0
                }
            }
        }
        viewModel.tabIndex.observe(viewLifecycleOwner) { index ->
            if (binding.viewPager.currentItem != index) {
                // Deferred until the pager has been laid out, so the jump is not lost; the
                // non-null assertion throws if a null index is emitted.
                binding.viewPager.doOnLayout {
                    binding.viewPager.setCurrentItem(index!!, false)
                }
            }
        }
        binding.loading.setNetErrorClickListener { viewModel.loadData() }
        binding.loading.setRetryClickListener {
            // Without a network only a toast is shown and no reload is started.
            if (!AppContext.isNetworkAvailable()) {
                showToastRes(R.string.net_unavailable)
            } else {
                viewModel.loadData()
            }
        }
    }

    fun initListener() {
    }

    override fun loadFirstData() {
        binding.loading.showLoading(true)
        viewModel.loadData()
        // Results arrive through this observer; Loading, Fail and Refresh update the loading view,
        // and other load types are ignored.
        viewModel.rankList.observe(this) { pair ->
            when (pair.first) {
                LoadType.Loading -> binding.loading.showLoading(true)
                LoadType.Fail -> {
                    if (AppContext.isNetworkAvailable()) {
                        LoadingView.showLoadingFailed(binding.loading)
                    } else {
                        binding.loading.showNoNetwork()
                    }
                }
                LoadType.Refresh -> {
                    val rankInfos = pair.second
                    // An empty or missing list shows the no-data message and leaves the existing
                    // pages in place.
                    if (rankInfos == null || rankInfos.isEmpty()) {
                        binding.loading.showMessage(requireContext().getString(R.string.no_data))
                    } else {
                        binding.loading.gone(true)
                        adapter.rankInfos.clear()
                        adapter.rankInfos.addAll(rankInfos)
                        val size = adapter.rankInfos.size
                        binding.viewPager.offscreenPageLimit = if (size < 1) 1 else size
                        // Tells the pager and the attached mediator to rebuild pages and tabs from
                        // the replaced list.
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        tabMediator?.detach()
        val viewPager = binding.viewPager
        ViewPager2StateFix.tryRestoreState(viewPager, null, null)
        // Drops the pager's hold on the adapter once the view is gone.
        viewPager.adapter = null
        super.onDestroyView()
    }

    companion object {
        // Marks the tab's custom view selected and shows its fire icon only while selected.
        @JvmStatic
        fun setTabSelected(fragment: TopTabFragment, tab: TabLayout.Tab?, isSelected: Boolean) {
            // A null tab or one without a custom view leaves everything unchanged.
            val customView: View? = tab?.customView
            if (customView != null) {
                customView.isSelected = isSelected
            }
            var imageView: ImageView? = null
            if (tab != null) {
                val tabView = tab.customView
                if (tabView != null) {
                    imageView = tabView.findViewById(R.id.img_fire)
                }
            }
            if (imageView != null) {
                imageView.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }
    }
}
