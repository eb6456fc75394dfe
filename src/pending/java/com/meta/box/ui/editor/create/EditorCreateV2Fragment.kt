/*
 * Hosts a two-page ViewPager2 linked to a TabLayout, with pages from two fragment factories and
 * tab titles from two string resources. initView applies a pending start tab once, and takes that
 * tab from saved state or navigation arguments. It also wires the back button, logs a page-show
 * event and observes two view-model streams. onDestroyView undoes initView's pager, listener and
 * mediator setup. onResume turns a pending refreshing flag into a refresh-state update.
 */
package com.meta.box.ui.editor.create

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import app.viewbinding.TitledTabPagerBinding as FragmentEditorCreateV2Binding
import com.meta.box.util.extension.setVisibleOrInvisible
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import editor.create.CategoryFragmentFactory
import editor.create.DefaultFactory
import editor.create.EditorCreateFragmentArgs
import editor.EditorCreateViewModel
import editor.create.FragmentCreatorAdapter
import editor.create.NavigateUpClickListener
import editor.create.TabSyncObserver
import editor.create.UgcBanStatusHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewPager2StateFix
import tabs.TabConfigStrategy
import app.viewbinding.property.FragmentViewBindingProperty

class EditorCreateV2Fragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentEditorCreateV2Binding.bind(layoutInflater.inflate(R.layout.fragment_editor_create_v2, null, false))
    }

    override fun getPageName(): String = "建造模板展示页"

    val viewModel by viewModel<EditorCreateViewModel>()
    val navArgs by navArgs<EditorCreateFragmentArgs>()

    private var tabMediator: TabLayoutMediator? = null
    /**
     * Held in a lazy property so the same instance that initView adds is the one onDestroyView
     * removes.
     */
    private val tabListener by lazy { TabSelectionListener(this) }

    // -1 means no pending tab selection
    private var initTab = -1

    /**
     * The two text views always get opposite visibility, so only one of them shows for a given
     * state.
     */
    fun updateTabTextStyle(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView
        view?.findViewById<TextView>(R.id.tv_normal)?.let { it.setVisibleOrInvisible(selected) }
        view?.findViewById<TextView>(R.id.tv_selected)
            ?.let { it.setVisibleOrInvisible(!selected) }
    }

    override fun initView() {
        binding.titleBar.setOnBackClickedListener(NavigateUpClickListener(this))
        val viewPager = binding.vp
        val adapter = FragmentCreatorAdapter(
            factories = buildList(2) {
                add(CategoryFragmentFactory(this@EditorCreateV2Fragment))
                add(DefaultFactory)
            },
            fm = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
        )
        ViewPager2StateFix.tryRestoreState(viewPager, adapter, null)
        viewPager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(tabListener)
        val tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.vp,
            TabConfigStrategy(this, listOf(R.string.select_template_simple, R.string.editor_local_game)),
        )
        this.tabMediator = tabMediator
        // The mediator must attach after viewPager.adapter is set, because TabLayoutMediator
        // throws if the pager has no adapter.
        tabMediator.attach()
        val pagerAdapter = binding.vp.adapter
        // With initTab 1 and 2 pages, the pager jumps to page 1 without animation and the pending
        // value resets to -1. With initTab 5 the jump is skipped and the value stays pending.
        if (initTab != -1 && initTab < (pagerAdapter?.itemCount ?: 0)) {
            binding.vp.setCurrentItem(initTab, false)
            initTab = -1
        }
        EventTracker.trackEvent(EventCatalog.TEMPLATE_PAGE_SHOW)
        viewModel.refreshStateLive.observe(
            viewLifecycleOwner,
            Observer(TabSyncObserver(this)),
        )
        viewModel.featureBanStatusLive.observe(
            viewLifecycleOwner,
            Observer(UgcBanStatusHandler(this)),
        )
    }

    override fun loadFirstData() {
        viewModel.fetchFeatureUgcIsBan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved value wins over the navigation argument, which fills in when there is no bundle
        // or no key.
        initTab = savedInstanceState?.getInt("init_tab", navArgs.initTab) ?: navArgs.initTab
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        binding.vp.run {
            // Clearing the adapter releases the pages it manages along with the view.
            ViewPager2StateFix.tryRestoreState(this, null, null)
            adapter = null
        }
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The flag is cleared before posting, so a later resume does not post again.
        if (viewModel.refreshing) {
            viewModel.refreshing = false
            viewModel.refreshState.value = Pair(true, 1)
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Once the tab is applied this stores -1, so restoring does not fall back to the
        // navigation argument.
        outState.putInt("init_tab", initTab)
        super.onSaveInstanceState(outState)
    }
}
